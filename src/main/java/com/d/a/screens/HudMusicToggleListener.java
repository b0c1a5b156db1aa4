/*
 * Saves the music setting whenever the HUD's music checkbox changes.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bravenex.app.common.SaveData;

final class HudMusicToggleListener extends ChangeListener {
	final GameHud hud;

	HudMusicToggleListener(GameHud hud) {
		this.hud = hud;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent event,
			Actor actor) {
		// The listener actor is the checkbox this listener was added to, so the cast holds.
		SaveData.setMusicEnabled(((CheckBox) event
				.getListenerActor()).isChecked());
	}
}
