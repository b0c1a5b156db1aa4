package com.calrilia.core.callback;

/**
 * BaseGame keeps one instance of this in a static field.
 */
public abstract interface Callback {
    public abstract void onLoaded();
    public abstract void onFailed();
    public abstract void onCancelled();
}
