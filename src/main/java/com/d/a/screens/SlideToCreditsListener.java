/*
 * Swaps the links table for the credits table. Links slides to x -480 while credits slides to x 0.
 * Both use the panel's shared duration and interpolation, so the two move in step.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlideToCreditsListener extends ClickListener {
	final MainMenuPanel menu;
	SlideToCreditsListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		menu.linksTable.addAction(Actions.sequence(Actions.moveTo(-480, 0, menu.slideDuration, menu.interpolation)));
		menu.creditsTable.addAction(Actions.sequence(Actions.moveTo(0, 0, menu.slideDuration, menu.interpolation)));
	}
}
