package com.swarmconnect;

/**
 * Stand-in for Swarm's leaderboards: with nobody signed in, a score goes nowhere.
 */
public final class SwarmLeaderboard {

	public static void submitScore(int leaderboardId, long score) {
		System.out.println("Swarm stand-in: score " + score + " for leaderboard " + leaderboardId + " not sent");
	}
}
