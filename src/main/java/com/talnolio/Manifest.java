/*
 * Holds the app's permission name string as a compile-time constant that other code can reference.
 */
package com.talnolio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.talnolio.permission.C2D_MESSAGE";
    }
}
