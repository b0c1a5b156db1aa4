/*
 * Hosts the main menu panel and starts or resumes games on the shared game screen. A new game
 * hands the mode to startLevel; continuing copies that mode's saved level, points and timer from
 * SaveData into the game screen, builds the board and sets the pre-running state before switching.
 * Every show moves the slide pages back to their start and reloads texts and saved values.
 */
package com.d.a.screens;

import com.bravenex.app.common.Assets;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;
import com.d.a.mode.GameMode;
import com.d.a.mode.ScoreCalculator;
import com.d.a.game.GemMatchGame;
import com.calrilia.core.screens.BaseScreen;

/** This is the main menu screen, where the user can start the game. */
public final class MainMenuScreen extends BaseScreen {

	private MainMenuPanel panel;

	public MainMenuScreen(GemMatchGame g) {
		super(g, Assets.screensAtlas.findRegion("mainmenuscreen"), Assets.uiSkin);
		if (panel == null) {
			panel = new MainMenuPanel(this);
		}
		stage.addActor(panel.table);

		
		// Music starts once, when the menu is constructed, not on each show.
		SaveData.setMusic(Assets.music);
		SaveData.playMusic();
	}

	/** Starts a fresh game in the given mode. */
	void startNewGame(GameMode mode) {
		((GemMatchGame) game).gameScreen.startLevel(mode);
		transitionTo(((GemMatchGame) game).gameScreen, true);
	}

	/** Resumes the saved game of the given mode. */
	void continueGame(GameMode mode) {
		GameScreen gameScreen = ((GemMatchGame) game).gameScreen;
		gameScreen.mode = mode;
		switch (gameScreen.mode) {
		case CLASSIC:
			SaveData.isGameOverClassic = false;
			gameScreen.levelNumber = SaveData.classicLevel;
			gameScreen.classicGoal = ScoreCalculator.getLevelGoal(gameScreen.levelNumber);
			// baseScore takes the points of earlier levels and score those of the current level,
			// the split LevelDoneScreen keeps when it advances.
			gameScreen.baseScore = SaveData.classicPoints;
			gameScreen.score = SaveData.classicLevelPoints;
			gameScreen.refreshHud();
			gameScreen.addScore(0);
			gameScreen.updateLevelLabel();
			break;
		case TIME_TRIAL:
			SaveData.isGameOverTimeTrial = false;
			gameScreen.levelNumber = SaveData.timeTrialLevel;
			gameScreen.timeLeft = SaveData.timeTrialTimeLeft;
			gameScreen.baseScore = SaveData.timeTrialPoints;
			gameScreen.score = SaveData.timeTrialLevelPoints;
			gameScreen.addScore(0);
			gameScreen.updateLevelLabel();
			gameScreen.updateTimerLabel();
			gameScreen.updateTimeTrialProgress();
			break;
		case QUICK:
			SaveData.isGameOverQuick = false;
			gameScreen.levelNumber = SaveData.quickLevel;
			gameScreen.quickElapsed = SaveData.quickTime;
			gameScreen.baseScore = SaveData.quickPoints;
			gameScreen.score = SaveData.quickLevelPoints;
			gameScreen.addScore(0);
			gameScreen.updateLevelLabel();
			gameScreen.updateTimerLabel();
			gameScreen.updateQuickProgress();
			break;
		case INFINITE:
			SaveData.isGameOverInfinite = false;
			gameScreen.infiniteElapsed = SaveData.infiniteElapsedTime;
			gameScreen.levelNumber = SaveData.infiniteLevel;
			gameScreen.baseScore = SaveData.infinitePoints;
			gameScreen.score = SaveData.infiniteLevelPoints;
			gameScreen.addScore(0);
			gameScreen.updateLevelLabel();
			gameScreen.updateTimerLabel();
			break;
		}
		// Runs after every branch, passing true where LevelDoneScreen passes false when moving to
		// a new level.
		gameScreen.createBoard(true);
		gameScreen.state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
		gameScreen.levelEnded = false;
		transitionTo(((GemMatchGame) game).gameScreen, true);
	}

	/** Handles back button presses. */
	@Override
	public void onBackPressed() {
	}

	
	public void refresh() {
		panel.updateTexts();
	}
	
	/** Resets the table positions and refreshes the panel when shown. */
	@Override
	public void show() {
		super.show();
		// x 0 is on screen and x 480 is just past the right edge of the 480-wide pages, so
		// mainTable is the page that shows.
		panel.mainTable.setPosition(0, 0);
		panel.modesTable.setPosition(480, 0);
		panel.levelSelectTable.setPosition(480, 0);
		panel.scoresTable.setPosition(480, 0);
		panel.optionsTable.setPosition(480, 0);
		// Texts are set again on each show because the language can change on the options page.
		panel.updateTexts();
		panel.onAttach();
	}
}
