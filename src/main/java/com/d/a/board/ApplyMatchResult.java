package com.d.a.board;

import com.d.a.mode.ScoreCalculator;

import java.util.ArrayList;

/**
 * Apply match effect to score
 */
final class ApplyMatchResult implements Runnable {
  final Board board;
  private final ArrayList gems;
  private final int combo;

  ApplyMatchResult(Board board, ArrayList gems) {
    this.board = board;
    this.gems = gems;
    this.combo = board.combo;
  }

  @Override
  public final void run() {
    // Only the gem count is read here; it goes with the combo the match was made at, as its
    // popup shows, and the level into the score.
    board.game.addScore(ScoreCalculator.getMoveScore(this.gems.size(), this.combo, board.game.getLevelNumber()));
  }
}
