// Stand-in for Google Play services' Task: a task that is already complete, with a result or an
// exception; listeners are called on the main looper.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    private final T result;
    private final Exception exception;

    // Stand-in only: the real Task is made by Play services; this one is made complete.
    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Null after a failure, where Play services' Task throws RuntimeExecutionException.
     */
    public T getResult() {
        return result;
    }
}
