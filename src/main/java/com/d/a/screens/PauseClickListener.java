/*
 * Opens the pause menu when the HUD's pause button is clicked; GameScreen decides whether pausing
 * is allowed.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PauseClickListener extends ClickListener {
	final GameHud hud;

	PauseClickListener(GameHud hud) {
		this.hud = hud;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		hud.screen.showPauseMenu();
	}
}
