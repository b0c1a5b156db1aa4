/*
 * Click listener for the Time Trial start button. It passes GameMode.TIME_TRIAL to startNewGame on
 * the panel's owner, while ModeTimeTrialPick passes it to continueGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Launch Time Trial mode listener
 */
final class ModeTimeTrialStart extends ClickListener {
  final MainMenuPanel panel;

  ModeTimeTrialStart(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.startNewGame(GameMode.TIME_TRIAL);
  }
}
