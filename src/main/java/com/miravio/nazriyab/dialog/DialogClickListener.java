/*
 * Forwards a click on the dialog's tap area to its listener as onItemTapped, with the dialog and
 * the item id. When there is no listener, the click does nothing.
 */
package com.miravio.nazriyab.dialog;

import android.view.View;

class DialogClickListener implements View.OnClickListener {

    final NazriDialog dialog;

    DialogClickListener(NazriDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null)
            dialog.listener.onItemTapped(dialog.dialog, dialog.nazri.getId());
    }

}
