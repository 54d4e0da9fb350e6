/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant for use in code.
 */
package com.bridatro.wcg2;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.bridatro.wcg2.permission.C2D_MESSAGE";
    }
}
