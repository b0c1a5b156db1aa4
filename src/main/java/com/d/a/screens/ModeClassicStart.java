package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Launch Classic mode listener
 */
final class ModeClassicStart extends ClickListener {
  final MainMenuPanel panel;

  ModeClassicStart(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Calls the panel's owner screen; the start listeners differ only in the GameMode.
    this.panel.owner.startNewGame(GameMode.CLASSIC);
  }
}
