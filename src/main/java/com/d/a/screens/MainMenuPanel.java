/*
 * Builds each main menu page as its own table on the screen's background stage: main, modes, level
 * select, scores, options, links and credits. Every page is 480 wide with a height scaled by the
 * aspect ratio. The main page starts at x 0 and the rest at x 480, and the buttons carry
 * listeners, such as SlideToModesListener, that hold this panel to switch pages or act. The
 * foreground table holds only the version title and the social logo. onAttach reloads button
 * states, score rows and settings from SaveData, while updateTexts sets every localised caption.
 */
package com.d.a.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.calrilia.core.screens.BaseGame;
import com.calrilia.core.screens.ScaledTable;
import com.calrilia.core.language.Languages;

/** This ScaledTable holds the main menu UI. */
final class MainMenuPanel extends ScaledTable {

	/** The MainMenuScreen that this UI is a part of. */
	final MainMenuScreen owner;
	/**
	 * Shared timing and easing for page slides: half a second, with pow3 easing in and out.
	 */
	final float slideDuration = 0.5f;
	final Interpolation interpolation = Interpolation.pow3;

	// Title label.
	Label titleLabel;

	// Table for main labels
	Table mainTable;
	/**
	 * The main page's captions come from updateTexts; moreButton alone keeps its fixed "..."
	 * caption.
	 */
	TextButton newGameButton;
	TextButton continueButton;
	
	
	TextButton optionsButton;
	TextButton moreButton;


	TextButton exitButton;
	


	// Table for mode labels
	Table modesTable;
	TextButton classicButton;
	
	TextButton timeTrialButton;
	
	
	TextButton quickButton;
	TextButton infiniteButton;
	TextButton modesBackButton;
	
	// Table for select level labels
	Table levelSelectTable;
	/**
	 * One button per mode; updateLevelButtons greys out and disables each one whose mode's
	 * game-over flag is set.
	 */
	TextButton levelClassicButton;
	TextButton levelTimeTrialButton;
	TextButton levelQuickButton;
	TextButton levelInfiniteButton;
	TextButton levelBackButton;
	
	// Table for score labels
	TextButton scoresBackButton;
	/**
	 * Three mode headings and 30 score rows; entry j of mode i sits at index i*10+j, with 0 for
	 * classic, 1 for time trial and 2 for quick, so quick entry 3 is index 23. Infinite mode has
	 * no rows here.
	 */
	Label[] modeLabels;
	Label[] rowValueLabels;
	Label[] rowNameLabels;
	Table rowsTable;
	ScrollPane scoresPane;
	Table scoresTable;



	// Table for options labels
	CheckBox soundsCheck;
	CheckBox musicCheck;
	CheckBox vibrationCheck;
	
	Label languageLabel;
	/**
	 * Lists language display names; the saved setting is a code, so it goes through
	 * Languages.getNameByCode before being selected.
	 */
	SelectBox languageSelect;
	
	TextButton optionsBackButton;
	Table optionsTable;
	
	// Table for links
	TextButton	moreGamesButton;
	TextButton	scoresButton;
	TextButton	onlineScoresButton;
	TextButton	swarmStoreButton;
	TextButton	swarmLoginButton;	
	TextButton creditsButton;
	TextButton	linksBackButton;
	Table linksTable;
	
	// Table for credits
	TextButton creditsBackButton;
	Label creditsLabel;
	Table creditsTable;
	
	Image logo;

	/** Builds all menu tables and widgets. */
	public MainMenuPanel(MainMenuScreen s) {
		super(s.game);
		owner = s;

		
		// Create widgets.
		titleLabel = new Label(BaseGame.appVersion, Assets.uiSkin.get("default72", LabelStyle.class));
		// The title shows the app version in the large default72 style, wrapped and centred.
		titleLabel.setWrap(true);
		titleLabel.setAlignment(Align.center);
		
		mainTable=new Table(s.skin);
		newGameButton = new TextButton("", s.skin);
		newGameButton.addListener(new SlideToModesListener(this));
		continueButton = new TextButton("", s.skin);
		continueButton.addListener(new SlideToLevelSelectListener(this));
		optionsButton = new TextButton("", s.skin);
		optionsButton.addListener(new SlideToOptionsListener(this));
		moreButton = new TextButton("...", s.skin);
		moreButton.addListener(new SlideToLinksListener(this));
		exitButton = new TextButton("", s.skin);
		exitButton.addListener(new ExitButtonListener(this));
		// Each page's cells share width 432, leaving 24 on each side of the 480-wide page.
		mainTable.defaults().uniformX().width(432);
		mainTable.add(newGameButton);
		mainTable.row();
		mainTable.add(continueButton);
		mainTable.row();
		mainTable.add(optionsButton);
		mainTable.row();
		mainTable.add(moreButton);
		mainTable.row();
		mainTable.add(exitButton);
		mainTable.debug();
		mainTable.setPosition(0, 0);
		// Height scales with GemMatchGame.getAspectRatio(); a ratio of 1.5 gives a 480 by 720
		// page.
		mainTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		// Pages live on the background stage, apart from this panel's table, so each can be moved
		// on its own.
		owner.backgroundStage.addActor(mainTable);

		modesTable=new Table(s.skin);
		classicButton = new TextButton("", s.skin);
		classicButton.addListener(new ModeClassicStart(this));
		timeTrialButton = new TextButton("", s.skin);		
		timeTrialButton.addListener(new ModeTimeTrialStart(this));
		quickButton = new TextButton("", s.skin);
		quickButton.addListener(new ModeQuickStart(this));
		infiniteButton = new TextButton("", s.skin);
		infiniteButton.addListener(new ModeInfiniteStart(this));
		modesBackButton = new TextButton("", s.skin);
		modesBackButton.addListener(new SlideBackFromModesListener(this));
		
		modesTable.defaults().uniformX().width(432);
		modesTable.add(classicButton);
		modesTable.row();
		modesTable.add(timeTrialButton);
		modesTable.row();
		modesTable.add(quickButton);
		modesTable.row();
		modesTable.add(infiniteButton);
		modesTable.row();
		modesTable.add(modesBackButton);
		// Starts at x 480, just past the main page's right edge, out of view until moved in.
		modesTable.setPosition(480, 0);
		modesTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		modesTable.debug();
		owner.backgroundStage.addActor(modesTable);
		
		levelSelectTable=new Table(s.skin);
		levelClassicButton = new TextButton("", s.skin);
		levelClassicButton.addListener(new ModeClassicPick(this));
		levelTimeTrialButton = new TextButton("", s.skin);		
		levelTimeTrialButton.addListener(new ModeTimeTrialPick(this));
		levelQuickButton = new TextButton("", s.skin);
		levelQuickButton.addListener(new ModeQuickPick(this));
		levelInfiniteButton = new TextButton("", s.skin);
		levelInfiniteButton.addListener(new ModeInfinitePick(this));
		levelBackButton = new TextButton("", s.skin);
		levelBackButton.addListener(new SlideBackFromLevelSelectListener(this));
		
		// Called only once all four level buttons exist, since it sets colour and touchability on
		// each.
		updateLevelButtons();
		
		
		levelSelectTable.defaults().uniformX().width(432);
		levelSelectTable.add(levelClassicButton);
		levelSelectTable.row();
		levelSelectTable.add(levelTimeTrialButton);
		levelSelectTable.row();
		levelSelectTable.add(levelQuickButton);
		levelSelectTable.row(); 
		levelSelectTable.add(levelInfiniteButton);
		levelSelectTable.row();
		levelSelectTable.add(levelBackButton);
		levelSelectTable.setPosition(480, 0);
		levelSelectTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		levelSelectTable.debug();
		owner.backgroundStage.addActor(levelSelectTable);
		
		scoresBackButton = new TextButton("", s.skin);
		scoresBackButton.addListener(new SlideBackFromScoresListener(this));
		modeLabels = new Label[3];
		modeLabels[0] = new Label("", s.skin);
		modeLabels[1] = new Label("", s.skin);
		modeLabels[2] = new Label("", s.skin);
		rowValueLabels = new Label[30];
		rowNameLabels = new Label[30];
		// Builds each label with its saved text; onAttach later refreshes these same labels in
		// place.
		for (int i = 0; i < 3; i++) {
			// Mode headings are drawn red.
			modeLabels[i].setColor(Color.RED);

			for (int j = 0; j < 10; j++) {
				int index = i * 10 + j;
				
				String names = "";
				String values = "";
				switch (i) {
				case 0:
					names = SaveData.classicScoreNames[j];
					// Appending an empty string turns the saved score into label text.
					values = SaveData.classicScores[j] + "";
					break;
				case 1:
					names = SaveData.timeTrialScoreNames[j];
					values = SaveData.timeTrialScores[j] + "";
					break;
				case 2:
					names = SaveData.quickScoreNames[j];
					values = SaveData.quickScores[j] + "";
					break;
				}
				rowNameLabels[index] = new Label(names, s.skin);
				rowValueLabels[index] = new Label(values, s.skin);
			}
		}
		rowsTable = new Table(s.skin);
		// Each mode gets a heading spanning both columns, then ten rows with the name on the left
		// and the score on the right.
		for (int i = 0; i < 3; i++) {
			rowsTable.row();
			rowsTable.add(modeLabels[i]).colspan(2);
			rowsTable.row();
			for (int j = 0; j < 10; j++) {
				int index = i * 10 + j;
				rowsTable.add(rowNameLabels[index]).left();
				rowsTable.add(rowValueLabels[index]).right();
				rowsTable.row();
			}
		}	
		// The pane scrolls 33 rows, three headings plus 30 entries, inside the 400-high cell added
		// below.
		scoresPane = new ScrollPane(rowsTable, s.skin);
		scoresPane.setSize(460, 400);
		scoresPane.setHeight(100);
		scoresTable=new Table(s.skin);
		scoresTable.defaults().uniformX().width(432);
		// The pane's cell is 400 high with the shared 432 width, and the back button sits in the
		// row beneath it.
		scoresTable.add(scoresPane).height(400);
		scoresTable.row();
		scoresTable.add(scoresBackButton);
		scoresTable.setPosition(480, 0);
		scoresTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		scoresTable.debug();
		owner.backgroundStage.addActor(scoresTable);

		soundsCheck = new CheckBox("", s.skin);
		soundsCheck.align(Align.left);
		// Check boxes start from the saved flags; onAttach sets them again on every show.
		soundsCheck.setChecked(SaveData.soundsEnabled);
		soundsCheck.addListener(new SoundToggleListener(this));
		musicCheck = new CheckBox("", s.skin);
		musicCheck.align(Align.left);
		musicCheck.setChecked(SaveData.musicEnabled);
		musicCheck.addListener(new MusicToggleListener(this));
		vibrationCheck = new CheckBox("", s.skin);
		vibrationCheck.align(Align.left);
		vibrationCheck.setChecked(SaveData.vibrationEnabled);
		vibrationCheck.addListener(new VibrationToggleListener(this));

		languageLabel = new Label("", s.skin);
		languageSelect = new SelectBox(s.skin);
		languageSelect.setItems(Languages.getDisplayNames());
		languageSelect.setSelected(Languages.getNameByCode(SaveData.getLanguage()));
		languageSelect.addListener(new LanguageSelectListener(this));
		

		
		optionsBackButton = new TextButton("", s.skin);
		optionsBackButton.addListener(new SaveAndSlideBackFromOptionsListener(this));
		
		optionsTable = new Table(s.skin);
		optionsTable.defaults().uniformX();
	
		// The language row has two cells, the label on the right and the select box filling its
		// cell; the rows below use colspan(2) to span both.
		optionsTable.add(languageLabel).right();

		optionsTable.add(languageSelect).left().fill();

		optionsTable.row();
		optionsTable.add(soundsCheck).colspan(2).width(432);
		optionsTable.row();
		optionsTable.add(musicCheck).colspan(2).width(432);
		optionsTable.row();
		optionsTable.add(vibrationCheck).colspan(2).width(432);
		optionsTable.row();
		optionsTable.add(optionsBackButton).colspan(2).width(432);

		optionsTable.setPosition(480, 0);
		optionsTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		optionsTable.debug();
		owner.backgroundStage.addActor(optionsTable);
		
		moreGamesButton = new TextButton("", s.skin);
		moreGamesButton.addListener(new MoreGamesListener(this));
		scoresButton = new TextButton("", s.skin);
		scoresButton.addListener(new SlideToScoresListener(this));
		onlineScoresButton = new TextButton("", s.skin);
		onlineScoresButton.addListener(new OnlineScoresListener(this));
		swarmStoreButton = new TextButton("Swarm Store", s.skin);
		swarmStoreButton.addListener(new StoreClickListener(this));
		swarmLoginButton = new TextButton("Swarm login", s.skin);
		swarmLoginButton.addListener(new LoginClickListener(this));
		creditsButton = new TextButton("", s.skin);
		creditsButton.addListener(new SlideToCreditsListener(this));
		linksBackButton = new TextButton("", s.skin);
		linksBackButton.addListener(new SaveAndSlideBackFromLinksListener(this));
		
		linksTable = new Table(s.skin);
		linksTable.defaults().uniformX();
		linksTable.add(moreGamesButton).width(432);
		linksTable.row();
		linksTable.add(scoresButton).width(432);
		linksTable.row();
		linksTable.add(onlineScoresButton).width(432);
		linksTable.row();
		linksTable.add(creditsButton).width(432);
		linksTable.row();
		linksTable.add(linksBackButton).width(432);
		linksTable.setPosition(480, 0);
		linksTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		linksTable.debug();
		owner.backgroundStage.addActor(linksTable);
		
		creditsBackButton = new TextButton("", s.skin);
		creditsBackButton.addListener(new SlideBackFromCreditsListener(this));
		// Wrapping works because the defaults give the credits cell width 432, which the label
		// wraps to.
		creditsLabel = new Label(GemMatchGame.strings[2], s.skin);
		creditsLabel.setWrap(true);
		creditsTable = new Table(s.skin);
		creditsTable.defaults().uniformX().width(432);
		creditsTable.add(creditsLabel);
		creditsTable.row();
		creditsTable.add(creditsBackButton);
		creditsTable.setPosition(480, 0);
		creditsTable.setSize(480, 480 * GemMatchGame.getAspectRatio());
		creditsTable.debug();
		owner.backgroundStage.addActor(creditsTable);
		
		logo=new Image(Assets.socialIconsRegion);
		// Sized to the region's own pixel dimensions.
		logo.setSize(Assets.socialIconsRegion.getRegionWidth(), Assets.socialIconsRegion.getRegionHeight());
		logo.addListener(new SocialClickListener(this));


		// Main panel is just a vertical column.
		table.defaults().uniformX();
		// Title on top, an empty expanding cell in the middle, and the logo pushed right in the
		// last row.
		table.add(titleLabel).fill().expandX().center();
		table.row();
		table.add().expand().fillX();
		table.row();
		table.add(logo).right().expandX();
		table.debug();
	}

	/**
	 * Greys out and disables the level select button of each mode whose game-over flag is set, and
	 * restores white and touchable otherwise. Because both branches set the state, calling it
	 * again after LevelDoneScreen or continueGame clears a flag turns that button back on.
	 */
	private void updateLevelButtons() {
		if (SaveData.isGameOverClassic){
			levelClassicButton.setColor(Color.GRAY);
			levelClassicButton.setTouchable(Touchable.disabled);
		}else{
			levelClassicButton.setColor(Color.WHITE);
			levelClassicButton.setTouchable(Touchable.enabled);
		}

		if (SaveData.isGameOverTimeTrial){
			levelTimeTrialButton.setColor(Color.GRAY);
			levelTimeTrialButton.setTouchable(Touchable.disabled);
		}else{
			levelTimeTrialButton.setColor(Color.WHITE);
			levelTimeTrialButton.setTouchable(Touchable.enabled);
		}

		if (SaveData.isGameOverQuick){
			levelQuickButton.setColor(Color.GRAY);
			levelQuickButton.setTouchable(Touchable.disabled);
		}else{
			levelQuickButton.setColor(Color.WHITE);
			levelQuickButton.setTouchable(Touchable.enabled);
		}
		
		if (SaveData.isGameOverInfinite ){
			levelInfiniteButton.setColor(Color.GRAY);
			levelInfiniteButton.setTouchable(Touchable.disabled);
		}else{
			levelInfiniteButton.setColor(Color.WHITE);
			levelInfiniteButton.setTouchable(Touchable.enabled);
		}
	}

	/** Refreshes level buttons, score rows and option states. */
	@Override
	public void onAttach() {
		// Runs on each show, since play after construction can change game-over flags, score
		// tables and settings.
		updateLevelButtons();
		for (int i = 0; i < 3; i++) {

			for (int j = 0; j < 10; j++) {
				// Same index layout as in the constructor, i*10+j.
				int index = i * 10 + j;
				
				String names = "";
				String values = "";
				switch (i) {
				case 0:
					names = SaveData.classicScoreNames[j];
					values = SaveData.classicScores[j] + "";
					break;
				case 1:
					names = SaveData.timeTrialScoreNames[j];
					values = SaveData.timeTrialScores[j] + "";
					break;
				case 2:
					names = SaveData.quickScoreNames[j];
					values = SaveData.quickScores[j] + "";
					break;
				}
				// Only the text changes; the 30 labels from the constructor are reused, so
				// rowsTable keeps its layout.
				rowNameLabels[index].setText(names);
				rowValueLabels[index].setText(values);
			}
		}
	languageSelect.setSelected(Languages.getNameByCode(SaveData.getLanguage()));
	soundsCheck.setChecked(SaveData.soundsEnabled);
	musicCheck.setChecked(SaveData.musicEnabled);
	vibrationCheck.setChecked(SaveData.vibrationEnabled);
	
	}

	/** Refreshes text labels in case language changed. */
	@Override
	public void updateTexts() {
		// Every caption is looked up in Assets.store by key on each call, so after a language
		// change one more call relabels all pages.
		newGameButton.setText(Assets.store.get("NEW_GAME"));
		continueButton.setText(Assets.store.get("CONTINUE"));
		scoresButton.setText(Assets.store.get("SCORES"));
		onlineScoresButton.setText(Assets.store.get("ONLINE_SCORES"));
		
		optionsButton.setText(Assets.store.get("OPTIONS"));

		exitButton.setText(Assets.store.get("EXIT"));

		classicButton.setText(Assets.store.get("CLASSIC"));
		timeTrialButton.setText(Assets.store.get("TIME_TRIAL"));
		quickButton.setText(Assets.store.get("QUICK"));
		infiniteButton.setText(Assets.store.get("INFINITE"));
		
		modesBackButton.setText(Assets.store.get("BACK"));

		levelClassicButton.setText(Assets.store.get("CLASSIC"));
		levelTimeTrialButton.setText(Assets.store.get("TIME_TRIAL"));
		levelQuickButton.setText(Assets.store.get("QUICK"));
		levelInfiniteButton.setText(Assets.store.get("INFINITE"));
	
		levelBackButton.setText(Assets.store.get("BACK"));
		// Headings follow the same mode order as the score rows: classic, time trial, quick.
		modeLabels[0].setText(Assets.store.get("CLASSIC"));
		modeLabels[1].setText(Assets.store.get("TIME_TRIAL"));
		modeLabels[2].setText(Assets.store.get("QUICK"));
		scoresBackButton.setText(Assets.store.get("BACK"));

		languageLabel.setText(Assets.store.get("LANGUAGE"));
		soundsCheck.setText(Assets.store.get("SOUNDS"));
		musicCheck.setText(Assets.store.get("MUSIC"));
		vibrationCheck.setText(Assets.store.get("VIBRATION"));
		optionsBackButton.setText(Assets.store.get("BACK"));
		moreGamesButton.setText(Assets.store.get("MORE_GAMES"));
		creditsButton.setText(Assets.store.get("CREDITS"));
		linksBackButton.setText(Assets.store.get("BACK"));
creditsBackButton.setText(Assets.store.get("BACK"));
	}

}
