/*
 * Answers by asking the package manager for the package's info and treating NameNotFoundException
 * as absent.
 */
package com.miravio.nazriyab.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageChecker {

    /**
     * True when the package manager knows the package, whether or not it can be launched.
     */
    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            // Flags 0: only presence matters, so no extra info is asked for.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
