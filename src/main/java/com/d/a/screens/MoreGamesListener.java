/*
 * Forwards a click to the platform callback's onMoreGames, after the base ClickListener handling.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.game.GemMatchGame;

/**
 * Passes the click on to the game's platform callback
 */
final class MoreGamesListener extends ClickListener {
  final MainMenuPanel panel;

  MoreGamesListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    super.clicked(event, x, y);
    // This reads the static field that GemMatchGame's constructor sets, so the game must be built
    // before any click.
    GemMatchGame.callback.onMoreGames();
  }
}
