/*
 * Slides the main table out to x -480 and the links table in to x 0. Both use the panel's duration
 * and interpolation and start together, so they stay in step. From links, SlideToCreditsListener
 * and SlideToScoresListener slide on further.
 */
package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Transition to the links table listener
 */
final class SlideToLinksListener extends ClickListener {
  final MainMenuPanel panel;

  SlideToLinksListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    this.panel.mainTable.addAction(sequence(moveTo(-480, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.linksTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
