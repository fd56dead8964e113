/*
 * Declares a field annotation with one required string value, kept at run time so reflection can
 * read it.
 */
package com.lanlera.admin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动转换字典值注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Dict {

    String value();

}
