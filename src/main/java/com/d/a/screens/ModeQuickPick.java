/*
 * Click listener for the Quick pick button. It passes GameMode.QUICK to continueGame on the
 * panel's owner, while ModeQuickStart passes it to startNewGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Select Quick Mode listener
 */
final class ModeQuickPick extends ClickListener {
  final MainMenuPanel panel;

  ModeQuickPick(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.continueGame(GameMode.QUICK);
  }
}
