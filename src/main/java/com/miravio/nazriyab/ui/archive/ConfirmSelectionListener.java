/*
 * Positive-button handler of the archive confirmation dialog. It returns the chosen Nazri to the
 * caller and closes ArchiveActivity.
 */
package com.miravio.nazriyab.ui.archive;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.domain.Nazri;

class ConfirmSelectionListener implements MaterialDialog.SingleButtonCallback {

    final ItemDialogListener itemListener;
    final Nazri nazri;

    ConfirmSelectionListener(ItemDialogListener itemListener, Nazri nazri) {
        this.itemListener = itemListener;
        this.nazri = nazri;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        Intent intent = new Intent();
        // putExtra accepts the Nazri only because Nazri is Serializable or Parcelable. The caller
        // reads it under the key "arg_nazri".
        intent.putExtra("arg_nazri", nazri);
        // The caller must check for result code 40001, not RESULT_OK.
        itemListener.activity.setResult(40001, intent);
        itemListener.activity.finish();
    }
}
