package com.d.a.board;

/**
 * Decrement board phase
 */
final class DecrementCounter implements Runnable {
  final Board board;

  /**
   * Paired with IncrementCounter, which undoes this change to board.phase.
   */
  DecrementCounter(Board board) {
    this.board = board;
  }

  @Override
  public final void run() {
    board.phase--;
  }
}
