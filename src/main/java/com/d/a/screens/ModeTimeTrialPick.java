/*
 * Click listener for the Time Trial pick button. It passes GameMode.TIME_TRIAL to continueGame on
 * the panel's owner, while ModeTimeTrialStart passes it to startNewGame.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.mode.GameMode;

/**
 * Select Time Trial Mode listener
 */
final class ModeTimeTrialPick extends ClickListener {
  final MainMenuPanel panel;

  ModeTimeTrialPick(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.owner.continueGame(GameMode.TIME_TRIAL);
  }
}
