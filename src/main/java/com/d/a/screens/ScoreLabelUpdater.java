/*
 * Last step of the score count-up: writes the exact total over the rounded tick values.
 */
package com.d.a.screens;

final class ScoreLabelUpdater implements Runnable {
	final GameScreen screen;
	ScoreLabelUpdater(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.hud.scoreLabel.setText((screen.baseScore + screen.score) + "");
	}
}
