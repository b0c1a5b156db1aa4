/*
 * Click listener for the Quick start button. It passes GameMode.QUICK to startNewGame on the
 * panel's owner, while ModeQuickPick passes it to continueGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Launch Quick mode listener
 */
final class ModeQuickStart extends ClickListener {
  final MainMenuPanel panel;

  ModeQuickStart(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.startNewGame(GameMode.QUICK);
  }
}
