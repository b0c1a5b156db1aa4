/*
 * Stores the HUD vibration check box's state in SaveData each time it changes, then calls
 * SaveData.vibrate(500) as a demonstration.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.bravenex.app.common.SaveData;

final class HudVibrationToggleListener extends ChangeListener {
final GameHud outer;
HudVibrationToggleListener (GameHud hud){
	super();
	outer = hud;
}
	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// Reads the box this listener is attached to rather than the actor argument, which is the
		// event's target.
		SaveData.setVibrationEnabled(((CheckBox)(event.getListenerActor())).isChecked());
		// Demo vibration.
		SaveData.vibrate(500);
	}
	}
