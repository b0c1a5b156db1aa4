/*
 * Sets up one shared asset manager whose texture, atlas, music and sound loaders all find files
 * through a resolver built for a single 480x854 resolution. The constructor assigns the static
 * resolver and manager, registers the loaders and then calls loadAssets(), so each new instance
 * replaces the static fields.
 */
package com.calrilia.core.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ResolutionFileResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class Assets {
	public static ResolutionFileResolver resolver;
	public static AssetManager manager;

	public Assets() {
		//resolve asset files against the standard 480x854 resolution
		ResolutionFileResolver.Resolution standardResolution = new ResolutionFileResolver.Resolution(480, 854 , ".480x854");
		resolver = new ResolutionFileResolver(new InternalFileHandleResolver(), standardResolution);
		
		manager = new AssetManager();
		// Must run after both static fields are assigned, because registerLoaders() reads manager
		// and resolver and would throw a NullPointerException on a null manager.
		registerLoaders();
		loadAssets();
	}
	
	public void unloadAssets() {
		
	}
	
	public void loadAssets() {
		
	}
	
	public void fetchLoadedAssets() {
		
	}
	
	public void registerLoaders() {
		// Passing the resolver means every load of these four types through manager resolves its
		// path through the 480x854 resolution.
		manager.setLoader(TextureAtlas.class, new TextureAtlasLoader(resolver));
		manager.setLoader(Texture.class, new TextureLoader(resolver));
		manager.setLoader(Music.class, new MusicLoader(resolver));
		manager.setLoader(Sound.class, new SoundLoader(resolver));
	}
}
