package com.d.a.screens;

import com.badlogic.gdx.Gdx;
import com.calrilia.core.screens.BaseScreen;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.GameMode;

/**
 * Top ten of the mode just ended; a touch goes on to the main menu
 */
public final class ScoresScreen extends BaseScreen {
  /**
   * Defaults to CLASSIC until something changes it.
   */
  GameMode mode = GameMode.CLASSIC;
  private ScoresTable scoresTable;

  public ScoresScreen(GemMatchGame game) {
    super(game, Assets.uiSkin);
    scoresTable = new ScoresTable(this);
    this.stage.addActor(scoresTable.table);
  }

  @Override
  public final void onBackPressed() {
    this.transitionTo(((GemMatchGame) game).mainMenuScreen, true);
  }

  public final void refresh() {
    this.scoresTable.updateTexts();
  }

  @Override
  public final void render(float delta) {
    super.render(delta);

    // justTouched is true for one frame per touch, so any single tap anywhere leaves the screen.
    if (Gdx.input.justTouched()) {
      this.transitionTo(((GemMatchGame) game).mainMenuScreen, true);
    }
  }

  /**
   * Show the screen, rebuild the panel and vibrate
   */
  @Override
  public final void show() {
    super.show();
    // The title is set for the current mode before onAttach refreshes the rows.
    this.scoresTable.updateTexts();
    this.scoresTable.onAttach();

    // Vibrates each time the screen is shown, not just on first start.
    SaveData.vibrate(500);
  }
}
