/*
 * Shows a fixed layout and nothing else; its static start method is the way in.
 */
package com.miravio.nazriyab.ui.upgrade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.ui.BaseActivity;

/**
 * Tells the user that this version of the app must be updated.
 */
public class UpgradeActivity extends BaseActivity {

    /**
     * Called from OkHttp's thread with any context, so the screen opens in a new task. With force,
     * that task is cleared and the old screens can't be returned to.
     */
    public static void start(Context context, boolean force) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        // A context that isn't an Activity can start an activity only with NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (force)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade);
    }
}
