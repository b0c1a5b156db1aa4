package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Select Classic Mode listener
 */
final class ModeClassicPick extends ClickListener {
  final MainMenuPanel panel;

  ModeClassicPick(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Calls the panel's owner screen; the pick listeners differ only in the GameMode.
    this.panel.owner.continueGame(GameMode.CLASSIC);
  }
}
