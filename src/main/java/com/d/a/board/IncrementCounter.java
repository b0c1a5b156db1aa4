package com.d.a.board;

/**
 * Counts a gem move as started
 */
final class IncrementCounter implements Runnable {
  final Board board;

  /**
   * Paired with DecrementCounter, which undoes this change to board.movesInProgress.
   */
  IncrementCounter(Board board) {
    this.board = board;
  }

  @Override
  public final void run() {
    board.movesInProgress++;
  }
}
