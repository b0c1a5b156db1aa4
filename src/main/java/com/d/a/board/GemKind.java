package com.d.a.board;

/**
 * Types of Gem
 */
public enum GemKind {
  /**
   * COMMON gets no looping tint in Gem.setKind.
   */
  COMMON,
  POWER_GEM,
  SUPER_GEM
}
