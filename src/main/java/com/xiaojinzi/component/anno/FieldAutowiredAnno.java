/*
 * Marks a field, recorded in the class file but not kept for runtime reflection, with the property
 * to inject.
 */
package com.xiaojinzi.component.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface FieldAutowiredAnno {

    /**
     * 需要给哪个属性自动注入值
     */
    String value();

}
