/*
 * Declares no members, so it serves only as a marker type.
 */
package com.lanlera.admin.valid;

public interface Add {
}
