/*
 * The first screen. It loads its own atlas because Assets is not filled yet, and reads the stored
 * progress into PlayerInfo. After two seconds or a tap it switches to LoadingScreen and frees its
 * texture.
 */
package com.bratato.slotmachine.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.PlayerInfo;

/**
 * The start screen: shows the company for a short time, or until a tap, while the player's
 * progress is read, then goes on to the loading screen.
 */
public class CompanyScreen extends MyScreen {
	private static final float SHOW_TIME = 2f;

	private float time;
	private final Sprite company;

	public CompanyScreen(MyGame game, Screen_Names name) {
		super(game, name);
		company = new TextureAtlas("data/packed/loadingScreen/pack.atlas").createSprite("COMPANY");
		PlayerInfo.getInsance().loadData();
	}

	@Override
	public void update(float delta) {
		time += delta;
		if (time >= SHOW_TIME || Gdx.input.justTouched()) {
			game.setScreen(new LoadingScreen(game, Screen_Names.LOADING));
			// Freed after the switch: Game.render draws whichever screen update left set, so this
			// sprite is not drawn again.
			company.getTexture().dispose();
		}
	}

	@Override
	public void render(SpriteBatch batch, float delta) {
		batch.begin();
		company.draw(batch);
		batch.end();
	}

	@Override
	public void initMusic() {

	}
}
