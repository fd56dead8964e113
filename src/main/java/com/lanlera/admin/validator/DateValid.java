/*
 * Field-level Bean Validation constraint, kept at runtime so validation can read it, whose check
 * is done by DateValidator; ConstraintTest expects yyyyMMdd text and blank text to pass.
 */
package com.lanlera.admin.validator;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Constraint(validatedBy = DateValidator.class)
public @interface DateValid {

    String message() default "must be a date in the form yyyyMMdd";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
