/*
 * Handles taps on archive rows. It takes the tapped Nazri and shows a MaterialDialog asking
 * whether to use it. The positive button hands the Nazri to ConfirmSelectionListener.
 */
package com.miravio.nazriyab.ui.archive;

import android.view.View;
import android.widget.AdapterView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.nazriyab.R;
import com.miravio.nazriyab.domain.Nazri;

class ItemDialogListener implements AdapterView.OnItemClickListener {

    final ArchiveActivity activity;

    ItemDialogListener(ArchiveActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Take the item from the adapter, which holds the currently shown (possibly filtered) list
        Nazri nazri = activity.adapter.getItem(position);

        // Only the positive button gets a callback, so choosing the negative button returns
        // nothing to the caller.
        MaterialDialog.Builder confirmBuilder = new MaterialDialog.Builder(activity)
                .title(R.string.archive_use_nazri)
                .titleColorRes(R.color.black)
                .positiveText(R.string.archive_use_title)
                .positiveColorRes(R.color.black)
                .negativeText(R.string.disclaimer_body)
                .positiveColorRes(R.color.black)
                .titleGravity(GravityEnum.START)
                .buttonsGravity(GravityEnum.START)
                .onPositive(new ConfirmSelectionListener(this, nazri));

        // The activity's typeface is set in its onCreate, before any row can be tapped. It is used
        // for both the medium and regular fonts and must be applied before show.
        confirmBuilder.typeface(activity.typeface, activity.typeface);

        confirmBuilder.show();
    }
}
