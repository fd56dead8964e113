/*
 * Field annotation kept at run time, holding a required long value and an int whose default is 2.
 */
package com.lanlera.admin.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 数字转化
 * </p>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NumberConvert {

    long value();

    int precisionBit() default 2;

}
