/*
 * Desktop entry point: creates the ActionResolver, sizes the window from MyGame's world width and
 * height, and starts the libGDX loop with a MyGame built on the same resolver.
 */
package com.bratato.slotmachine;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.bratato.slotmachine.architecture.ActionResolver;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.stubs.DesktopActionResolver;

/**
 * The desktop start: runs the game in an 800x480 window with the ad stand-in.
 */
public class SlotMachineGame {
	/**
	 * Set in main before the application starts; being public and static, it can be reached
	 * without a reference to MyGame.
	 */
	public static ActionResolver resolver;

	public static void main(String[] args) {
		resolver = new DesktopActionResolver();
		LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
		config.title = "Slot Machine";
		config.width = MyGame.GAME_WIDTH;
		config.height = MyGame.GAME_HEIGHT;
		new LwjglApplication(new MyGame(resolver), config);
	}
}
