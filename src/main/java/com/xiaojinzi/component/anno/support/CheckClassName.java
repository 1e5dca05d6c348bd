package com.xiaojinzi.component.anno.support;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 这个标记是注解处理器使用的标记，用于检测文件是否符合规则，这应该是一个源码注解，
 * 不应该编译到class文件里面，所以使用源码注解
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.SOURCE)
public @interface CheckClassName {
}
