package com.d.a.mode;

/**
 * The four ways to play; each keeps its own progress and save slot.
 */
public enum GameMode {
	CLASSIC,
	TIME_TRIAL,
	QUICK,
	INFINITE
}
