package com.d.a.board;

/**
 * Counts a gem move as ended
 */
final class DecrementCounter implements Runnable {
  final Board board;

  /**
   * Paired with IncrementCounter, which undoes this change to board.movesInProgress.
   */
  DecrementCounter(Board board) {
    this.board = board;
  }

  @Override
  public final void run() {
    board.movesInProgress--;
  }
}
