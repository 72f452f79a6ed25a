/*
 * Throws NullPointerException with the given name as its message; any non-null value, including
 * empty text, passes.
 */
package com.common;

/** Argument checks: a null value fails at once, with the name given. */
public final class NullChecks {

    private NullChecks() {
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
