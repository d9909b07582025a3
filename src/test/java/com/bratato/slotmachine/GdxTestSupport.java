/*
 * Starts the game once per JVM on libGDX's headless backend, with GL, Graphics and Input replaced
 * by Mockito mocks, and walks it to the theme selector the way a player would. Every helper goes
 * through frame, which updates the shared tween manager and then the current screen, so tweens and
 * screen logic move forward exactly as far as the test asks. tap stubs a touch for one frame, and
 * newPlayerAtTheSlotMachine resets the saved data and the PlayerInfo singleton before each test.
 * All state is static and shared between test classes, so tests rely on that reset rather than on
 * running in any order.
 */
package com.bratato.slotmachine;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.bratato.slotmachine.architecture.ActionResolver;
import com.bratato.slotmachine.architecture.Game;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.objects.PopUp;
import com.bratato.slotmachine.screens.CompanyScreen;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.screens.LevelSelectionScreen;

import org.junit.Assume;
import org.junit.BeforeClass;

import java.io.File;
import java.nio.file.Files;

/**
 * Runs the game on libGDX's headless backend with a mocked GL, and starts it once per JVM as a
 * player would: company screen, loading screen, a tap, the theme selector. Taps go through a
 * mocked Input in world coordinates.
 */
public abstract class GdxTestSupport {
	protected static MyGame game;
	protected static ActionResolver resolver;
	/** The screen the start reached, and what the player had when it showed. */
	protected static MyScreen firstRunScreen;
	protected static int firstRunMoney, firstRunLevel;

	@BeforeClass
	public static void startGame() throws Exception {
		// On other architectures every test is skipped instead of failing.
		Assume.assumeTrue("libGDX 1.5.5 natives are x86 only", System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
		// Later test classes reuse the game that is already running, because the headless
		// application and the Assets are set up only once.
		if (game != null)
			return;
		File home = Files.createTempDirectory("slotmachine-home").toFile();
		// Pointing user.home at a fresh temp directory keeps preferences saved during the tests
		// out of the real home directory.
		System.setProperty("user.home", home.getPath());
		new HeadlessApplication(new ApplicationAdapter() {
		});
		// The mocks are installed after the backend is created, so they replace the instances it
		// set, and all GL calls from drawing do nothing.
		Gdx.gl = Gdx.gl20 = mock(GL20.class);
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getWidth()).thenReturn(MyGame.GAME_WIDTH);
		when(Gdx.graphics.getHeight()).thenReturn(MyGame.GAME_HEIGHT);
		Gdx.input = mock(Input.class);
		resolver = mock(ActionResolver.class);
		// The static resolver has to be set before MyGame is created, in case construction uses
		// it.
		SlotMachineGame.resolver = resolver;

		game = new MyGame(resolver);
		game.setScreen(new CompanyScreen(game, MyScreen.Screen_Names.COMPANY));
		// Each tap runs one frame, so up to 1000 frames of taps move through the company and
		// loading screens; the loop stops as soon as the selector shows.
		for (int i = 0; i < 1000 && !(game.getScreen() instanceof LevelSelectionScreen); i++)
			tap(400, 240);
		firstRunScreen = game.getScreen();
		firstRunMoney = player().getTotalMoney();
		firstRunLevel = player().getUserLevel();
	}

	/**
	 * One frame as Game.render runs it, without the drawing.
	 */
	protected static void frame(float delta) {
		// Tweens are updated before the screen, so callbacks such as the wheel's payout run before
		// that frame's update.
		Game.tweenManager.update(delta);
		game.getScreen().update(delta);
	}

	protected static void frames(float seconds) {
		// This runs about seconds / 0.05 frames; 0.6 gives roughly twelve. Float accumulation can
		// add one extra frame.
		for (float t = 0; t < seconds; t += 0.05f)
			frame(0.05f);
	}

	protected static void tap(float x, float y) {
		when(Gdx.input.justTouched()).thenReturn(true);
		when(Gdx.input.getX()).thenReturn((int) x);
		// Input reports y downward from the top, so a world y is flipped to GAME_HEIGHT - 1 - y.
		when(Gdx.input.getY()).thenReturn((int) (MyGame.GAME_HEIGHT - 1 - y));
		frame(0.05f);
		// The touch is cleared after the frame, so later frames do not see it as another tap.
		when(Gdx.input.justTouched()).thenReturn(false);
	}

	protected static void tap(Sprite sprite) {
		Rectangle r = sprite.getBoundingRectangle();
		// Taps the centre of the sprite's current bounds, so sprites that are moving or scaled are
		// hit where they are now.
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/**
	 * A first-run player who has just picked the Fruits theme on the selector.
	 */
	protected static GameScreen newPlayerAtTheSlotMachine() {
		// The saved data is cleared and the singleton dropped, so loadData builds a first-run
		// player. Killing the tweens stops tweens from an earlier test moving shared sprites.
		Gdx.app.getPreferences("SlotMachineUserData").clear();
		Game.tweenManager.killAll();
		PlayerInfo.instance = null;
		player().loadData();
		game.setScreen(new LevelSelectionScreen(game, MyScreen.Screen_Names.LEVEL_SELECTOR));
		// Card 0 on a fresh selector is the Fruits theme.
		tap(Assets.levelsSelectionArray.get(0));
		return (GameScreen) game.getScreen();
	}

	/**
	 * Starts a spin, puts the given symbols on the grid the reels stop on, and stops the reels.
	 */
	protected static void spinTo(GameScreen screen, int[][] grid) {
		// The first tap starts the spin. The grid is copied into the calculator's rows of five
		// between that tap and the stopping tap, so the reels stop on it.
		tap(screen.startStopButton);
		for (int row = 0; row < 3; row++)
			System.arraycopy(grid[row], 0, screen.slotWinCalculator.getSlotMachineTypesArray()[row], 0, 5);
		tap(screen.startStopButton);
	}

	/**
	 * Lets a pop-up grow in, then taps its OK button.
	 */
	protected static void closePopUp(PopUp popUp) {
		// Waiting 0.6 seconds lets the pop-up grow to its full size, so its button sits where
		// tap(Sprite) aims.
		frames(0.6f);
		tap(popUp.getButtonSprite());
	}

	protected static PlayerInfo player() {
		return PlayerInfo.getInsance();
	}
}
