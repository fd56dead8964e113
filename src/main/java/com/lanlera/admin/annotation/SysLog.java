/*
 * Marks methods, or classes, for LogAopAction, which reads these attributes after the method runs;
 * from a class it uses only group, and only when the method's group is blank.
 */
package com.lanlera.admin.annotation;

import com.lanlera.admin.log.LogType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE})
@Documented
public @interface SysLog {

    String group() default "";

    // Stored in the log as the constant's numeric code, not its name.
    LogType type() default LogType.SELECT;

    String action() default "";

    String remark() default "";

    String operated() default "";
}
