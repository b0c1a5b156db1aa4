/*
 * Builds the in-game overlay. The main table has a top row with hint and pause buttons, a timer
 * line, an empty stretching row, a progress bar and a bottom row with the score and level. There
 * is also a hidden, centered pause window with sound, music and vibration toggles and continue and
 * main menu buttons. The owning GameScreen drives it: it writes the labels and bar directly, calls
 * updateTexts for captions, and calls onAttach when shown so the layout and toggles match the mode
 * and the saved settings.
 */
package com.d.a.screens;

import com.calrilia.core.screens.ScaledTable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.ProgressBar;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.GameMode;

public final class GameHud extends ScaledTable{
	/**
	 * Owning screen; the click listeners reach the board and the pause logic through this
	 * reference.
	 */
	final GameScreen screen;
	public Label scoreLabel;
	/**
	 * Starts hidden; GameScreen.showPauseMenu makes it modal and visible.
	 */
	Window pauseWindow;
	Label levelNumberLabel;
	Label timeLabel;
	private Label levelLabel;
	private CheckBox soundsCheck, musicCheck , vibrationCheck;
	private TextButton pauseButton, hintButton,  continueButton , mainMenuButton;
	/**
	 * GameScreen fills this with a 0 to 100 value and recolours its fill image on each update.
	 */
	ProgressBar progressBar;

	public GameHud(GameScreen screen) {
		super(screen.game);
		this.screen = screen;
		// Captions start empty; updateTexts fills in the localized strings.
		pauseButton = new TextButton("", screen.skin);
		pauseButton.addListener(new PauseClickListener(this));
		
		hintButton = new TextButton("", screen.skin);
		hintButton.addListener(new HintClickListener(this));
		
		soundsCheck = new CheckBox("", screen.skin);
		soundsCheck.align(Align.left);
		soundsCheck.setChecked(SaveData.soundsEnabled);
		soundsCheck.addListener(new HudSoundsToggleListener(this));
		
		musicCheck = new CheckBox("", screen.skin);
		musicCheck.align(Align.left);
		musicCheck.setChecked(SaveData.musicEnabled);
		musicCheck.addListener(new HudMusicToggleListener(this));
		
		
		vibrationCheck = new CheckBox("", screen.skin);
		vibrationCheck.align(Align.left);
		vibrationCheck.setChecked(SaveData.vibrationEnabled);
		vibrationCheck.addListener(new HudVibrationToggleListener(this));
		
		continueButton = new TextButton("", screen.skin);
		continueButton.addListener(new ResumeClickListener(this));
		
		mainMenuButton = new TextButton("", screen.skin);
		mainMenuButton.addListener(new MainMenuClickListener(this));
		
		pauseWindow = new Window("", screen.skin);
		pauseWindow.setSize(450, 300);
		// Every cell defaults to five columns; the three toggles override this with two, while the
		// two buttons on the last row keep the default.
		pauseWindow.defaults().colspan(5).space(5.0F);

		pauseWindow.setVisible(false);
		
		pauseWindow.add(soundsCheck).colspan(2).center().fill();
		
		pauseWindow.row();
		pauseWindow.add(musicCheck).colspan(2).center().fill();
		
		pauseWindow.row();
		pauseWindow.add(vibrationCheck).colspan(2).center().fill();
		
		pauseWindow.row();
		pauseWindow.add(continueButton);
		pauseWindow.add(mainMenuButton);

		// Centers the window from the stage size; an 800 by 480 stage, for example, puts its
		// corner at 175, 90.
		pauseWindow.setPosition((screen.stage.getWidth() - pauseWindow.getWidth()) / 2,
				(screen.stage.getHeight() - pauseWindow.getHeight()) / 2);
		pauseWindow.setMovable(false);
		table.addActor(pauseWindow);
		
		progressBar = new ProgressBar(Color.RED, Assets.progressBarAtlas);
		
		timeLabel = new Label("", screen.skin);
		timeLabel.setAlignment(Align.left);
		scoreLabel = new Label("0", screen.skin);
		scoreLabel.setAlignment(Align.left);
		levelLabel = new Label("", screen.skin);
		levelLabel.setAlignment(Align.left);
		levelNumberLabel = new Label(screen.levelNumber + "", screen.skin);
		levelNumberLabel.setAlignment(Align.right);
		table.defaults().pad(10.0F);
		// Height follows the aspect ratio over a fixed width of 480; a ratio of 1.5, for example,
		// gives 720.
		table.setSize(480, 480*GemMatchGame.getAspectRatio());
		table.setSkin(screen.skin);
		// Three columns in all: the hint button spans two and pause takes the third, so the
		// full-width rows below use colspan(3).
		table.add(hintButton).bottom().colspan(2).fill();
		table.add(pauseButton).bottom().fill();
		table.row();
		table.add(timeLabel).bottom().colspan(3).left();
		table.row();
		// This empty cell expands to take the spare height, which pushes the bar and the score row
		// to the bottom.
		table.add().colspan(3).fillX().expand();
		table.row();	
		table.add(progressBar).bottom().colspan(3).fill();
		table.row();
		// The score cell expands horizontally so the level caption and number are pushed to the
		// right edge.
		table.add(scoreLabel).fill().expandX();
		table.add(levelLabel).right().top();
		table.add(levelNumberLabel).right().top();
		table.debug();
	}

	@Override
	public final void onAttach() {
		super.onAttach();
		// Only the three modes that track time show the timer; classic hides it.
		if (screen.mode == GameMode.TIME_TRIAL
				|| screen.mode == GameMode.QUICK
				|| screen.mode == GameMode.INFINITE) {
			timeLabel.setVisible(true);
		} else {
			timeLabel.setVisible(false);
		}
		// Toggles are re-read from SaveData on each attach, so they show the stored flags rather
		// than their state from the last visit.
		soundsCheck.setChecked(SaveData.soundsEnabled);
		musicCheck.setChecked(SaveData.musicEnabled);
		vibrationCheck.setChecked(SaveData.vibrationEnabled);
		// Infinite mode has no target and computeProgress yields 0 for it, so the bar is hidden
		// there.
		if (screen.mode == GameMode.INFINITE) {
			progressBar.setVisible(false);
		} else {
			progressBar.setVisible(true);
		}
	}
	
	@Override
	public final void updateTexts() {
		// PAUSE serves both the button caption and the pause window title.
		levelLabel.setText(Assets.store.get("LEVEL"));
		hintButton.setText(Assets.store.get("HINT"));
		pauseButton.setText(Assets.store.get("PAUSE"));
		pauseWindow.getTitleLabel().setText(Assets.store.get("PAUSE"));
		soundsCheck.setText(Assets.store.get("SOUNDS"));
		musicCheck.setText(Assets.store.get("MUSIC"));
		vibrationCheck.setText(Assets.store.get("VIBRATION"));
		continueButton.setText(Assets.store.get("CONTINUE"));
		mainMenuButton.setText(Assets.store.get("MAIN_MENU"));
	}
}
