/*
 * Shows the level-complete screen and, on the first touch, prepares the shared game screen for the
 * next round and switches back to it. Only classic mode moves on to a new level: it bumps the
 * level number, sets the new goal, builds a fresh board and folds the level score into the running
 * total. The other modes only clear their game-over flag. Progress is saved in every case before
 * the transition.
 */
package com.d.a.screens;

import com.badlogic.gdx.Gdx;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;
import com.d.a.mode.ScoreCalculator;
import com.d.a.game.GemMatchGame;
import com.calrilia.core.screens.BaseScreen;

public final class LevelDoneScreen extends BaseScreen {
private LevelDonePanel panel;
/**
 * Read by LevelDonePanel for the level number it shows.
 */
GameScreen progress;

public LevelDoneScreen(GemMatchGame g, GameScreen p) {
	super(g, Assets.screensAtlas.findRegion("leveldonescreen"), Assets.uiSkin);
	progress=p;
	panel = new LevelDonePanel(this);
	stage.addActor(panel.table);
}

/** Handles back button presses. */
@Override
public void onBackPressed() {
	transitionTo(((GemMatchGame)game).mainMenuScreen, true);
}



public void refresh() {
	panel.updateTexts();
}
	
/** We get notified when Libgdx wakes up this Screen to render it. */
@Override
public void render(float deltaTime) {
	super.render(deltaTime);
// If player touches anywhere on game, jump straight into game!
if (Gdx.input.justTouched()) {
	GameScreen gameScreen = ((GemMatchGame) game).gameScreen;

	 switch (gameScreen.mode) {
		case CLASSIC:
			SaveData.isGameOverClassic = false;
			gameScreen.levelNumber++;
			gameScreen.classicGoal=ScoreCalculator.getLevelGoal(gameScreen.levelNumber);
			gameScreen.createBoard(false);
			// Level points join the running total before score resets, e.g. baseScore 1200 and
			// score 450 become 1650 and 0.
			gameScreen.baseScore+=gameScreen.score;
			gameScreen.score=0;
			gameScreen.board.hintsUsed=0;
			gameScreen.refreshHud();
			gameScreen.state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			gameScreen.addScore(0);
			gameScreen.updateLevelLabel();
			break;
		case TIME_TRIAL:
			SaveData.isGameOverTimeTrial = false;
			break;
		case QUICK:
			SaveData.isGameOverQuick = false;
			break;
		case INFINITE:
			SaveData.isGameOverInfinite = false;
			break;
	}
	
	// Runs after the mode updates, so the advanced level and the cleared flag are what gets saved.
	gameScreen.saveProgress();
	transitionTo(gameScreen, true);
	
	}
}

/** We get notified when Libgdx comes here at Screen startup. */
@Override
public void show() {
	super.show();
	panel.updateTexts();
	panel.onAttach();
	SaveData.vibrate(500);
}
}
