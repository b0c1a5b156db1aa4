/*
 * One count-up step adds a tenth of the last gain to the shown score; a gain of 25 adds 2 per
 * step.
 */
package com.d.a.screens;

final class ScoreTickTask implements Runnable {
	final GameScreen screen;
	ScoreTickTask(GameScreen screen) {
		this.screen = screen;
	}
	@Override
	public final void run() {
		screen.previousScore = screen.previousScore
				+ (screen.lastDelta / 10);
		screen.hud.scoreLabel
				.setText(screen.previousScore + "");
	}
}
