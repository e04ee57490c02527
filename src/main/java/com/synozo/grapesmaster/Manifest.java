/*
 * Holds the app's custom permission name strings as constants nested under a permission class.
 */
package com.synozo.grapesmaster;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.synozo.grapesmaster.permission.C2D_MESSAGE";
        public static final String READ = "com.synozo.grapesmaster.provider.READ";
    }
}
