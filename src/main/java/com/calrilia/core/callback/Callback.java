package com.calrilia.core.callback;

/**
 * BaseGame keeps one instance of this in a static field.
 */
public abstract interface Callback {
    public abstract void onLoaded();
    public abstract void onFailed();
    public abstract void onCancelled();
    /** Opens the maker's other games. */
    public abstract void onMoreGames();
    /** Opens the online leaderboards. */
    public abstract void onOnlineScores();
    /** Opens the maker's social pages. */
    public abstract void onSocial();
}
