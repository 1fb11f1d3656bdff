package com.miravio.nazriyab.api.callback;

// Marker interface for the API callback groups
public interface CallbackType {

}
