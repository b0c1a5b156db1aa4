/*
 * A Runnable that puts the game into the level pre-failed state by writing game.state when it
 * runs.
 */
package com.d.a.board;

import com.bravenex.app.common.GameScreenState;

/**
 * Set level pre-failed state
 */
final class SetPreFailedState implements Runnable {
  final Board board;

  SetPreFailedState(Board board) {
    this.board = board;
  }

  @Override
  public final void run() {
    board.game.state = GameScreenState.GAME_SCREEN_STATE_LEVEL_PRE_FAILED;
  }
}
