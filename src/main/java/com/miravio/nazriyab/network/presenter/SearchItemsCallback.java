/*
 * Reads the raw search response for SearchPresenter and dispatches it to ItemsListener, based on
 * the status field of an items object. Status 0 yields items or an empty result, and status -7
 * yields a link. Any other status reports nothing before onFinish.
 */
package com.miravio.nazriyab.network.presenter;

import okhttp3.ResponseBody;

import retrofit2.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the body by hand as JSON. Read or parse failures report onItemsEmpty rather than onError,
 * a response without a body reports onError, and onFinish always follows.
 */
class SearchItemsCallback implements retrofit2.Callback<ResponseBody> {

    final SearchPresenter presenter;

    SearchItemsCallback(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        if (body == null) {
            // A failed status has no body: reported as onError, as the other presenters do.
            presenter.listener.onError();
            presenter.listener.onFinish();
            return;
        }
        try {
            // body.string() reads the whole body and closes it, so the body can be read only this
            // once.
            JSONObject jObjBody = new JSONObject(body.string());
            JSONObject jObjItems;
            if (jObjBody.has("items")) {
                jObjItems = jObjBody.getJSONObject("items");
                // A missing status field throws JSONException and ends up as onItemsEmpty; a
                // status other than 0 or -7 matches no case.
                switch (jObjItems.getInt("status")) {
                    case 0: {
                        String data = jObjItems.getJSONArray("data").toString();
                        // The array is turned back into text so that every occurrence of the
                        // search_digits string can be replaced by replace_digits across all items
                        // in one pass, and the text is then parsed again. If the replacement
                        // breaks the JSON, the catch reports onItemsEmpty.
                        data = data.replace(presenter.searchDigits, presenter.replaceDigits);
                        JSONArray items = new JSONArray(data);
                        if (items.length() > 0)
                            presenter.listener.onItemsLoaded(items);
                        else
                            presenter.listener.onItemsEmpty();
                        break;
                    }
                    case -7: {
                        String link = jObjItems.getString("link");
                        presenter.listener.onItemsFailed(link);
                        break;
                    }
                }
            } else {
                // A body without an items object is treated as no results rather than as an error.
                presenter.listener.onItemsEmpty();
            }
        } catch (JSONException | IOException ignored) {
            presenter.listener.onItemsEmpty();
        }
        presenter.listener.onFinish();
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        presenter.listener.onError();
        presenter.listener.onFinish();
    }

}
