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
import com.d.a.screens.TitleScreen;

/**
 * Entry point of the game
 */
public final class Game2 extends BaseGame {

  public static String[] strings;
  // The platform's hooks: both are the Callback handed to the constructor.
  public static Callback callback, platform;
  // Screens
  public MainMenuScreen modeSelector;
  public GameScreen gameScreen;
  public LevelDoneScreen optionsScreen;
  public LanguageMenu creditsScreen;
  public TitleScreen titleScreen;
  // Assets manager
  public Assets assets;
  private LoadingScreen loadingScreen;

  public Game2(Callback callback) {
    super(appName, appVersion, callback);
    Game2.callback = platform = listener;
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
    // onGameResume uses these screens, so they stay null until onEnter has run.
    modeSelector = new MainMenuScreen(this);
    gameScreen = new GameScreen(this);
    optionsScreen = new LevelDoneScreen(this, gameScreen);
    creditsScreen = new LanguageMenu(this);
    titleScreen = new TitleScreen(this);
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
    assets.onAssetsReady();
  }

  /**
   * Initialize what we want in this cycle (game initialize the screen)
   */
  @Override
  public final void create() {
    strings = Gdx.files.internal("data/strings/strings.txt").readString().split("\r\n");
    appName = strings[0];
    appVersion = strings[1];
    // initScreens creates the Assets instance before loadContent shows the loading screen.
    initScreens();
    loadContent();
  }

  @Override
  public final void onGamePause() {
    super.onGamePause();
    // Music is stopped only when it is playing at the moment of pausing.
    if(SaveData.getMusic().isPlaying()){
      SaveData.getMusic().stop();
    }
    assets.onStart();
  }

  /**
   * Refresh the screens data
   */
  @Override
  public final void onGameResume() {
    // Also called after a language change so every screen redraws its texts.
    modeSelector.refresh();
    gameScreen.refreshHud();
    optionsScreen.refresh();
    titleScreen.refresh();
  }
}
