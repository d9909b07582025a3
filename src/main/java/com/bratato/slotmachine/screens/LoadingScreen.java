/*
 * Shows the splash screen while an AssetManager loads the game atlases, music and sound effects,
 * then waits for a tap. Loads are queued in the constructor and advanced by manager.update on each
 * update; once it reports completion, a tap hands the manager to Assets.load, opens the
 * level-selection screen and disposes the splash atlas. render swaps the animated loading text for
 * the tap-to-play prompt on the same flag.
 */
package com.bratato.slotmachine.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.utils.GenericAnimation;

public class LoadingScreen extends MyScreen {

    private float animationTime;

    private boolean showTapToPlay = false;

    /**
     * Queued loads run incrementally, a slice per manager.update call, so frames keep rendering
     * during loading.
     */
    private AssetManager manager = new AssetManager();

    /**
     * Loaded at once, outside the manager, so the splash sprites exist for the very first frame.
     */
    private TextureAtlas loadingTextureAtlas = new TextureAtlas("data/packed/loadingScreen/pack.atlas");
    private Sprite splashBackground ;
    private Sprite loadingText ;
    private Sprite tapToPlay ;

    private GenericAnimation<TextureAtlas.AtlasSprite> loadingDotsAnimation;

    public LoadingScreen(MyGame game, Screen_Names name) {
        super(game, name);

        manager.load("data/packed/png/pack.atlas", TextureAtlas.class);
        manager.load("data/packed/UIPacked/pack.atlas", TextureAtlas.class);
        manager.load("data/music/gamplay.ogg", Music.class);
        manager.load("data/music/menu.ogg", Music.class);

        // Sound effects are queued as Music rather than Sound, so each is streamed like the two
        // music tracks.
        manager.load("data/music/SFX/2xmultiplier.ogg", Music.class);
        manager.load("data/music/SFX/4xspin.ogg", Music.class);
        manager.load("data/music/SFX/bet.ogg", Music.class);
        manager.load("data/music/SFX/bigwin.ogg", Music.class);
        manager.load("data/music/SFX/bonus.ogg", Music.class);
        manager.load("data/music/SFX/bonusboxopen.ogg", Music.class);
        manager.load("data/music/SFX/bonusresult.ogg", Music.class);
        manager.load("data/music/SFX/sellCollectible.ogg", Music.class);
        manager.load("data/music/SFX/button.ogg", Music.class);
        manager.load("data/music/SFX/combo.ogg", Music.class);
        manager.load("data/music/SFX/dailyreward.ogg", Music.class);
        manager.load("data/music/SFX/jackpot.ogg", Music.class);
        manager.load("data/music/SFX/levelup.ogg", Music.class);
        manager.load("data/music/SFX/nothaveenoughmoney.ogg", Music.class);
        manager.load("data/music/SFX/popup1.ogg", Music.class);
        manager.load("data/music/SFX/popup2.ogg", Music.class);
        manager.load("data/music/SFX/spinning1.ogg", Music.class);
        manager.load("data/music/SFX/spinning2.ogg", Music.class);
        manager.load("data/music/SFX/spinning3.ogg", Music.class);

        splashBackground = loadingTextureAtlas.createSprite("SPLASH SCREEN");
        loadingText = loadingTextureAtlas.createSprite("SPLASHSCREENLOADING");
        tapToPlay = loadingTextureAtlas.createSprite("TAPTOPLAY");


        // The three dot frames come from the splash atlas and are picked by loadingDotsAnimation
        // from the accumulated animationTime.
        TextureAtlas.AtlasSprite[] loadingSprites = new TextureAtlas.AtlasSprite[]{
                new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD1")),
                new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD2")),
                new TextureAtlas.AtlasSprite(loadingTextureAtlas.findRegion("LOAD3")),
        };


        loadingDotsAnimation = new GenericAnimation<TextureAtlas.AtlasSprite>(0.3f,loadingSprites);


    }

    @Override
    public void update(float delta) {
        animationTime += delta;
        // manager.update returns true only once every queued asset has loaded; until then touches
        // are ignored.
        if (manager.update()){
            showTapToPlay = true;
            if (Gdx.input.justTouched()) {
                // Assets must be filled from the manager before LevelSelectionScreen is built,
                // because its fields read Assets sprites at construction.
                Assets.load(manager);
                game.setScreen(new LevelSelectionScreen(game, Screen_Names.LEVEL_SELECTOR));
                // The splash atlas is freed only after the switch, since its sprites are what this
                // screen renders until then.
                loadingTextureAtlas.dispose();
            }
        }
    }


    @Override
    public void render(SpriteBatch batch, float delta) {
        batch.begin();
        splashBackground.draw(batch);
        if (showTapToPlay){
            tapToPlay.draw(batch);
        }else {
            loadingText.draw(batch);
            loadingDotsAnimation.getKeyFrame(animationTime,0).draw(batch);
        }
        batch.end();
    }

    @Override
    public void initMusic() {

    }
}
