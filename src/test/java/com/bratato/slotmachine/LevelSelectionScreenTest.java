/*
 * Tests the theme selector on top of a freshly reset player: switching themes, the settings panel
 * with its stored music and sound flags, and the bonus wheel's one use. Each test builds its own
 * LevelSelectionScreen, so state on the selector does not carry over between tests.
 */
package com.bratato.slotmachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.ManageUserData;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.screens.GameScreen;
import com.bratato.slotmachine.screens.LevelSelectionScreen;
import com.bratato.slotmachine.screens.SpinningWheelScreen;

import org.junit.Before;
import org.junit.Test;

import java.util.stream.IntStream;

/**
 * The theme selector: the theme cards, the settings and the bonus wheel.
 */
public class LevelSelectionScreenTest extends GdxTestSupport {
	private LevelSelectionScreen selector;

	@Before
	public void open() {
		// Resets the player's saved data, then replaces the slot machine with a new selector.
		newPlayerAtTheSlotMachine();
		selector = new LevelSelectionScreen(game, MyScreen.Screen_Names.LEVEL_SELECTOR);
		game.setScreen(selector);
	}

	@Test
	public void slideButtonsSwitchTheThemeThatTheCardOpens() {
		tap(Assets.levelScreenRightSlideButton);
		// After one slide to the right, card 1 opens the Food theme and loads its textures.
		tap(Assets.levelsSelectionArray.get(1));

		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(PlayerInfo.THEME_FOOD, player().getCurrentTheme());
		assertEquals("Food_slot", ((AtlasRegion) Assets.squareTextureArrayList.get(9)).name);
	}

	@Test
	public void settingsSwitchMusicAndSoundStoreThemAndClose() {
		Music menuMusic = Assets.menuMusic;
		// A mock replaces the shared menu music so that play can be verified and no real audio is
		// needed; finally restores the original even when an assertion fails.
		Assets.menuMusic = mock(Music.class);
		when(Assets.menuMusic.isPlaying()).thenReturn(true);
		try {
			tap(Assets.levelScreenSettingsButton);
			assertEquals(LevelSelectionScreen.STATE_SETTINGS, selector.state);
			tap(Assets.settingsMusicButton);
			tap(Assets.settingsSoundButton);
			assertFalse(GameValues.isMusicOn || GameValues.isSoundOn);
			assertFalse(ManageUserData.getInstance().getMusicPreference() || ManageUserData.getInstance().getSoundPreference());
			// While settings are open, tapping a theme card does not leave the selector.
			tap(Assets.levelsSelectionArray.get(0));
			assertEquals(selector, game.getScreen());

			tap(Assets.settingsMusicButton);
			assertTrue(GameValues.isMusicOn);
			verify(Assets.menuMusic).play();
			// This tap at (565, 355) closes the settings and returns the selector to STATE_NORMAL.
			tap(565, 355);
			assertEquals(LevelSelectionScreen.STATE_NORMAL, selector.state);
		} finally {
			Assets.menuMusic = menuMusic;
		}
	}

	@Test
	public void bonusWheelPaysOnePrizeThenCountsDown() {
		int money = player().getTotalMoney();
		tap(Assets.levelScreenBonusReadyButton);
		assertTrue(game.getScreen() instanceof SpinningWheelScreen);
		tap(400, 240);
		// Waiting 4.2 seconds covers the 4-second spin, so the difference in money is exactly one
		// entry from PRIZES.
		frames(4.2f);

		int prize = player().getTotalMoney() - money;
		assertTrue(IntStream.of(SpinningWheelScreen.PRIZES).anyMatch(p -> p == prize));
		assertFalse(player().isSpinningWheelUseAvailable());
		tap(400, 240);
		assertTrue(game.getScreen() instanceof LevelSelectionScreen);
		// After the wheel has been used, the bonus button leaves the selector showing.
		tap(Assets.levelScreenBonusReadyButton);
		assertTrue(game.getScreen() instanceof LevelSelectionScreen);
	}
}
