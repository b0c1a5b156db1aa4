/*
 * Click listener for the Infinite pick button. It passes GameMode.INFINITE to continueGame on the
 * panel's owner, while ModeInfiniteStart passes the same mode to startNewGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Select Infinite Mode listener
 */
final class ModeInfinitePick extends ClickListener {
  final MainMenuPanel panel;

  ModeInfinitePick(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.continueGame(GameMode.INFINITE);
  }
}
