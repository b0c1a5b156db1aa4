/*
 * Slides the main table out to x -480 and the modes table in to x 0. Both actions are added in the
 * same click with the panel's shared duration and interpolation, so the two tables move in step
 * across the screen.
 */
package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Transition to the game modes listener
 */
final class SlideToModesListener extends ClickListener {
  final MainMenuPanel panel;

  SlideToModesListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.mainTable.addAction(sequence(moveTo(-480, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.modesTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
