package com.calrilia.core.screens;

/**
 * Hands requests to the platform through the game's Callback.
 */
public final class GameController {

	/** Opens the maker's social pages. */
	public static void showSocialPages() {
		BaseGame.listener.onSocial();
	}
}
