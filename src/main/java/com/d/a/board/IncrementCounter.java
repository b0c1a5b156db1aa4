package com.d.a.board;

/**
 * Increment board phase
 */
final class IncrementCounter implements Runnable {
  final Board board;

  /**
   * Paired with DecrementCounter, which undoes this change to board.phase.
   */
  IncrementCounter(Board board) {
    this.board = board;
  }

  @Override
  public final void run() {
    board.phase++;
  }
}
