/*
 * Accepts blank text, IPv4 addresses that hutool does not class as inner, and any valid IPv6
 * address.
 */
package com.lanlera.admin.validator;

import cn.hutool.core.lang.Validator;
import cn.hutool.core.net.NetUtil;
import cn.hutool.core.util.StrUtil;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IpValidator implements ConstraintValidator<IpValid, Object> {

    private static final Logger log = LoggerFactory.getLogger(IpValidator.class);

    @Override
    public boolean isValid(Object o, ConstraintValidatorContext constraintValidatorContext) {

        String ip = (String) o;
        // Null and blank count as valid, so an absent value is never rejected here.
        if (StrUtil.isBlank(ip)) return true;

        // IPv4 passes only when it is not inner. Text that is not IPv4 goes to the IPv6 check, so
        // anything else fails.
        if (Validator.isIpv4(ip)) {
            return !NetUtil.isInnerIP(ip);
        } else {
            return Validator.isIpv6(ip);
        }
    }
}
