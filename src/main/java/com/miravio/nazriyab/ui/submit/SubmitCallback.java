package com.miravio.nazriyab.ui.submit;

import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.callback.ConnectionCallback;

/**
 * Turns request events into UI feedback. A warning opens a dialog that closes the screen when
 * dismissed. Notices and errors only show a toast.
 */
class SubmitCallback implements ConnectionCallback.ConnectionListener {

    final SubmitActivity activity;

    SubmitCallback(SubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Pairs with onFinish so the overlay does not outlive the request.
        activity.loadingOverlay.show();
    }

    @Override
    public void onFinish() {
        activity.loadingOverlay.dismiss();
    }

    @Override
    public void onWarning(String s) {
        activity.showMessageDialog(s);
    }

    @Override
    public void onNotice(String s) {
        Toast.makeText(activity.getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
