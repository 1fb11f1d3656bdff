package com.miravio.nazriyab.api.callback;

import android.content.Context;

/**
 * Declares no listener.
 */
public interface EmptyCallback extends CallbackType {
    void updateLocation(Context context, String apikey, String device, String coords);
}
