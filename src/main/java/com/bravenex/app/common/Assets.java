/*
 * Loads the game's assets in two stages and keeps them in public static fields. loadAssets builds
 * the UI skin, the background and the loading image at once, then queues the remaining paths on
 * the inherited manager. Once the manager reports full progress, fetchLoadedAssets copies the
 * queued assets into the fields; until then those fields stay unset. unloadAssets releases the
 * same queued paths. The language pack follows SaveData.getLanguage() in each of the three
 * methods, so that value must not change between them.
 */
package com.bravenex.app.common;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bravenex.app.text.LocalizedStrings;

/**
 * Holds game assets in static fields; fetchLoadedAssets fills them from the manager once loading
 * has finished.
 */
public final class Assets extends com.calrilia.core.assets.Assets {
	/**
	 * backgroundRegion and loadingRegion are built directly in loadAssets; socialIconsRegion is
	 * set only by fetchLoadedAssets.
	 */
	public static TextureRegion backgroundRegion;
	public static TextureRegion loadingRegion;
	public static TextureRegion socialIconsRegion;

	/**
	 * Filled by fetchLoadedAssets; langAtlas is set only when the language check there passes.
	 */
	public static TextureAtlas gemsAtlas;
	public static TextureAtlas progressBarAtlas;
	public static TextureAtlas screensAtlas;
	public static TextureAtlas langAtlas;

	public static Skin uiSkin;

	/**
	 * music is set to loop each time it is fetched.
	 */
	public static Music music;
	public static Sound matchSound;

	/**
	 * These paths are the manager's keys, so load, unload and get must use the very same strings.
	 */
	private static String loadingScreenPath = "data/gfx/loadingscreen/loadingscreen.jpg";
	private static String loadingImagePath = "data/gfx/loadingscreen/loading.png";
	private static String socialIconsPath = "data/gfx/socialicons.png";
	private static String gemsAtlasPath = "data/gfx/gems/gems.atlas";
	private static String progressBarAtlasPath = "data/gui/progressbar.atlas";
	private static String screensAtlasPath = "data/gfx/background/screens.atlas";
	private static String langPackPath = "data/common/images/lang/pack";

	private static String uiSkinPath = "data/gui/uiskin.json";

	private static String musicPath = "data/snd/music/music.mp3";
	private static String fallSoundPath = "data/snd/fx/fall.ogg";
	private static String matchSoundPath = "data/snd/fx/match.ogg";

	public static LocalizedStrings store = new LocalizedStrings();

	@Override
	public final void loadAssets() {
		super.loadAssets();

		//Fonts
		uiSkin = new Skin(Gdx.files.internal(uiSkinPath));
		// Linear filtering on both font textures smooths the glyphs when they are scaled.
		uiSkin.getFont("def").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		uiSkin.getFont("def72").getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		// Takes the 480 by 854 area at the texture's top-left corner. These textures are made
		// directly rather than through the manager, so manager.unload does not release them.
		backgroundRegion = new TextureRegion(new Texture(Gdx.files.internal(loadingScreenPath)), 0, 0, 480, 854);
		backgroundRegion.getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);

		loadingRegion = new TextureRegion(new Texture(Gdx.files.internal(loadingImagePath)));
		
		// Queued only; nothing is readable through get until the manager has finished loading.
		manager.load(gemsAtlasPath, TextureAtlas.class);
		manager.load(progressBarAtlasPath, TextureAtlas.class);
		manager.load(screensAtlasPath, TextureAtlas.class);
		manager.load(socialIconsPath, Texture.class);

		// The language pack is queued only under this check; the unload in unloadAssets and the get
		// in fetchLoadedAssets use the same check and must stay in step with it.
		if ("".equals(SaveData.getLanguage()))
			manager.load(langPackPath, TextureAtlas.class);

		// Sounds
		manager.load(musicPath, Music.class);
		manager.load(fallSoundPath, Sound.class);
		manager.load(matchSoundPath, Sound.class);
	}

	@Override
	public final void registerLoaders() {
		super.registerLoaders();
		// Each loader turns paths into files through the inherited resolver.
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
		manager.setLoader(Texture.class, new TextureLoader(resolver));
		manager.setLoader(Music.class, new MusicLoader(resolver));
		manager.setLoader(Sound.class, new SoundLoader(resolver));
	}

	@Override
	public final void unloadAssets() {
		super.unloadAssets();

		// Unloads the same paths queued in loadAssets; keep the two lists matching.
		manager.unload(gemsAtlasPath);
		manager.unload(progressBarAtlasPath);
		manager.unload(screensAtlasPath);
		manager.unload(socialIconsPath);

		if ("".equals(SaveData.getLanguage()))
			manager.unload(langPackPath);

		manager.unload(musicPath);
		manager.unload(fallSoundPath);
		manager.unload(matchSoundPath);
	}

	@Override
	public final void fetchLoadedAssets() {
		super.fetchLoadedAssets();

		// Leaves every field untouched until all queued assets are done. For example, with 7 of 8
		// assets loaded, progress is 0.875 and the method returns.
		if (manager.getProgress() < 1)
			return;

		gemsAtlas = manager.get(gemsAtlasPath, TextureAtlas.class);
		progressBarAtlas = manager.get(progressBarAtlasPath, TextureAtlas.class);
		screensAtlas = manager.get(screensAtlasPath, TextureAtlas.class);
		// The region covers the whole social icons texture.
		socialIconsRegion = new TextureRegion(manager.get(socialIconsPath, Texture.class));

		if ("".equals(SaveData.getLanguage()))
			langAtlas = manager.get(langPackPath, TextureAtlas.class);

		music = manager.get(musicPath, Music.class);
		music.setLooping(true);

		matchSound = manager.get(matchSoundPath, Sound.class);
	}
}
