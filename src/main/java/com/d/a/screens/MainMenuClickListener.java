/*
 * Leaves a paused game for the main menu: saved preferences are flushed first, then the pause
 * window is hidden and the HUD's screen transitions to the main menu screen.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;

final class MainMenuClickListener extends ClickListener {
final GameHud outer;
MainMenuClickListener(GameHud hud){
	super();
	outer = hud;
}
@Override
public void clicked (InputEvent event, float x, float y) {	 
	SaveData.flushPreferences();
	outer.pauseWindow.setVisible(false);
	outer.screen.transitionTo(((GemMatchGame)outer.screen.game).mainMenuScreen);
	}
}
