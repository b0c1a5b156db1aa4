/*
 * Resumes a paused game by hiding the pause window and setting the game screen's state back to
 * GAME_SCREEN_STATE_LEVEL_RUNNING.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bravenex.app.common.GameScreenState;

final class ResumeClickListener extends ClickListener{
	final GameHud outer;
	ResumeClickListener(GameHud hud){
		super();
		outer = hud;
	}
@Override
public void clicked (InputEvent event, float x, float y) {
	outer.pauseWindow.setVisible(false);
	
	outer.screen.state=GameScreenState.GAME_SCREEN_STATE_LEVEL_RUNNING;
}
}
