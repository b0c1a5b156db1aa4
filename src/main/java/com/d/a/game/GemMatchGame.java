/*
 * Starts the game and builds its screens. create reads the strings file, then initScreens loads
 * saved data and assets, and loadContent shows the loading screen. onEnter builds the other
 * screens, which onGameResume refreshes. Pausing stops any playing music and unloads the assets.
 */
package com.d.a.game;

import com.badlogic.gdx.Gdx;
import com.calrilia.core.screens.BaseGame;
import com.calrilia.core.callback.Callback;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.screens.GameScreen;
import com.d.a.screens.LanguageMenu;
import com.d.a.screens.LevelDoneScreen;
import com.d.a.screens.LoadingScreen;
import com.d.a.screens.MainMenuScreen;
import com.d.a.screens.ScoresScreen;

/**
 * Entry point of the game
 */
public final class GemMatchGame extends BaseGame {

  /**
   * Lines of strings.txt. The first is the app name and the second the version.
   */
  public static String[] strings;
  // The platform's hooks: the Callback handed to the constructor.
  public static Callback callback;
  // Screens
  public MainMenuScreen mainMenuScreen;
  public GameScreen gameScreen;
  public LevelDoneScreen levelDoneScreen;
  public LanguageMenu languageMenu;
  public ScoresScreen scoresScreen;
  // Assets manager
  public Assets assets;
  private LoadingScreen loadingScreen;

  public GemMatchGame(Callback callback) {
    super(appName, appVersion, callback);
    GemMatchGame.callback = listener;
  }

  @Override
  public final void loadContent() {
    super.loadContent();
    loadingScreen = new LoadingScreen(this);
    setScreen(loadingScreen);
  }

  @Override
  public final void onEnter() {
    super.onEnter();
    mainMenuScreen = new MainMenuScreen(this);
    gameScreen = new GameScreen(this);
    levelDoneScreen = new LevelDoneScreen(this, gameScreen);
    languageMenu = new LanguageMenu(this);
    scoresScreen = new ScoresScreen(this);
  }

  @Override
  public final void initScreens() {
    super.initScreens();

    /**
     * Load saved data,
     * Set globals,
     * Instantiate Assets Manager
     */
    SaveData.load();
    debugMode = false;
    assets = new Assets();
    assets.loadAssets();
  }

  /**
   * Initialize what we want in this cycle (game initialize the screen)
   */
  @Override
  public final void create() {
    // The split is on carriage return plus newline, so the file needs those line endings. With
    // bare newlines the array has one element, and reading strings[1] throws.
    strings = Gdx.files.internal("data/strings/strings.txt").readString().split("\r\n");
    appName = strings[0];
    appVersion = strings[1];
    // Name and version are set first. Saved data and assets then load before the loading screen is
    // shown.
    initScreens();
    loadContent();
  }

  @Override
  public final void onGamePause() {
    super.onGamePause();
    if(SaveData.getMusic().isPlaying()){
      SaveData.getMusic().stop();
    }
    assets.unloadAssets();
  }

  /**
   * Refresh the screens data
   */
  @Override
  public final void onGameResume() {
    // LanguageSelectListener also calls this to redraw the texts. The four screens are set only in
    // onEnter, so a call made before that meets null fields.
    mainMenuScreen.refresh();
    gameScreen.refreshHud();
    levelDoneScreen.refresh();
    scoresScreen.refresh();
  }
}
