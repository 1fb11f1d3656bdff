package com.miravio.nazriyab.api.callback;

// Base of the API callback groups: every presenter can cancel its latest call
public interface CallbackType {
    void cancel();
}
