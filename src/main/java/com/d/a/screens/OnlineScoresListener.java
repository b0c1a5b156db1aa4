package com.d.a.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.d.a.game.GemMatchGame;

final class OnlineScoresListener extends ClickListener
{
  final MainMenuPanel owner;

  /**
   * Any click asks the platform for the online scores; the click position and the owner panel are
   * not used.
   */
  OnlineScoresListener(MainMenuPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final void clicked(InputEvent event, float x, float y)
  {
    GemMatchGame.callback.onOnlineScores();
  }
}
