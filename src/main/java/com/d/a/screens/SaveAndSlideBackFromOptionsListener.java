package com.d.a.screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bravenex.app.common.SaveData;

/**
 * Save settings and back to Main Menu listener
 */
final class SaveAndSlideBackFromOptionsListener extends ClickListener {
  final MainMenuPanel panel;

  SaveAndSlideBackFromOptionsListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    // saveSettings runs before flushPreferences, so the flush writes the values just saved, before
    // the slide starts.
    SaveData.saveSettings();
    SaveData.flushPreferences();
    // Reverses SlideToOptionsListener. The main table returns to x 0 and options moves off to x 480,
    // over 0.5 s.
    this.panel.mainTable.addAction(sequence(moveTo(0, 0, this.panel.slideDuration, this.panel.interpolation)));
    this.panel.optionsTable.addAction(sequence(moveTo(480, 0, this.panel.slideDuration, this.panel.interpolation)));
  }
}
