/*
 * Equality helper for values that may be null.
 */
package com.belronor.android.framework.utils;

public final class ObjUtils {

    private ObjUtils() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not.
     */
    public static boolean equals(final Object a, final Object b) {
        // The identity check covers the both-null case; otherwise a's own equals decides.
        return (a == b) || (a != null && a.equals(b));
    }
}
