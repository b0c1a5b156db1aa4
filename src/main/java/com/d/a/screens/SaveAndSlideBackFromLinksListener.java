/*
 * On click, saves the settings, then flushes the preferences so they reach storage. It then slides
 * the main table back to x 0 and the links table out to x 480, both with the menu's slide duration
 * and interpolation.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bravenex.app.common.SaveData;

final class SaveAndSlideBackFromLinksListener extends ClickListener {
	final MainMenuPanel menu;
	SaveAndSlideBackFromLinksListener(final MainMenuPanel menu) {
		this.menu = menu;
	}

	@Override
	public final void clicked(final InputEvent event, final float x, final float y) {
		SaveData.saveSettings();
		SaveData.flushPreferences();
		menu.mainTable.addAction(Actions.sequence(Actions.moveTo(0, 0, menu.slideDuration, menu.interpolation)));
		menu.linksTable.addAction(Actions.sequence(Actions.moveTo(480, 0, menu.slideDuration, menu.interpolation)));
	}
}
