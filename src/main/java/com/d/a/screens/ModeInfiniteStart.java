/*
 * Click listener for the Infinite start button. It passes GameMode.INFINITE to startNewGame on the
 * panel's owner, while ModeInfinitePick sends that mode to continueGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Launch Infinite mode listener
 */
final class ModeInfiniteStart extends ClickListener {
  final MainMenuPanel panel;

  ModeInfiniteStart(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.startNewGame(GameMode.INFINITE);
  }
}
