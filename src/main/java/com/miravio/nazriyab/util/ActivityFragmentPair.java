/*
 * Immutable holder of an Activity and a Fragment that can be passed wherever
 * PermissionManager.RationaleHandler expects a Continuation.
 */
package com.miravio.nazriyab.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

final class ActivityFragmentPair implements PermissionManager.RationaleHandler.Continuation {
    final Activity activity;
    final Fragment fragment;

    ActivityFragmentPair(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }
}
