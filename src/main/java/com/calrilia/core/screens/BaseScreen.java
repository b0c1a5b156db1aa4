/*
 * Base for screens that draw a background stage under an interactive stage, both scaled from the
 * game's portrait size. show() fades both roots in from full transparency and sends input through
 * a multiplexer. transitionTo() drops input and either switches at once or starts a fade-out, and
 * render() then hands the game to the next screen once fadeTime reaches fadeDuration. Each frame
 * render() also polls back or escape while an input processor is set. resize() keeps the design
 * width (portrait) or height (landscape) fixed and stretches the other axis to the window's aspect
 * ratio.
 */
package com.calrilia.core.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

public abstract class BaseScreen implements Screen {
    /**
     * Used for the fade-in, the fade-out and the timer in render(), so both directions take 0.25
     * seconds.
     */
    final float fadeDuration = 0.25f;

    public BaseGame game;
    public Skin skin;
    /**A stage for overlaying actors on top of the entire background.**/
    public Stage backgroundStage;
    /**A stage for HUD and user interaction.**/
    public Stage stage;
    
    float fadeTime = 0;
    boolean fading;
    BaseScreen nextScreen;

    public BaseScreen(BaseGame game, TextureRegion background, Skin skin) {
        this.game = game;
        this.skin = skin;

        // Both stages start with a 480x854 world from the game's fields, and resize() replaces
        // that size.
        stage = new Stage(new StretchViewport(game.portraitWidth, game.portraitHeight));
        backgroundStage = new Stage(new StretchViewport(game.portraitWidth, game.portraitHeight));

        // The image takes the region's own size and sits at the origin of the background stage.
        Image backgroundImage = new Image(background);
        backgroundStage.addActor(backgroundImage);
    }
    
    public BaseScreen(BaseGame game, Skin skin) {
        this.game = game;
        this.skin = skin;

        stage = new Stage(new StretchViewport(game.portraitWidth, game.portraitHeight));
        backgroundStage = new Stage(new StretchViewport(game.portraitWidth, game.portraitHeight));
    }
    
    /**Called when the user presses the back or escape key. Override to change behavior**/
    public void onBackPressed(){
    	Gdx.app.exit();
    }
    
    final public void transitionTo(BaseScreen nextScreen){
    	transitionTo(nextScreen, true);
    }
    
    final public void transitionTo(BaseScreen nextScreen, boolean animate){
    	// With no processor set, render() stops checking for back or escape, so a repeated key
    	// press cannot start a second transition during the fade.
    	Gdx.input.setInputProcessor(null);
    	// Record this screen as the game's current screen
        game.setCurrentScreen(this);
        if (animate){
        	this.nextScreen = nextScreen;
    		fading = true;
    		// The fades advance only through the act() calls in render().
    		stage.getRoot().addAction(Actions.fadeOut(fadeDuration));
    		backgroundStage.getRoot().addAction(Actions.fadeOut(fadeDuration));
    	} else {
    		// Game.setScreen hides this screen and shows the next one at once, with no fade.
    		game.setScreen(nextScreen);
    	}
    }

    @Override
    public void dispose() {
        stage.dispose();
        backgroundStage.dispose();
    }

    @Override
    public void hide() {
    	Gdx.input.setInputProcessor(null);
    }

    @Override
    public void pause() {
    }

    @Override
    public void render(float delta) {
        // The step is capped at 1/30 s, so after a long stall the actions advance about 33 ms per
        // frame at most.
        stage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        backgroundStage.act(Math.min(Gdx.graphics.getDeltaTime(), 1 / 30f));
        
        if (fading){
        	fadeTime += delta;
        	// At 60 fps each frame adds about 0.0167, so the switch comes after roughly 15 frames.
        	// fading is not cleared here but in show().
        	if (fadeTime >= fadeDuration){
        		game.setScreen(nextScreen);
        	}
        }

        // The key is polled rather than handled as an event, so holding it calls onBackPressed()
        // on every frame while a processor is set.
        if (Gdx.input.getInputProcessor() != null)
	        if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
	        	onBackPressed();
	        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Debug lines show only in debug mode, whatever the tables asked for.
        stage.getRoot().setDebug(game.debugMode, true);
        backgroundStage.getRoot().setDebug(game.debugMode, true);
        // The background stage is drawn first, so the interactive stage appears on top of it.
        backgroundStage.draw();
        stage.draw();
    }

    @Override
    public void resize(int x, int y) {
        // Landscape keeps the height at 854 and widens the world by the aspect ratio. The camera's
        // x is still half of portraitWidth.
        if (BaseGame.landscape) {
        	stage.getViewport().setWorldSize(game.portraitHeight * BaseGame.getAspectRatio(), game.portraitHeight); stage.getViewport().update(x, y);
            stage.getCamera().position.set(game.portraitWidth / 2, game.portraitHeight / 2, 0);
            
        	backgroundStage.getViewport().setWorldSize(game.portraitHeight * BaseGame.getAspectRatio(), game.portraitHeight); backgroundStage.getViewport().update(x, y);
            backgroundStage.getCamera().position.set(game.portraitWidth / 2, game.portraitHeight / 2, 0);
        } else {
        	// For a 720x1440 window the aspect ratio is 2.0, which gives a 480x960 world. The
        	// camera is centred at (240, 427), so the extra 106 units are split between the top
        	// and the bottom.
        	stage.getViewport().setWorldSize(game.portraitWidth, game.portraitWidth * BaseGame.getAspectRatio()); stage.getViewport().update(x, y);
            stage.getCamera().position.set(game.portraitWidth / 2, game.portraitHeight / 2, 0);
            
        	backgroundStage.getViewport().setWorldSize(game.portraitWidth, game.portraitWidth * BaseGame.getAspectRatio()); backgroundStage.getViewport().update(x, y);
            backgroundStage.getCamera().position.set(game.portraitWidth / 2, game.portraitHeight / 2, 0);
        }
    }

    @Override
    public void resume() {
    	
    }

    @Override
    public void show() {
    	// This resets the transition state, so a screen that faded out earlier starts clean when
    	// it is shown again.
    	fadeTime = 0;
    	fading = false;
    	
    	// Alpha is set to 0 so the fade-in always starts from invisible, including after a
    	// fade-out has left it at 0.
    	stage.getRoot().setColor(1f, 1f, 1f, 0f);
    	backgroundStage.getRoot().setColor(1f, 1f, 1f, 0f);
    	
    	stage.getRoot().addAction(Actions.fadeIn(fadeDuration));
    	backgroundStage.getRoot().addAction(Actions.fadeIn(fadeDuration));
    	
        // The interactive stage receives events first, and the background stage gets only those
        // the interactive stage does not handle.
        InputMultiplexer inputMultiplexer = new InputMultiplexer(stage, backgroundStage);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // This keeps the Android back key from leaving the app directly, so the check in render()
        // can call onBackPressed().
        Gdx.input.setCatchBackKey(true);
    }

}
