/*
 * Lifecycle hooks that every listener shares: the start, finish and error of a call.
 */
package com.miravio.nazriyab.api.callback;

public interface ResultCallback {
    void onStart();

    void onFinish();

    void onError();
}
