/*
 * Handles the high score name dialog. The typed name, or PLAYER on cancel, is saved with the total
 * score for the mode, and the screen then moves to FAILED.
 */
package com.d.a.screens;

import com.badlogic.gdx.Input.TextInputListener;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;

final class NameInputCallback implements TextInputListener {
	final GameScreen screen;

	NameInputCallback(GameScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void canceled() {
		SaveData.addScore(screen.baseScore + screen.score, "PLAYER",
				screen.mode);
		// Clearing the flag lets a later game over prompt again.
		screen.highScorePrompted = false;
		screen.state = GameScreenState.GAME_SCREEN_STATE_LEVEL_FAILED;
	}

	@Override
	public final void input(String name) {
		SaveData.addScore(screen.baseScore + screen.score, name, screen.mode);
		screen.highScorePrompted = false;
		screen.state = GameScreenState.GAME_SCREEN_STATE_LEVEL_FAILED;
	}
}
