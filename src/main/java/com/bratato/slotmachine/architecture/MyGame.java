package com.bratato.slotmachine.architecture;

import com.badlogic.gdx.Input.Keys;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.screens.CompanyScreen;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.screens.LevelSelectionScreen;
import com.bratato.slotmachine.screens.PayTableScreen;

/**
 * This class represents the Game object. It is the glue which manages different screens
 */
public class MyGame extends Game {
	public static final int GAME_WIDTH = 800;
	public static final int GAME_HEIGHT = 480;
	
	/**
	 * Instantiates new MyGame object
	 * @param resolver An implementation that performs platform specific actions
	 */
	public MyGame(ActionResolver resolver) {
		super(resolver);
	}
	
	@Override
	public boolean keyDown(int keycode) {
		// Returns false for every key, so the back event is never reported as handled.
		if(keycode == Keys.BACK) {
			if(getScreen() instanceof LevelSelectionScreen) {
				ManageUserData.getInstance().saveUserData();
				System.exit(0);
			}
			// These are separate ifs that read the screen after each change. The pay-table check
			// comes last, so one press on the pay table goes to the game and does not continue on
			// to the level selector.
			if(getScreen() instanceof GameScreen) {
				this.setScreen(new LevelSelectionScreen(this, MyScreen.Screen_Names.LEVEL_SELECTOR));
			}
			if(getScreen() instanceof PayTableScreen) {
				this.setScreen(new GameScreen(this, MyScreen.Screen_Names.GAME));
			}
		}
		return false;
	}

	@Override
	public MyScreen getStartScreen() {
		return new CompanyScreen(this, MyScreen.Screen_Names.COMPANY);
	}
	
	@Override
	public void create() {
		super.create();
	}
}
