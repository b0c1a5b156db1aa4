package com.d.a.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.calrilia.core.callback.Callback;
import com.d.a.game.GemMatchGame;

/**
 * Desktop start. Its Callback is a stand-in for the phone's platform: the store, leaderboard and
 * social pages can't be had on the desktop, so each request only logs one line naming it.
 */
public final class DesktopLauncher implements Callback {

  public static void main(String[] args) {
    Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
    config.setTitle("Gem Match");
    config.setWindowedMode(480, 854);
    config.setResizable(false);
    new Lwjgl3Application(new GemMatchGame(new DesktopLauncher()), config);
  }

  private static void log(String request) {
    System.out.println("Platform request: " + request + " (not available on the desktop)");
  }

  @Override
  public void onLoaded() {
    log("loaded");
  }

  @Override
  public void onFailed() {
    log("failed");
  }

  @Override
  public void onCancelled() {
    log("cancelled");
  }

  @Override
  public void onMoreGames() {
    log("more games");
  }

  @Override
  public void onOnlineScores() {
    log("online scores");
  }

  @Override
  public void onSocial() {
    log("social pages");
  }
}
