/*
 * Stores the vibration check box's state in SaveData when it changes, then vibrates once.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bravenex.app.common.SaveData;

/**
 * Enable/Disable Vibration listener
 */
final class VibrationToggleListener extends ChangeListener {
  final MainMenuPanel panel;

  VibrationToggleListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void changed(ChangeEvent event, Actor actor) {
    SaveData.setVibrationEnabled(((CheckBox) event.getListenerActor()).isChecked());
    // Called after the new setting is stored, so vibrate sees the value just chosen.
    SaveData.vibrate(500);
  }
}
