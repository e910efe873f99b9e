/*
 * Checks whether the fixed version literal begins with "major.minor."; isVersion(4, 4) is true.
 */
package com.aldanor.cfutils;

import java.util.Locale;

public class VersionHelper {

    public static boolean isVersion(int major, int minor) {
        String compare = String.format(Locale.US,"%d\\.%d\\..*", major, minor);
        return "4.4.3-2".matches(compare);
    }
    
}
