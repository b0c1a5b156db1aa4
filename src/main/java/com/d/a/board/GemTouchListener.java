/*
 * Turns touches on the board into swap attempts. A press tries the gem under the finger, and a
 * drag tries at most one more gem until the finger lifts, with board.enabled acting as the latch
 * between them.
 */
package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Default board input listener
 */
final class GemTouchListener extends InputListener {
  final Board board;

  GemTouchListener(Board board) {
    this.board = board;
  }

  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    final Actor actor = board.boardGroup.hit(x, y, true);
    if (actor instanceof Gem) {
      ((Gem) actor).trySwap();
      board.enabled = true;
    }
    // Returning true keeps this listener receiving the drag and up events of the same touch.
    return true;
  }

  @Override
  public final void touchDragged(InputEvent event, float x, float y, int pointer) {
    final Actor actor = board.boardGroup.hit(x, y, true);
    if (actor instanceof Gem && actor != board.selectedGem && board.enabled) {
      ((Gem) actor).trySwap();
      // Cleared so the rest of this drag starts no more swaps; touchUp sets it again.
      board.enabled = false;
    }
  }

  @Override
  public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    board.enabled = true;
    super.touchUp(event, x, y, pointer, button);
  }
}
