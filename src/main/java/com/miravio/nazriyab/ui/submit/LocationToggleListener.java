/*
 * Shows SubmitActivity's extra input while the check box is ticked and sets it to GONE when
 * unticked, so the hidden field takes no space; SubmitClickListener reads that field only when the
 * box is ticked.
 */
package com.miravio.nazriyab.ui.submit;

import android.view.View;
import android.widget.CompoundButton;

class LocationToggleListener implements CompoundButton.OnCheckedChangeListener {

    final SubmitActivity activity;

    LocationToggleListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.extraInput.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
