/*
 * Keeps the game's settings, each mode's progress and 8x8 board, the ten-entry score tables and
 * some statistics in static fields, mirrored to one libGDX Preferences store. load() reads every
 * value back with defaults for missing keys and allocates the board and score arrays that the
 * other methods index into, so it must run before addScore, qualifiesForLeaderboard or
 * saveStatistics. The setters and save methods only stage values with put calls, and
 * flushPreferences writes them out. Music control goes through the object passed to setMusic,
 * which setMusicEnabled and playMusic need to be set first.
 */
package com.bravenex.app.common;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Peripheral;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.d.a.game.GemMatchGame;
import com.d.a.mode.GameMode;
import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmLeaderboard;

public final class SaveData {
	/**
	 * One store for every key: settings keys have no prefix, progress keys start with prg, and
	 * statistics and score-table keys start with sts.
	 */
	private static Preferences prefs;
	private static Music music;
	public static boolean soundsEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean vibrationEnabled = true;
	private static String language = "";

	// CLASSIC MODE
	public static int classicLevel = 0;
	public static long classicPoints = 0;
	public static long classicLevelPoints = 0;
	/**
	 * Ten scores kept in descending order, index 0 the best, matched by index with
	 * classicScoreNames; loadStatistics creates both arrays, so they are null until load has run.
	 */
	public static long[] classicScores;
	public static String[] classicScoreNames;
	// TIME TRIAL MODE
	public static int timeTrialLevel = 0;
	public static long timeTrialPoints = 0;
	public static long timeTrialLevelPoints = 0;
	public static long[] timeTrialScores;
	public static String[] timeTrialScoreNames;
	public static float timeTrialTimeLeft = 0;

	// QUICK MODE
	public static int quickLevel = 0;
	public static long quickPoints = 0;
	public static long quickLevelPoints = 0;
	public static long[] quickScores;
	public static String[] quickScoreNames;
	public static float quickTime = 0;

	// INFINITE MODE
	public static int infiniteLevel = 0;
	public static long infinitePoints = 0;
	public static long infiniteLevelPoints = 0;
	public static float infiniteElapsedTime = 0;

	/**
	 * A missing key also loads as true; saveGameOverFlags writes all four flags together whenever
	 * any mode saves its progress.
	 */
	public static boolean isGameOverClassic = true;
	public static boolean isGameOverTimeTrial = true;
	public static boolean isGameOverQuick = true;
	public static boolean isGameOverInfinite = true;

	private static GameMode currentMode;

	/**
	 * Boards indexed [i][j] from 0 to 7, each with an attributes array of the same shape; every
	 * cell has its own preference key, for example prgClassicGems_3_5. Each load allocates new
	 * arrays and replaces the old ones.
	 */
	public static int[][] classicGems;
	public static int[][] classicGemAttributes;
	public static int[][] timeTrialGems;
	public static int[][] timeTrialGemAttributes;
	public static int[][] quickGems;
	public static int[][] quickGemAttributes;
	public static int[][] infiniteGems;
	public static int[][] infiniteGemAttributes;

	// STATISTICS
	private static int allGemsMatched = 0;
	private static int allSpecialGemsMatched = 0;
	private static int allPowerGemsMatched = 0;
	private static int allBestMoveScore = 0;

	static {
		// Runs when the class is first used, so Gdx.app must already be set by the libGDX backend
		// at that point, or this line throws and the class cannot load.
		prefs = Gdx.app.getPreferences(GemMatchGame.appName + ".savegame");
	}

	public static void load() {		
		soundsEnabled = prefs.getBoolean("soundsEnabled", true);
		musicEnabled = prefs.getBoolean("musicEnabled", true);
		vibrationEnabled = prefs.getBoolean("vibrationEnabled", true);
		language = prefs.getString("language", "");

		isGameOverClassic = prefs.getBoolean("prgIsGameOverClassic", true);
		isGameOverQuick = prefs.getBoolean("prgIsGameOverQuick", true);
		isGameOverTimeTrial = prefs.getBoolean("prgIsGameOverTimeTrial", true);
		isGameOverInfinite = prefs.getBoolean("prgIsGameOverInfinite", true);

		// LOAD CLASSIC PROGRESS
		classicLevel = prefs.getInteger("prgClassicLevel", 0);
		classicPoints = prefs.getLong("prgClassicPoints", 0);
		classicLevelPoints = prefs.getLong("prgClassicLevelPoints", 0);
		// A classic cell with no saved key reads as gem value 1 and attribute 0.
		classicGems = new int[8][8];
		classicGemAttributes = new int[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				classicGems[i][j] = prefs.getInteger("prgClassicGems_" + String.valueOf(i) + "_" + String.valueOf(j), 1);
				classicGemAttributes[i][j] = prefs.getInteger("prgClassicGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
			}
		}

		// loadStatistics is the step that creates the score arrays, so any later use of the score
		// tables depends on this full load call.
		loadTimeTrialProgress();
		loadQuickProgress();
		loadInfiniteProgress();
		loadStatistics();
	}

	/**
	 * Does nothing while vibration is off; on a device with no vibrator the requested duration is
	 * printed to standard output instead.
	 */
	public static void vibrate(int duration) {
		if (vibrationEnabled) {
			if (Gdx.input.isPeripheralAvailable(Peripheral.Vibrator))
				Gdx.input.vibrate(duration);
			else
				System.out.println("VIBRATION: " + duration);
		}
	}

	/**
	 * Inserts the score into the mode's ten-entry table, shifting lower entries down by one and
	 * dropping the last one. INFINITE and any other mode fall to the default branch and change
	 * nothing.
	 */
	public static void addScore(long score, String name, GameMode mode) {
		boolean inserted = false;
		switch (mode) {
		case CLASSIC:
			// The score goes to the online leaderboard only when it beats the current top entry
			// and the app runs on Android with Swarm enabled. This check runs before the table is
			// changed, so it compares against the previous best.
			if (score > classicScores[0]
					&& Gdx.app.getType() == ApplicationType.Android && Swarm.isEnabled())
				SwarmLeaderboard.submitScore(6945, score);
			// Example: with scores 500, 400, 300 and the rest lower, a score of 350 fails at i = 0
			// and i = 1 and matches at i = 2. Entries 2 to 8 move to slots 3 to 9, the old tenth
			// entry is lost, and 350 takes slot 2. Because the test is strict, a tie goes below
			// the existing equal score.
			for (int i = 0; i < 10; i++) {
				if (score > classicScores[i]) {
					for (int k = 9; k > i; k--) {
						classicScores[k] = classicScores[k - 1];
						classicScoreNames[k] = classicScoreNames[k - 1];
					}
					classicScores[i] = score;
					classicScoreNames[i] = name;
					inserted = true;
				}

				// Stops after the first insert; otherwise the same score would be compared again
				// with the shifted entries below it.
				if (inserted)
					break;
			}
			break;
		case TIME_TRIAL:
			if (score > timeTrialScores[0]
					&& Gdx.app.getType() == ApplicationType.Android && Swarm.isEnabled())
				SwarmLeaderboard.submitScore(6947, score);
			for (int i = 0; i < 10; i++) {
				if (score > timeTrialScores[i]) {
					for (int k = 9; k > i; k--) {
						timeTrialScores[k] = timeTrialScores[k - 1];
						timeTrialScoreNames[k] = timeTrialScoreNames[k - 1];
					}
					timeTrialScores[i] = score;
					timeTrialScoreNames[i] = name;
					inserted = true;
				}

				if (inserted)
					break;
			}
			break;
		case QUICK:
			if (score > quickScores[0]
					&& Gdx.app.getType() == ApplicationType.Android && Swarm.isEnabled())
				SwarmLeaderboard.submitScore(6949, score);
			for (int i = 0; i < 10; i++) {
				if (score > quickScores[i]) {
					for (int k = 9; k > i; k--) {
						quickScores[k] = quickScores[k - 1];
						quickScoreNames[k] = quickScoreNames[k - 1];
					}
					quickScores[i] = score;
					quickScoreNames[i] = name;
					inserted = true;
				}

				if (inserted)
					break;
			}
			break;
		// A mode without a table (INFINITE) leaves the scores unchanged and submits nothing.
		default:
			break;
		}
	}

	public static void setMusic(Music newMusic) {
		music = newMusic;
	}

	/**
	 * Plays at half volume, while sounds are enabled, and sets the pitch on that one playing
	 * instance through its id.
	 */
	public static void playSoundWithPitch(Sound sound, float pitch) {
		if (soundsEnabled) {
			long id = sound.play(0.5f);
			sound.setPitch(id, pitch);
		}
	}

	/**
	 * Stages all 64 cells of the chosen mode's board and attributes under keys built from the row
	 * and column indices. A mode without a case writes nothing.
	 */
	private static void saveGems(GameMode mode) {
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				switch (mode) {
				case CLASSIC:
					prefs.putInteger("prgClassicGems_" + String.valueOf(i) + "_" + String.valueOf(j), classicGems[i][j]);
					prefs.putInteger("prgClassicGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), classicGemAttributes[i][j]);
					break;
				case TIME_TRIAL:
					prefs.putInteger("prgTimeTrialGems_" + String.valueOf(i) + "_" + String.valueOf(j), timeTrialGems[i][j]);
					prefs.putInteger("prgTimeTrialGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), timeTrialGemAttributes[i][j]);
					break;
				case QUICK:
					prefs.putInteger("prgQuickGems_" + String.valueOf(i) + "_" + String.valueOf(j), quickGems[i][j]);
					prefs.putInteger("prgQuickGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), quickGemAttributes[i][j]);
					break;
				case INFINITE:
					prefs.putInteger("prgInfiniteGems_" + String.valueOf(i) + "_" + String.valueOf(j), infiniteGems[i][j]);
					prefs.putInteger("prgInfiniteGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), infiniteGemAttributes[i][j]);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Updates the field and stages the key; the value is only written to storage after
	 * flushPreferences.
	 */
	public static void setLanguage(String newLanguage) {
		language = newLanguage;
		prefs.putString("language", language);
	}

	public static void setSoundsEnabled(boolean enable) {
		SaveData.soundsEnabled = enable;
		prefs.putBoolean("soundsEnabled", soundsEnabled);
	}

	/**
	 * A score qualifies only if it is strictly greater than the tenth entry. For example, if
	 * scores[9] is 120, a score of 120 returns false and 121 returns true. On a fresh table every
	 * entry is 0, so any positive score qualifies.
	 */
	public static boolean qualifiesForLeaderboard(long score, GameMode mode) {
		boolean qualifies = true;
		switch (mode) {
		case CLASSIC:
			if (score <= classicScores[9])
				qualifies = false;
			break;
		case TIME_TRIAL:
			if (score <= timeTrialScores[9])
				qualifies = false;
			break;
		case QUICK:
			if (score <= quickScores[9])
				qualifies = false;
			break;
		// Infinite mode has no score table, so its scores never qualify, which matches addScore
		// ignoring it.
		case INFINITE:
			qualifies = false;
			break;
		default:
			qualifies = false;
			break;
		}
		return qualifies;
	}

	/**
	 * Writes the counters and all three score tables as indexed sts keys. The score arrays must
	 * already exist, which load guarantees.
	 */
	public static void saveStatistics() {
		prefs.putInteger("stsAllGemsMatched", allGemsMatched);
		prefs.putInteger("stsAllSpecialGemsMatched", allSpecialGemsMatched);
		prefs.putInteger("stsAllPowerGemsMatched", allPowerGemsMatched);
		prefs.putInteger("stsAllBestMoveScore", allBestMoveScore);
		for (int i = 0; i < 10; i++) {
			prefs.putLong("stsClassicScores_" + String.valueOf(i), classicScores[i]);
			prefs.putString("stsClassicScoresName_" + String.valueOf(i), classicScoreNames[i]);
			prefs.putLong("stsTimeTrialScores_" + String.valueOf(i), timeTrialScores[i]);
			prefs.putString("stsTimeTrialScoresName_" + String.valueOf(i), timeTrialScoreNames[i]);
			prefs.putLong("stsQuickScores_" + String.valueOf(i), quickScores[i]);
			prefs.putString("stsQuickScoresName_" + String.valueOf(i), quickScoreNames[i]);
		}

	}

	public static void setVibrationEnabled(boolean enable) {
		SaveData.vibrationEnabled = enable;
		prefs.putBoolean("vibrationEnabled", vibrationEnabled);
	}

	/**
	 * Each progress save also restages the game-over flags of all four modes, so the stored flags
	 * stay in step with the most recent save of any mode.
	 */
	public static void saveInfiniteProgress() {
		saveGameOverFlags();

		prefs.putInteger("prgInfiniteLevel", infiniteLevel);
		prefs.putLong("prgInfinitePoints", infinitePoints);
		prefs.putLong("prgInfiniteLevelPoints", infiniteLevelPoints);
		prefs.putFloat("prgInfiniteElapsedTime", infiniteElapsedTime);


		// SAVING GEMS
		saveGems(GameMode.INFINITE);
	}

	/**
	 * Starts or stops the track to match the new setting. Both branches call methods on the music
	 * object, so setMusic must have been called before this.
	 */
	public static void setMusicEnabled(boolean enable) {
		musicEnabled = enable;
		if (musicEnabled) {
			if (!music.isPlaying())
				music.play();
		} else {
			if (music.isPlaying())
				music.stop();
		}
		prefs.putBoolean("musicEnabled", musicEnabled);
	}

	public static void saveQuickProgress() {
		saveGameOverFlags();

		prefs.putInteger("prgQuickLevel", quickLevel);
		prefs.putLong("prgQuickPoints", quickPoints);
		prefs.putLong("prgQuickLevelPoints", quickLevelPoints);
		prefs.putFloat("prgQuickTime", quickTime);

		// SAVING GEMS
		saveGems(GameMode.QUICK);
	}

	public static void saveTimeTrialProgress() {
		saveGameOverFlags();

		prefs.putInteger("prgTimeTrialLevel", timeTrialLevel);
		prefs.putLong("prgTimeTrialPoints", timeTrialPoints);
		prefs.putLong("prgTimeTrialLevelPoints", timeTrialLevelPoints);
		// Stored as a float, and loadTimeTrialProgress reads it back with getFloat.
		prefs.putFloat("prgTimeTrialTimeLeft", timeTrialTimeLeft);


		// SAVING GEMS
		saveGems(GameMode.TIME_TRIAL);
	}

	public static void saveClassicProgress() {
		saveGameOverFlags();

		prefs.putInteger("prgClassicLevel", classicLevel);
		prefs.putLong("prgClassicPoints", classicPoints);
		prefs.putLong("prgClassicLevelPoints", classicLevelPoints);

		// SAVING GEMS
		saveGems(GameMode.CLASSIC);
	}

	/**
	 * Stages all four settings in one call, using the same keys as the individual setters.
	 */
	public static void saveSettings() {
		prefs.putBoolean("soundsEnabled", soundsEnabled);
		prefs.putBoolean("musicEnabled", musicEnabled);
		prefs.putBoolean("vibrationEnabled", vibrationEnabled);
		prefs.putString("language", language);
	}

	/**
	 * Calls to put only hold values in the store until this runs; a save that is never followed by
	 * a flush is not kept in storage.
	 */
	public static void flushPreferences() {
		prefs.flush();
	}

	public static String getLanguage() {
		return language;
	}

	/**
	 * Plays only when music is enabled and not already playing, so repeated calls do not restart
	 * the track.
	 */
	public static void playMusic() {
		if (musicEnabled && !music.isPlaying())
			music.play();
	}

	public static Music getMusic() {
		return music;
	}

	public static GameMode getCurrentMode() {
		return currentMode;
	}

	/**
	 * Missing score keys read as 0 and missing names as PLAYER, so a fresh install starts with ten
	 * zero scores.
	 */
	private static void loadStatistics() {
		allGemsMatched = prefs.getInteger("stsAllGemsMatched", 0);
		allSpecialGemsMatched = prefs.getInteger("stsAllSpecialGemsMatched", 0);
		allPowerGemsMatched = prefs.getInteger("stsAllPowerGemsMatched", 0);
		allBestMoveScore = prefs.getInteger("stsAllBestMoveScore", 0);

		classicScores = new long[10];
		classicScoreNames = new String[10];
		timeTrialScores = new long[10];
		timeTrialScoreNames = new String[10];
		quickScores = new long[10];
		quickScoreNames = new String[10];
		for (int i = 0; i < 10; i++) {
			classicScores[i] = prefs.getLong("stsClassicScores_" + String.valueOf(i), 0);
			classicScoreNames[i] = prefs.getString("stsClassicScoresName_" + String.valueOf(i), "PLAYER");
			timeTrialScores[i] = prefs.getLong("stsTimeTrialScores_" + String.valueOf(i), 0);
			timeTrialScoreNames[i] = prefs.getString("stsTimeTrialScoresName_" + String.valueOf(i), "PLAYER");
			quickScores[i] = prefs.getLong("stsQuickScores_" + String.valueOf(i), 0);
			quickScoreNames[i] = prefs.getString("stsQuickScoresName_" + String.valueOf(i), "PLAYER");
		}
	}


	private static void loadInfiniteProgress() {
		infiniteLevel = prefs.getInteger("prgInfiniteLevel", 0);
		infinitePoints = prefs.getLong("prgInfinitePoints", 0);
		infiniteLevelPoints = prefs.getLong("prgInfiniteLevelPoints", 0);
		infiniteElapsedTime = prefs.getFloat("prgInfiniteElapsedTime", 0);
		infiniteGems = new int[8][8];
		infiniteGemAttributes = new int[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				// Unlike classic mode, a missing cell here reads as gem value 0.
				infiniteGems[i][j] = prefs.getInteger("prgInfiniteGems_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
				infiniteGemAttributes[i][j] = prefs.getInteger("prgInfiniteGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
			}
		}
	}

	private static void loadQuickProgress() {
		quickLevel = prefs.getInteger("prgQuickLevel", 0);
		quickPoints = prefs.getLong("prgQuickPoints", 0);
		quickLevelPoints = prefs.getLong("prgQuickLevelPoints", 0);
		quickTime = prefs.getFloat("prgQuickTime", 0);
		quickGems = new int[8][8];
		quickGemAttributes = new int[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				quickGems[i][j] = prefs.getInteger("prgQuickGems_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
				quickGemAttributes[i][j] = prefs.getInteger("prgQuickGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
			}
		}
	}

	private static void loadTimeTrialProgress() {
		timeTrialLevel = prefs.getInteger("prgTimeTrialLevel", 0);
		timeTrialPoints = prefs.getLong("prgTimeTrialPoints", 0);
		timeTrialLevelPoints = prefs.getLong("prgTimeTrialLevelPoints", 0);
		timeTrialTimeLeft = prefs.getFloat("prgTimeTrialTimeLeft", 0);
		timeTrialGems = new int[8][8];
		timeTrialGemAttributes = new int[8][8];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 8; j++) {
				timeTrialGems[i][j] = prefs.getInteger("prgTimeTrialGems_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
				timeTrialGemAttributes[i][j] = prefs.getInteger("prgTimeTrialGemsAttributes_" + String.valueOf(i) + "_" + String.valueOf(j), 0);
			}
		}

	}

	/**
	 * Shared by all four progress saves, so saving one mode also writes the current flags of the
	 * other three modes.
	 */
	private static void saveGameOverFlags() {
		prefs.putBoolean("prgIsGameOverClassic", isGameOverClassic);
		prefs.putBoolean("prgIsGameOverTimeTrial", isGameOverTimeTrial);
		prefs.putBoolean("prgIsGameOverQuick", isGameOverQuick);
		prefs.putBoolean("prgIsGameOverInfinite", isGameOverInfinite);
	}
}
