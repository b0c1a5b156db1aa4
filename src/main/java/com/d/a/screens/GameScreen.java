/*
 * Runs one match-three session in one of four modes: classic levels with a score goal, a countdown
 * time trial, a fixed-length quick game and an untimed infinite game. render advances a state
 * machine. PRE_RUNNING waits for a touch and RUNNING updates the board, timers and progress bar.
 * DONE and FAILED save progress and switch to the level-done or scores screen. The score is kept
 * as baseScore plus score, and the HUD shows their sum. saveProgress copies the counters and the 8
 * by 8 board into the current mode's SaveData fields and flushes them.
 */
package com.d.a.screens;

import com.calrilia.core.screens.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.d.a.board.Board;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.GameScreenState;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.GameMode;
import com.d.a.mode.ScoreCalculator;

import java.util.ArrayList;

public final class GameScreen extends BaseScreen {
	/**
	 * Read by render every frame; showPauseMenu and NameInputCallback also set it.
	 */
	public GameScreenState state;
	int levelNumber;
	Board board;
	public GameHud hud;
	/**
	 * The HUD and the leaderboard use baseScore + score; only score is compared with classicGoal.
	 */
	long baseScore = 0, score = 0;
	public GameMode mode;
	float classicGoal;
	/**
	 * Count-up state for addScore: the total before the last gain and that gain, both read by
	 * ScoreTickTask.
	 */
	long previousScore = 0, lastDelta = 0;
	/**
	 * Counts down during time trial; startLevel resets it to 30.
	 */
	public float timeLeft = 30f;// time trial timer
	/**
	 * hudElapsed holds infiniteElapsed at the last infinite timer redraw.
	 */
	private float timeTrialElapsed, hudElapsed;
	float quickElapsed, infiniteElapsed;
	private float quickDuration = 60f;
	private ParticleEffect starParticles = new ParticleEffect();
	/**
	 * Passed to each new Board; render draws every entry while running and clears the list when a
	 * classic level is done.
	 */
	private ArrayList<ParticleEffect> particleEffects;
	/**
	 * Set while the high score name dialog is open, so render does not open it again on each
	 * frame.
	 */
	boolean highScorePrompted;
	boolean levelEnded;

	public GameScreen(GemMatchGame game) {
		super(game, Assets.screensAtlas.findRegion("gamescreen")
				, Assets.uiSkin);
		starParticles.load(Gdx.files.internal("data/particles/stars"),Gdx.files.internal( "data/particles"));
		particleEffects = new ArrayList();
		hud = new GameHud(this);
		stage.addActor(hud.table);
		// Default until startLevel picks a mode.
		mode = GameMode.CLASSIC;
	}

	final void showPauseMenu() {
		// Pausing is allowed only while the board accepts input and the game is not already
		// paused.
		if (board.inputEnabled) {
			if (state != GameScreenState.GAME_SCREEN_STATE_LEVEL_PAUSED
					&& state != GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_PAUSED) {
				// A level that has not had its first touch goes to PRE_PAUSED, which keeps that
				// distinction while paused.
				if (state == GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING) {
					state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_PAUSED;
				} else {
					state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PAUSED;
				}
				// Progress is written before the window appears, so the saved board matches the
				// paused one.
				saveProgress();
				// Modal and brought to the front, so it takes touches above the HUD.
				hud.pauseWindow.setModal(true);
				hud.pauseWindow.toFront();
				hud.pauseWindow.setVisible(true);
			}
		}
	}

	/**
	 * Returns progress from 0 to 100. Classic divides score by goal: 250 of 1000 gives 25. Time
	 * trial divides timeLeft by 60 s: 45 s gives 75. Quick divides remaining time by
	 * quickDuration: 15 s elapsed of 60 gives 75. Infinite stays at 0, and every result is clamped
	 * to 0..100.
	 */
	private float computeProgress() {
		float val = 0;
		switch (mode) {
		case CLASSIC:
			val = 100 / classicGoal * score;
			break;
		case TIME_TRIAL:
			val = 100 / 60f * timeLeft;
			break;
		case QUICK:
			val = 100f / quickDuration * (quickDuration - quickElapsed);
			break;
		case INFINITE:

			break;
		}
		if (val < 0)
			return 0;
		return val > 100 ? 100 : val;
	}

	@Override
	public final void onBackPressed() {
		showPauseMenu();
	}

	public final void addScore(long deltaScore) {
		// Drops any count-up still running, so the new one starts from the real total.
		hud.scoreLabel.clearActions();
		// Shows the total before this gain; the count-up below climbs from this value.
		hud.scoreLabel.setText(baseScore + score + "");
		// In classic, a gain that would pass classicGoal sets score to the level goal instead,
		// with no count-up or bar update. With a goal of 1000, score 950 and delta 100, score
		// becomes 1000.
		if (mode == GameMode.CLASSIC && score + deltaScore > classicGoal) {
			score = ScoreCalculator.getLevelGoal(levelNumber);
		} else {
			previousScore = score + baseScore;
			lastDelta = deltaScore;
			score = score + deltaScore;

			// Ten ScoreTickTask steps each add lastDelta / 10 to the shown value, then
			// ScoreLabelUpdater writes the exact total. A delta of 25 ticks up by 20 and is then
			// set right to +25.
			hud.scoreLabel.addAction(Actions.sequence(Actions.repeat(10,
					Actions.sequence(Actions.run(new ScoreTickTask(this)))),
					Actions.run(new ScoreLabelUpdater(this))));
			// Infinite has no progress bar, so it needs no update here.
			switch (mode) {
			case CLASSIC:
				updateClassicProgress();
				break;
			case TIME_TRIAL:
				updateTimeTrialProgress();
				break;
			case QUICK:
				updateQuickProgress();
				break;
			}
		}
	}

	/**
	 * Restarts the given mode at level 1 with zero score and a new board, and clears that mode's
	 * game-over flag. The screen then waits in PRE_RUNNING for the first touch. The first classic
	 * goal is the level 1 goal.
	 */
	final void startLevel(GameMode mode) {
		this.mode = mode;
		levelNumber = 1;
		baseScore = 0;
		score = baseScore;
		switch (mode) {
		case CLASSIC:
			SaveData.isGameOverClassic = false;
			// classicGoal must be set before updateClassicProgress, because computeProgress
			// divides by it.
			classicGoal = ScoreCalculator.getLevelGoal(levelNumber);
			updateTimerLabel();
			updateClassicProgress();
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			// Each branch builds a fresh board, then addScore(0) resets the score label to 0.
			createBoard(false);
			addScore(0);
			updateLevelLabel();
			
			break;
		case TIME_TRIAL:
			SaveData.isGameOverTimeTrial = false;
			timeLeft = 30f;
			timeTrialElapsed = 0f;
			updateTimerLabel();
			updateTimeTrialProgress();
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			createBoard(false);
			addScore(0);
			updateLevelLabel();
			break;
		case QUICK:
			SaveData.isGameOverQuick = false;
			quickDuration = 60f;
			quickElapsed = 0f;
			updateTimerLabel();
			// QUICK and INFINITE refresh the bar through updateTimeTrialProgress, whose body is
			// the same as the other two update methods.
			updateTimeTrialProgress();
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			createBoard(false);
			addScore(0);
			updateLevelLabel();
			break;
		case INFINITE:
			SaveData.isGameOverInfinite = false;
			infiniteElapsed = 0f;
			updateTimerLabel();
			updateTimeTrialProgress();
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			createBoard(false);
			addScore(0);
			updateLevelLabel();
			break;
		}
	}

	final void createBoard(boolean continueSaved) {
		// The background image is added first and the new board group after it, so the board draws
		// over the image.
		backgroundStage.getRoot().clearChildren();
	    backgroundStage.addActor(new Image(Assets.screensAtlas.findRegion("gamescreen")));
		
		// startLevel passes false for continueSaved.
		board = new Board(starParticles, particleEffects, this, continueSaved);
		board.movesInProgress = 0;
		backgroundStage.addActor(board.boardGroup);
	}

	final void updateLevelLabel() {
		hud.levelNumberLabel.setText(levelNumber + "");
	}

	final void updateTimerLabel() {
		// Formats the HUD timer for each mode; classic leaves the label as it is.
		switch (mode) {
		case CLASSIC:

			break;
		case TIME_TRIAL:
			// Time trial shows remaining time as hh:mm:ss:cc with hundredths; 83.456 s gives
			// 00:01:23:45. Each field is clamped at 0, so negative time shows zeros.
			int m = (int) (timeLeft * 100) % 100;
			int s = (int) (timeLeft) % 60;
			int min = (int) ((timeLeft / 60f) % 60);
			int hr = (int) ((timeLeft / 3600f) % 24);
			if (m < 0)
				m = 0;
			if (s < 0)
				s = 0;
			if (min < 0)
				min = 0;
			if (hr < 0)
				hr = 0;
			hud.timeLabel.setText((hr < 10 ? "0" : "") + hr + ":"
					+ (min < 10 ? "0" : "") + min + ":" + (s < 10 ? "0" : "")
					+ s + ":" + (m < 10 ? "0" : "") + m);
			break;
		case QUICK:
			// Quick formats quickDuration - quickElapsed the same way.
			m = (int) ((quickDuration - quickElapsed) * 100) % 100;
			s = (int) (quickDuration - quickElapsed) % 60;
			min = (int) (((quickDuration - quickElapsed) / 60f) % 60);
			hr = (int) (((quickDuration - quickElapsed) / 3600f) % 24);
			if (m < 0)
				m = 0;
			if (s < 0)
				s = 0;
			if (min < 0)
				min = 0;
			if (hr < 0)
				hr = 0;
			hud.timeLabel.setText((hr < 10 ? "0" : "") + hr + ":"
					+ (min < 10 ? "0" : "") + min + ":" + (s < 10 ? "0" : "")
					+ s + ":" + (m < 10 ? "0" : "") + m);
			break;
		case INFINITE:

			// Infinite counts up and shows days plus hh:mm:ss; 3725 s gives 0 Days, 01:02:05.
			s = (int) (infiniteElapsed) % 60;
			min = (int) ((infiniteElapsed / 60f) % 60);
			hr = (int) ((infiniteElapsed / 3600f) % 24);
			int days = (int) ((infiniteElapsed / 86400f) % 365);
			if (s < 0)
				s = 0;
			if (min < 0)
				min = 0;
			if (hr < 0)
				hr = 0;
			if (days < 0)
				days = 0;
			hud.timeLabel.setText((days) + " Days, " + (hr < 10 ? "0" : "") + hr + ":"
					+ (min < 10 ? "0" : "") + min + ":" + (s < 10 ? "0" : "")
					+ s);
			break;
		}
	}

	/**
	 * Needs a board whose 64 cells all hold gems, because each gem's id and kind ordinal are read.
	 */
	final void saveProgress() {
		switch (mode) {
		case CLASSIC:
			SaveData.classicLevel = levelNumber;
			SaveData.classicPoints = baseScore;
			SaveData.classicLevelPoints = score;
			for (int x = 0; x < 8; ++x)
				for (int y = 0; y < 8; ++y) {
					SaveData.classicGems[x][y] = board.gems[x][y].gemId;
					SaveData.classicGemAttributes[x][y] = board.gems[x][y]
							.getKind().ordinal();
				}
			break;
		case TIME_TRIAL:
			SaveData.timeTrialLevel = levelNumber;
			SaveData.timeTrialPoints = baseScore;
			SaveData.timeTrialLevelPoints = score;
			SaveData.timeTrialTimeLeft = timeLeft;
			for (int x = 0; x < 8; ++x)
				for (int y = 0; y < 8; ++y) {
					SaveData.timeTrialGems[x][y] = board.gems[x][y].gemId;
					SaveData.timeTrialGemAttributes[x][y] = board.gems[x][y]
							.getKind().ordinal();
				}
			break;
		case QUICK:
			SaveData.quickLevel = levelNumber;
			SaveData.quickTime = quickElapsed;
			SaveData.quickPoints = baseScore;
			SaveData.quickLevelPoints = score;
			for (int x = 0; x < 8; ++x)
				for (int y = 0; y < 8; ++y) {
					SaveData.quickGems[x][y] = board.gems[x][y].gemId;
					SaveData.quickGemAttributes[x][y] = board.gems[x][y]
							.getKind().ordinal();
				}
			break;
		case INFINITE:
			SaveData.infiniteElapsedTime = infiniteElapsed;
			SaveData.infiniteLevel = levelNumber;
			SaveData.infinitePoints = baseScore;
			SaveData.infiniteLevelPoints = score;
			for (int x = 0; x < 8; ++x)
				for (int y = 0; y < 8; ++y) {
					SaveData.infiniteGems[x][y] = board.gems[x][y].gemId;
					SaveData.infiniteGemAttributes[x][y] = board.gems[x][y]
							.getKind().ordinal();
				}
			break;
		}
		// Only the current mode's progress is saved, then statistics, and the preferences are
		// flushed last.
		switch (mode) {
		case CLASSIC:
			SaveData.saveClassicProgress();
			break;
		case TIME_TRIAL:
			SaveData.saveTimeTrialProgress();
			break;
		case QUICK:
			SaveData.saveQuickProgress();
			break;
		case INFINITE:
			SaveData.saveInfiniteProgress();
			break;
		}
		SaveData.saveStatistics();
		SaveData.flushPreferences();
	}

	public final void refreshHud() {
		hud.updateTexts();
	}

	final void updateQuickProgress() {
		hud.progressBar.setValue(computeProgress());
		// The fill fades from red at 0 to green at 100. At 75, m is 0.25, which gives red 0.25 and
		// green 0.75.
		float m = 1f - hud.progressBar.getValue() / 100f;
		hud.progressBar.fillImage.setColor(m, 1f - m, 0f, 1f);
	}

	final void updateTimeTrialProgress() {
		hud.progressBar.setValue(computeProgress());
		float m = 1f - hud.progressBar.getValue() / 100f;
		hud.progressBar.fillImage.setColor(m, 1f - m, 0f, 1f);
	}

	final void updateClassicProgress() {
		hud.progressBar.setValue(computeProgress());
		float m = 1f - hud.progressBar.getValue() / 100f;
		hud.progressBar.fillImage.setColor(m, 1f - m, 0f, 1f);
	}

	/**
	 * Only classic reports its real level; every other mode reports 1.
	 */
	public final int getLevelNumber() {
		switch (mode) {
		case CLASSIC:
			return levelNumber;
		case TIME_TRIAL:
			break;
		case QUICK:
			break;
		case INFINITE:
		}
		return 1;
	}

	

	@Override
	public final void render(float delta) {
		super.render(delta);
		switch (state) {
		case GAME_SCREEN_STATE_LEVEL_PRE_RUNNING:
			// The first touch starts the level, so the board and timers advance only from RUNNING
			// on.
			if (Gdx.input.justTouched())
				state = GameScreenState.GAME_SCREEN_STATE_LEVEL_RUNNING;
			break;
		case GAME_SCREEN_STATE_LEVEL_RUNNING:
			board.updateBoard(delta);
			// Each effect is drawn between its own batch begin and end.
			int psize = particleEffects.size();
			for (int i = 0; i < psize; ++i) {
				backgroundStage.getBatch().begin();
				particleEffects.get(i).draw(backgroundStage.getBatch());
				backgroundStage.getBatch().end();
			}
			switch (mode) {
			case CLASSIC:
				// A classic level ends only when progress reaches 100 and the board accepts input.
				if (computeProgress() >= 100)
					if (board.inputEnabled) {
						particleEffects.clear();
						state = GameScreenState.GAME_SCREEN_STATE_LEVEL_DONE;
					}
				if (!board.hasPossibleMove())
					board.checkGameOver();
				break;
			case TIME_TRIAL:
				timeTrialElapsed += delta;
				// timeLeft drops by the frame time; once progress reaches 0, the board's game-over
				// check runs on each frame.
				timeLeft -= delta;
				updateTimerLabel();
				updateTimeTrialProgress();
				if (computeProgress() <= 0)
					board.checkGameOver();
				// Only a board with no possible move and no empty cells is shuffled.
				if (!board.hasPossibleMove() && !board.hasEmptyCells())
					board.shuffleBoard();
				break;
			case QUICK:
				quickElapsed += delta;
				updateTimerLabel();
				updateQuickProgress();
				if (computeProgress() <= 0)
					board.checkGameOver();
				if (!board.hasPossibleMove())
					board.shuffleBoard();
				break;
			case INFINITE:
				infiniteElapsed += delta;
				// The label is redrawn only after more than a second has passed since the last
				// redraw.
				if(infiniteElapsed>(hudElapsed+1))
				{
					hudElapsed = infiniteElapsed;
					updateTimerLabel();
				}
				if (!board.hasPossibleMove())
					board.shuffleBoard();
				break;
			}

			break;
		case GAME_SCREEN_STATE_LEVEL_DONE:
			// Reset to PRE_RUNNING first, so this branch runs once and the next level waits for a
			// touch.
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			saveProgress();
			transitionTo(((GemMatchGame) game).levelDoneScreen, false);
			break;
		case GAME_SCREEN_STATE_LEVEL_PRE_FAILED:
			// If the total makes the leaderboard, a name dialog opens once and NameInputCallback
			// later sets FAILED; otherwise FAILED follows at once.
			if (!highScorePrompted) {
				if (SaveData.qualifiesForLeaderboard(baseScore + score, mode)) {
					highScorePrompted = true;
					Gdx.input.getTextInput(new NameInputCallback(this),
							Assets.store.get("NEW_HIGH_SCORE"), "", "");
				} else {
					state = GameScreenState.GAME_SCREEN_STATE_LEVEL_FAILED;
				}
			}
			break;
		case GAME_SCREEN_STATE_LEVEL_FAILED:
			// As in DONE, the state moves on before saving and leaving, so this branch runs only once.
			state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_RUNNING;
			switch (mode) {
			case CLASSIC:
				SaveData.isGameOverClassic = true;
				break;
			case TIME_TRIAL:
				SaveData.isGameOverTimeTrial = true;
				break;
			case QUICK:
				SaveData.isGameOverQuick = true;
				break;
			case INFINITE:
				SaveData.isGameOverInfinite = true;
				break;
			}
			((GemMatchGame)game).scoresScreen.mode = mode;
			saveProgress();
			transitionTo(((GemMatchGame) game).scoresScreen, true);
			break;
		}
	}

	@Override
	public final void show() {
		super.show();
		// Captions are set before onAttach adjusts visibility and toggles for the current mode.
		hud.updateTexts();
		hud.onAttach();
	}
}
