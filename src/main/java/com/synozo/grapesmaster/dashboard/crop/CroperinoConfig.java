package com.synozo.grapesmaster.dashboard.crop;

/**
 * Stand-in for the vendored Croperino library's settings: the name of the working image file and
 * the folder it goes in. The last constructor argument (a raw path on shared storage) is accepted
 * as callers pass it; the file is kept in the app's own files instead.
 */
public class CroperinoConfig {

    private static String sImageName;
    private static String sDirectory;

    public CroperinoConfig(String imageName, String directory, String rawDirectory) {
        sImageName = imageName;
        sDirectory = directory;
    }

    static String getImageName() {
        return sImageName;
    }

    static String getDirectory() {
        return sDirectory;
    }
}
