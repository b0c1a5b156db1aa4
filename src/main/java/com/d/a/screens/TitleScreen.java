package com.d.a.screens;

import com.badlogic.gdx.Gdx;
import com.calrilia.core.screens.BaseScreen;
import com.bravenex.app.common.Assets;
import com.bravenex.app.common.SaveData;
import com.d.a.game.Game2;
import com.d.a.mode.GameMode;

/**
 * Title screen, a touch goes on to the mode selector
 */
public final class TitleScreen extends BaseScreen {
  /**
   * Defaults to CLASSIC until something changes it.
   */
  GameMode mode = GameMode.CLASSIC;
  private ScoresTable menuPanel;

  public TitleScreen(Game2 game) {
    super(game, Assets.uiSkin);
    menuPanel = new ScoresTable(this);
    this.stage.addActor(menuPanel.table);
  }

  @Override
  public final void onBackPressed() {
    this.transitionTo(((Game2) game).modeSelector, true);
  }

  public final void refresh() {
    this.menuPanel.onDetach();
  }

  @Override
  public final void render(float delta) {
    super.render(delta);

    // justTouched is true for one frame per touch, so any single tap anywhere leaves the screen.
    if (Gdx.input.justTouched()) {
      this.transitionTo(((Game2) game).modeSelector, true);
    }
  }

  /**
   * Show the screen, rebuild the panel and vibrate
   */
  @Override
  public final void show() {
    super.show();
    // Detach before attach so repeated shows never attach the panel twice.
    this.menuPanel.onDetach();
    this.menuPanel.onAttach();

    // Vibrates each time the screen is shown, not just on first start.
    SaveData.vibrate(500);
  }
}
