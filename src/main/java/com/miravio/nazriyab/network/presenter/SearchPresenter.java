/*
 * Starts the paged item search for a city and hands the raw body to SearchItemsCallback. The two
 * digit strings are loaded from resources once in the constructor and shared with the callback,
 * which substitutes them in the returned data. onStart fires before the request is queued.
 */
package com.miravio.nazriyab.network.presenter;

import android.content.Context;

import com.miravio.nazriyab.R;
import com.miravio.nazriyab.api.callback.ItemsCallback;
import com.miravio.nazriyab.api.client.ServiceGenerator;
import com.miravio.nazriyab.api.client.service.ItemsService;

import okhttp3.ResponseBody;

public class SearchPresenter implements ItemsCallback {

    private ItemsService service;
    private retrofit2.Call<ResponseBody> call;

    final ItemsListener listener;
    final String searchDigits;
    final String replaceDigits;

    public SearchPresenter(Context context, ItemsListener listener) {
        this.listener = listener;
        this.searchDigits = context.getString(R.string.search_digits);
        this.replaceDigits = context.getString(R.string.replace_digits);
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    @Override
    public void fetchItems(Context context, String identity, String city, String limit,
            String from, String version) {
        listener.onStart();
        service = ServiceGenerator.createService(context, ItemsService.class);
        // limit and from are forwarded as the caller gave them; the presenter does no paging
        // arithmetic of its own.
        call = service.fetchItems(identity, city, limit, from, version);
        call.enqueue(new SearchItemsCallback(this));
    }

}
