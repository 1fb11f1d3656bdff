/*
 * Checks the form when the submit button is pressed, then either sends the report through
 * SubmitActivity.submitReport or shows a toast naming the first failed check. The checks run in a
 * fixed order: required fields, device location, tapped map point, then the phone number format of
 * the extra field.
 */
package com.miravio.nazriyab.ui.submit;

import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.util.PhoneNumberValidator;

class SubmitClickListener implements View.OnClickListener {

    final SubmitActivity activity;

    SubmitClickListener(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String title = activity.titleInput.getText().toString();
        String city = activity.citySpinner.getSelectedItem().toString();
        String type = activity.typeSpinner.getSelectedItem().toString();
        String province = activity.provinceSpinner.getSelectedItem().toString();
        String description = activity.descriptionInput.getText().toString();
        boolean extraChecked = activity.extraCheckBox.isChecked();
        // extra stays null when the box is unticked, which skips its checks below and makes
        // submitReport send an empty string.
        String extra = extraChecked ? activity.extraInput.getText().toString(): null;

        Location location = null;
        // 0 means every check passed; otherwise it holds the string resource id of the first
        // failure.
        int validationMessage = 0;

        // A position of 0 or less means the prompt entry or no selection. extra.length() is only
        // evaluated when the box is ticked, where extra is not null.
        if (title.length() <= 0
                || activity.citySpinner.getSelectedItemPosition() <= 0
                || activity.typeSpinner.getSelectedItemPosition() <= 0
                || activity.descriptionInput.length() <= 0
                || (extraChecked && extra.length() <= 0))
            validationMessage = R.string.fields_validation;
        else if ((location = activity.getCurrentLocation()) == null)
            validationMessage = R.string.current_location_validation;
        else if (activity.selectedLat == 0.0 || activity.selectedLng == 0.0)
            validationMessage = R.string.selected_location_validation;
        else if (extra != null && !PhoneNumberValidator.isValidPhoneNumber(extra))
            validationMessage = R.string.phone_number_not_valid_validation;

        // A value of 0 means the location check was reached and passed, so location is not null
        // here. Lat and lng come from the last map tap, and the user position comes from the
        // device.
        if (validationMessage == 0)
            activity.submitReport(title, city, type, province,
                    description, activity.selectedLat, activity.selectedLng,
                    location.getLatitude(), location.getLongitude(),
                    extra);
        else
            Toast.makeText(activity.getActivity(), validationMessage, Toast.LENGTH_SHORT).show();

    }
}
