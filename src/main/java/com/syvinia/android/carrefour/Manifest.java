/*
 * Declares the string permission name used for cloud-to-device messages.
 */
package com.syvinia.android.carrefour;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.syvinia.android.carrefour.permission.C2D_MESSAGE";
    }
}
