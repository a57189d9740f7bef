package com.aldator.sally;

/**
 * Permission name prefixed with this package name, com.aldator.sally.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.aldator.sally.permission.C2D_MESSAGE";
    }
}
