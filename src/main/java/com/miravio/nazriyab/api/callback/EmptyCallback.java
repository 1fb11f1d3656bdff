/*
 * Contract for sending a latitude and longitude under an identity, with cancel inherited from
 * CallbackType.
 */
package com.miravio.nazriyab.api.callback;

import android.content.Context;

/**
 * Declares no listener.
 */
public interface EmptyCallback extends CallbackType {
    void updateLocation(Context context, String identity, String latitude, String longitude);
}
