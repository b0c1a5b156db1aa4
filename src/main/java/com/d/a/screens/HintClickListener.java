/*
 * Shows the possible moves on the current board when the HUD's hint button is clicked.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class HintClickListener extends ClickListener {
	final GameHud hud;

	HintClickListener(GameHud hud) {
		this.hud = hud;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		hud.screen.board.highlightPossibleMoves();
	}
}
