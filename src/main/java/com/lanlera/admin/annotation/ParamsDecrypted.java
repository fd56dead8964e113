/*
 * Method annotation readable at run time, with a single boolean flag that defaults to true when
 * left out.
 */
package com.lanlera.admin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 服务参数自动解密
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamsDecrypted {

    boolean required() default true;
}
