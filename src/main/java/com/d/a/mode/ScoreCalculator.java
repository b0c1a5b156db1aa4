package com.d.a.mode;

/**
 * Points of a match and Classic's goal of a level.
 */
public final class ScoreCalculator {

	/** A match's points grow with its gems, the combo and the level: 3 gems at combo 2 on level 1 give 60. */
	public static long getMoveScore(int gems, int combo, int level) {
		return 10L * gems * combo * level;
	}

	/** Classic's goal for a level: 500 for level 1, 1000 for level 2. */
	public static long getLevelGoal(int level) {
		return 500L * level;
	}
}
