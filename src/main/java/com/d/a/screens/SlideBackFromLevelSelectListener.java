package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Back from the level select table to the main menu listener
 */
final class SlideBackFromLevelSelectListener extends ClickListener {
  final MainMenuPanel panel;

  SlideBackFromLevelSelectListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // Reverses SlideToLevelSelectListener over 0.5 s. The main table returns to x 0 and level
    // select moves off to x 480.
    this.panel.mainTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.levelSelectTable.addAction(sequence(moveTo(480, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
