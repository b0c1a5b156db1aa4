/*
 * Acts as the base libGDX Game. The constructor stores the app name, version and callback in
 * static fields and resets landscape to false, so the newest instance's values are what every
 * class reads. create() runs initScreens() and then loadContent(), two hooks that subclasses can
 * override. getAspectRatio() divides the long side by the short side, choosing the sides by the
 * landscape flag.
 */
package com.calrilia.core.screens;

import com.calrilia.core.callback.Callback;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

public class BaseGame extends Game implements ApplicationListener {
	//Determines whether the game is currently in landscape orientation or not.
	public static boolean landscape;
	//The screen most recently passed to setCurrentScreen().
	@SuppressWarnings("unused")
	private BaseScreen currentScreen;
	
	public int portraitWidth = 480;
	public int portraitHeight = 854;
	public int landscapeWidth = 480;
	public int landscapeHeight = 640;
	
	public boolean ready = false;
	public boolean debugMode;
	
	public static String appName;
	public static String appVersion;
	
	public static Callback listener;
	
	public BaseGame(String appName, String appVersion, Callback listener) {
		landscape = false;
		BaseGame.appName = appName;
		BaseGame.appVersion = appVersion;
		BaseGame.listener = listener;
	}
	
	public static float getAspectRatio() {
	        // For a portrait 480x854 window this gives 854/480 ≈ 1.78, and the result is at least
	        // 1 while the flag matches the real orientation.
	        return landscape ? (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() : (float) Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
	}
	
	public void loadContent(){
	}
	
	final public void setCurrentScreen(BaseScreen screen) {
		currentScreen = screen;
	}
	
	public void onEnter() {
		
	}
	
	public void initScreens(){
	}

	@Override
	public void create() {
		initScreens();
		loadContent();
	}
	
	public void onGamePause() {
		
	}
	
	public void onGameResume() {
		
	}
}
