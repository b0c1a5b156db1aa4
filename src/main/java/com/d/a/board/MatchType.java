package com.d.a.board;

/**
 * Types of match
 */
enum MatchType {
  /**
   * Gem.trySwap rejects a swap when every check returns NOTHING.
   */
  NOTHING,
  MATCH_3,
  MATCH_4,
  MATCH_5
}
