/*
 * Maps gem ids to atlas region names and to drawables. Both maps are filled once, in a static
 * initializer, when the class is first used. Gem looks up gemNames to pick its texture region and
 * to print itself, so any id a Gem is built with needs a key here.
 */
package com.d.a.board;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bravenex.app.common.Assets;

import java.util.HashMap;
import java.util.Map;

/**
 * Encapsulate the textures to use for gem actors
 */
final class GemTextures {
  /**
   * Keys are -1 and 1 through 7, with no 0, so any other id gives null. The -1 entry is the id the
   * board gives a gem that is leaving.
   */
  static Map<Integer, String> gemNames;
  private static Map<Integer, TextureRegionDrawable> gemDrawables;

  static {
    gemNames = new HashMap<>();
    gemNames.put(-1, "empty");
    gemNames.put(1, "gemBlue");
    gemNames.put(2, "gemGreen");
    gemNames.put(3, "gemOrange");
    gemNames.put(4, "gemPurple");
    gemNames.put(5, "gemRed");
    gemNames.put(6, "gemWhite");
    gemNames.put(7, "gemYellow");

    // The initializer calls Assets.gemsAtlas, so the atlas must already be loaded when this class
    // is first touched, or class initialization fails.
    gemDrawables = new HashMap<>();
    gemDrawables.put(-1, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(1, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(2, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(3, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(4, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(5, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(6, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
    gemDrawables.put(7, new TextureRegionDrawable(Assets.gemsAtlas.findRegion("empty")));
  }
}
