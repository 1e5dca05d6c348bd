/* Stand-in for the Component router 1.7.7.3-androidx (com.xiaojinzi.component, not served): the annotation
   that its processor read to make the *Generated classes in the tree. */
package com.xiaojinzi.component.anno.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface RouterApiAnno {
}
