/*
 * Closes the submit screen when the dialog button it is attached to is pressed; showMessageDialog
 * attaches it as the positive action of a dialog that can't be cancelled.
 */
package com.miravio.nazriyab.ui.submit;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogFinishListener implements MaterialDialog.SingleButtonCallback {

    final SubmitActivity activity;

    DialogFinishListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        activity.finish();
    }
}
