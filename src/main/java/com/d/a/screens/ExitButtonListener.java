/*
 * Closes the application through Gdx.app.exit when its button is clicked.
 */
package com.d.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Exit button listener
 */
final class ExitButtonListener extends ClickListener {
  final MainMenuPanel panel;

  ExitButtonListener(MainMenuPanel panel) {
    this.panel = panel;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y) {
    Gdx.app.exit();
  }
}
