/*
 * Checks that a value's text form parses with hutool's pure date pattern, and treats null or blank
 * values as valid.
 */
package com.lanlera.admin.validator;

import cn.hutool.core.date.DatePattern;
import cn.hutool.core.util.StrUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateValidator implements ConstraintValidator<DateValid, Object> {

    private static final Logger log = LoggerFactory.getLogger(DateValidator.class);

    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {
        // Null and blank pass, so an absent value is never rejected here. String.valueOf turns any
        // object into text first.
        if (o == null || StrUtil.isBlank(String.valueOf(o))) {
            return true;
        }
        try {
            // Any exception from parsing counts as a mismatch, so the value is rejected.
            DatePattern.PURE_DATE_FORMAT.parse(String.valueOf(o));
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
