/*
 * Tests the three custom constraints with a plain Bean Validation validator and no Spring context,
 * checking candidate values against ExampleRow's annotated fields.
 */
package com.lanlera.admin.validator;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanlera.admin.example.ExampleRow;

import javax.validation.Validation;
import javax.validation.Validator;

import org.junit.jupiter.api.Test;

class ConstraintTest {

    private final Validator validator = Validation.buildDefaultValidatorFactory().getValidator();

    private boolean valid(String field, String value) {
        // validateValue checks a value against one property's constraints without building a row;
        // an empty set of violations means valid.
        return validator.validateValue(ExampleRow.class, field, value).isEmpty();
    }

    @Test
    void dateValidTakesCompactDateOrBlank() {
        assertTrue(valid("date", "20240131"));
        assertTrue(valid("date", ""));
        assertFalse(valid("date", "2024-01-31"));
    }

    @Test
    void ipValidTakesPublicIpv4AndIpv6Only() {
        assertTrue(valid("ip", "8.8.8.8"));
        assertTrue(valid("ip", "2001:db8::1"));
        // A private-range IPv4 is refused even though it is well formed.
        assertFalse(valid("ip", "192.168.1.1"));
        assertFalse(valid("ip", "no address"));
    }

    @Test
    void urlValidTakesUrlOnly() {
        assertTrue(valid("url", "http://example.com"));
        assertFalse(valid("url", "plain words"));
    }
}
