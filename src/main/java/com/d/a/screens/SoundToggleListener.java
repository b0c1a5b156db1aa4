/*
 * Copies the sound check box's state into SaveData each time it changes.
 */
package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.bravenex.app.common.SaveData;

/**
 * Enable/Disable Sound listener
 */
final class SoundToggleListener extends ChangeListener {
  final MainMenuPanel panel;

  SoundToggleListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void changed(ChangeEvent event, Actor actor) {
    // The check box is the actor this listener is attached to. SaveAndSlideBackFromOptionsListener
    // saves and flushes the settings later.
    SaveData.setSoundsEnabled(((CheckBox) event.getListenerActor()).isChecked());
  }
}
