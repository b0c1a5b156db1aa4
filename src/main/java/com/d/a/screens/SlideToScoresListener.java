/*
 * Swaps the links table for the scores table. Links slides to x -480 while scores slides to x 0,
 * and both use the panel's duration and interpolation, so they start and finish together. This
 * mirrors SlideToCreditsListener, which starts from the same links table.
 */
package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Transition from the links table to the scores table listener
 */
final class SlideToScoresListener extends ClickListener {
  final MainMenuPanel panel;

  SlideToScoresListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.linksTable.addAction(sequence(moveTo(-480, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.scoresTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
