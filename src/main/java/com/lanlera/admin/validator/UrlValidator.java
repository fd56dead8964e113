/*
 * Accepts null or blank strings, and otherwise only text that hutool's Validator.isUrl recognises
 * as a URL.
 */
package com.lanlera.admin.validator;

import cn.hutool.core.lang.Validator;
import cn.hutool.core.util.StrUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UrlValidator implements ConstraintValidator<UrlValid, Object> {

    private static final Logger log = LoggerFactory.getLogger(UrlValidator.class);

    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {
        String url = (String) o;
        // An absent or blank value is never rejected by this check.
        if (StrUtil.isBlank(url) ) return true;

        // The result of the URL check decides validity.
        return Validator.isUrl(url);
    }
}
