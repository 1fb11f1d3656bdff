package com.miravio.nazriyab.ui.submit;

import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.callback.ConnectionCallback;

/**
 * Turns request events into UI feedback. An accepted submission opens a dialog that closes the
 * screen when dismissed. Rejections and errors only show a toast.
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
    public void onSubmitted(String message) {
        activity.showMessageDialog(message);
    }

    @Override
    public void onSubmitRejected(String message) {
        Toast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
