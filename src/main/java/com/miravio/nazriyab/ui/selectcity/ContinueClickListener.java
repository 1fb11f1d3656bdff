/*
 * Handles the continue button. With the prompt still selected it shows a toast; otherwise it saves
 * the chosen city and opens the map screen in a cleared task.
 */
package com.miravio.nazriyab.ui.selectcity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.ui.map.MapActivity;

class ContinueClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    ContinueClickListener(SelectCityActivity selectCityActivity) {
        this.activity = selectCityActivity;
    }

    @Override
    public void onClick(View view) {
        int selectedPosition = activity.citySpinner.getSelectedItemPosition();
        if (selectedPosition == 0) {
            Toast.makeText(activity.getActivity(),
                    R.string.please_select_your_city, Toast.LENGTH_SHORT).show();
        } else {
            // The spinner position indexes the same list as the adapter, so it maps directly to
            // the chosen city.
            activity.settingsStore.saveSelectedCity(activity.cities.get(selectedPosition));
            Intent i = new Intent(activity.getActivity(), MapActivity.class);
            // NEW_TASK together with CLEAR_TASK removes this screen and any screens beneath it
            // from the back stack.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(i);
            activity.finish();
        }
    }
}
