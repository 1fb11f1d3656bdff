/*
 * Wraps a ProgressDialog that cannot be cancelled by the user and shows a custom spinner layout on
 * a transparent window.
 */
package com.miravio.nazriyab.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.miravio.nazriyab.R;

public class LoadingDialog {

    private Context context;
    private ProgressDialog progressDialog;

    public LoadingDialog(Context context) {
        this.context = context;
        createDialog();
    }

    private void createDialog() {
        progressDialog = new ProgressDialog(context);
        // Back presses and outside touches cannot close it, so every show needs a matching dismiss
        // from the caller.
        progressDialog.setCancelable(false);
    }

    public void dismiss() {
        progressDialog.dismiss();
    }

    /**
     * The background and content view are set only after show(), once the dialog's window exists,
     * which replaces the default progress look with item_spinner_progress.
     */
    public void show() {
        progressDialog.show();
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setContentView(R.layout.item_spinner_progress);
    }

}
