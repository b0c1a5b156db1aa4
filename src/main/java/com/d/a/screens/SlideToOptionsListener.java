/*
 * Slides the main table out to x -480 and the options table in to x 0. Both use the panel's
 * duration and interpolation, so they move in step. SaveAndSlideBackFromOptionsListener reverses
 * this.
 */
package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Transition to the options table listener
 */
final class SlideToOptionsListener extends ClickListener {
  final MainMenuPanel panel;

  SlideToOptionsListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // That return leaves options at x 480, so both tables then travel the same 480 units.
    this.panel.mainTable.addAction(sequence(moveTo(-480, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.optionsTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
