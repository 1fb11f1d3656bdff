/*
 * Created by MapActivity.rate for one item and one call. The item it updates is the same object
 * the list shows, so the counts redraw without a reload.
 */
package com.miravio.nazriyab.ui.map;

import android.widget.Toast;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.callback.FetchCallback;
import com.miravio.nazriyab.domain.Nazri;

/**
 * Keeps the counts that the server returns for the rated item and shows its message.
 */
class RateListener implements FetchCallback.FetchListener {

    final MapActivity activity;
    final Nazri nazri;

    RateListener(MapActivity activity, Nazri nazri) {
        this.activity = activity;
        this.nazri = nazri;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onFetched(String message, int like, int dislike) {
        // A server answer of like 3 and dislike 1 sets those counts directly; nothing is added
        // locally.
        nazri.setLike(like);
        nazri.setDislike(dislike);
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFetchFailed(String message) {
        // Refusals carry the server's own text, which is shown unchanged.
        Toast.makeText(activity.getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError() {
        Toast.makeText(activity.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }
}
