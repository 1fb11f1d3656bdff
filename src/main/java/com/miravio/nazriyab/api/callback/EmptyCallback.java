package com.miravio.nazriyab.api.callback;

/**
 * Declares no listener and adds nothing to CallbackType.
 */
public interface EmptyCallback extends CallbackType {

}
