package com.swarmconnect;

/**
 * Stand-in for the Swarm sign-in, leaderboard and store service, which can't be had here: nobody
 * is ever signed in and the store sells nothing.
 */
public final class Swarm {

	public static boolean isEnabled() {
		return false;
	}

	public static void showLogin() {
		System.out.println("Swarm stand-in: no sign-in service");
	}

	public static void showStore() {
		System.out.println("Swarm stand-in: the store sells nothing");
	}
}
