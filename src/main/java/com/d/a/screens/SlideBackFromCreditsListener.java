package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlideBackFromCreditsListener extends ClickListener {
	final MainMenuPanel menu;
	SlideBackFromCreditsListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		// Reverses SlideToCreditsListener: the links table returns to x 0 and the credits table moves
		// to x 480 over 0.5 s.
		menu.linksTable.addAction(Actions.sequence(Actions.moveTo(0, 0, menu.slideDuration, menu.interpolation)));
		menu.creditsTable.addAction(Actions.sequence(Actions.moveTo(480, 0, menu.slideDuration, menu.interpolation)));
	}
}
