/*
 * Holds every texture region, sprite, font and music track in static fields, so any screen can use
 * them after a single load call. load reads two texture atlases and the audio from an AssetManager
 * that must already have finished loading. It wraps each named region in a Sprite at its fixed
 * world position and lists each track for stopAllMusic. The theme's slot art is not part of load:
 * loadFruitsLevel or loadFoodLevel must run before any slot is built, and again whenever the theme
 * changes.
 */
package com.bratato.slotmachine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.bratato.slotmachine.managers.PlayerInfo;

import java.util.ArrayList;

/**
 * The game's art, fonts and sounds, taken from the AssetManager once LoadingScreen has loaded
 * them. Each sprite is placed where its screen draws it in the 800x480 world.
 */
public class Assets {
	/**
	 * The two atlases that sprite() searches, ui first; load must set both before any sprite()
	 * call.
	 */
	private static TextureAtlas png, ui;

	//LEVEL SELECTION
	public static Sprite levelScreenBackground, levelScreenBlankBarUp, levelScreenBlankBarDown,
			levelScreenLeftSideButton, levelScreenRightSlideButton, levelScreenSettingsButton,
			levelScreenLevelLabel, levelScreenLevelBarEmpty, levelScreenLevelBarFull, levelScreenBonusLabel,
			levelScreenTotalMoneyLabel, levelScreenBonusReadyButton;
	/**
	 * One sprite for each region named levelCard, all placed at the same spot, in the order the
	 * atlas returns them.
	 */
	public static ArrayList<Sprite> levelsSelectionArray;
	public static Sprite settingsBackground, settingsMusicButton, settingsSoundButton;

	//GAME SCREEN
	public static Sprite gameBackground, startButton, stopButton, boostButton, boostBuyButton, fourXSpinButton,
			freeCoinsButton, increaseBidLinesButton, increaseBidMoneyButton, maxBetButton, homeButton,
			payTableButton, spinningWheelButton;
	/**
	 * Each dull button is placed at its normal button's position, so either one can be drawn in
	 * the same spot.
	 */
	public static Sprite dullButtonBet, dullButtonBoost, dullButtonBoostBuy, dullButtonFourX, dullButtonFree,
			dullButtonHome, dullButtonLines, dullButtonMaxBet, dullButtonPayTable;
	public static Sprite twoXSpinButton, fiveXSpinButton, tenXSpinButton;
	public static Sprite levelLabel, boostLevelLabel, levelBarEmpty, levelBarFull, boostBarEmpty, boostBarFull,
			fourXSpinBarEmpty, fourXProgressBarFull, spinningBarEmpty, spinningBarFull;
	/**
	 * Frames for the spinning wheel button, each placed 5 units left of and below the button,
	 * which sits at (680, 420).
	 */
	public static Sprite[] spinningWheelAvailableFrames;
	public static TextureRegion slotBorder, lineDot;
	/**
	 * Both lists are rebuilt by loadLevel; a slot type is an index into squareTextureArrayList.
	 */
	public static ArrayList<TextureRegion> squareTextureArrayList, blackCollectiblesArrayList;

	//PANELS AND POP-UPS
	public static Sprite leftSidePanelBackground, sidePanelLeft, popUpBackground, popUpOkButton,
			levelUpPopUpBackground, levelUpPopUp, levelUpPopUpClose, buyBoostBackground;
	public static Sprite[] buyBoostPacks;
	public static TextureRegion closeButton, leftSidePanelSellButton;

	//OTHER SCREENS
	public static Sprite payTable, spinningWheel, spinningWheelPointer;

	public static BitmapFont fontScores, fontNew, fontPopUp, fontBig;

	public static Music menuMusic, gameplayMusic, musicJackpot, musicBigwin, musicComboMade, musicSellCollectible,
			musicLevelUp, musicPopUp2, musicBet, musicFourX, musicMultiplier, musicNotEnoughMoney, musicSpinning;
	/**
	 * The tracks stopAllMusic stops; a track loaded in load but left out of this array keeps
	 * playing through that call.
	 */
	private static Music[] allMusic;

	/**
	 * Takes everything from the manager, which must have finished loading.
	 */
	public static void load(AssetManager manager) {
		// These two gets must come first, because every sprite() call below looks its name up in
		// these atlases; get throws if the manager has not loaded the file.
		png = manager.get("data/packed/png/pack.atlas", TextureAtlas.class);
		ui = manager.get("data/packed/UIPacked/pack.atlas", TextureAtlas.class);

		// Positions are in world units with the origin at the bottom left, so y 420 puts a bar
		// along the top of the 480-high world and y 0 along the bottom.
		levelScreenBackground = sprite("levelScreenBackground", 0, 0);
		levelScreenBlankBarUp = sprite("levelScreenBlankBarUp", 0, 420);
		levelScreenBlankBarDown = sprite("levelScreenBlankBarDown", 0, 0);
		levelScreenLevelLabel = sprite("levelScreenLevelLabel", 5, 425);
		levelScreenLevelBarEmpty = sprite("levelScreenLevelBarEmpty", 150, 440);
		levelScreenLevelBarFull = sprite("levelScreenLevelBarFull", 150, 440);
		levelScreenTotalMoneyLabel = sprite("levelScreenTotalMoneyLabel", 330, 425);
		levelScreenBonusLabel = sprite("levelScreenBonusLabel", 590, 425);
		levelScreenBonusReadyButton = sprite("levelScreenBonusReadyButton", 700, 425);
		levelScreenSettingsButton = sprite("levelScreenSettingsButton", 10, 5);
		levelScreenLeftSideButton = sprite("levelScreenLeftSideButton", 60, 190);
		levelScreenRightSlideButton = sprite("levelScreenRightSlideButton", 640, 190);
		levelsSelectionArray = new ArrayList<Sprite>();
		for (TextureRegion card : png.findRegions("levelCard")) {
			Sprite s = new Sprite(card);
			s.setPosition(250, 80);
			levelsSelectionArray.add(s);
		}
		settingsBackground = sprite("settingsBackground", 200, 90);
		settingsMusicButton = sprite("settingsMusicButton", 260, 250);
		settingsSoundButton = sprite("settingsSoundButton", 260, 160);

		gameBackground = sprite("gameBackground", 0, 0);
		boostButton = sprite("boostButton", 0, 0);
		dullButtonBoost = sprite("dullButtonBoost", 0, 0);
		boostBuyButton = sprite("boostBuyButton", 65, 0);
		dullButtonBoostBuy = sprite("dullButtonBoostBuy", 65, 0);
		fourXSpinButton = sprite("fourXSpinButton", 130, 0);
		dullButtonFourX = sprite("dullButtonFourX", 130, 0);
		freeCoinsButton = sprite("freeCoinsButton", 195, 0);
		dullButtonFree = sprite("dullButtonFree", 195, 0);
		increaseBidLinesButton = sprite("increaseBidLinesButton", 300, 0);
		dullButtonLines = sprite("dullButtonLines", 300, 0);
		increaseBidMoneyButton = sprite("increaseBidMoneyButton", 425, 0);
		dullButtonBet = sprite("dullButtonBet", 425, 0);
		maxBetButton = sprite("maxBetButton", 560, 0);
		dullButtonMaxBet = sprite("dullButtonMaxBet", 560, 0);
		// Start and stop share one position, and so do the 2x, 5x and 10x buttons at x 745.
		startButton = sprite("startButton", 665, 0);
		stopButton = sprite("stopButton", 665, 0);
		twoXSpinButton = sprite("twoXSpinButton", 745, 0);
		fiveXSpinButton = sprite("fiveXSpinButton", 745, 0);
		tenXSpinButton = sprite("tenXSpinButton", 745, 0);
		homeButton = sprite("homeButton", 0, 420);
		dullButtonHome = sprite("dullButtonHome", 0, 420);
		spinningWheelButton = sprite("spinningWheelButton", 680, 420);
		payTableButton = sprite("payTableButton", 740, 420);
		dullButtonPayTable = sprite("dullButtonPayTable", 740, 420);
		Array<TextureAtlas.AtlasRegion> glow = ui.findRegions("spinningWheelAvailable");
		spinningWheelAvailableFrames = new Sprite[glow.size];
		for (int i = 0; i < glow.size; i++) {
			spinningWheelAvailableFrames[i] = new Sprite(glow.get(i));
			spinningWheelAvailableFrames[i].setPosition(675, 415);
		}
		levelLabel = sprite("levelLabel", 40, 90);
		// Each empty bar and its full bar share a position, so the full one can be drawn over the
		// empty one.
		levelBarEmpty = sprite("levelBarEmpty", 95, 94);
		levelBarFull = sprite("levelBarFull", 95, 94);
		boostLevelLabel = sprite("boostLevelLabel", 250, 90);
		boostBarEmpty = sprite("boostBarEmpty", 305, 94);
		boostBarFull = sprite("boostBarFull", 305, 94);
		fourXSpinBarEmpty = sprite("fourXSpinBarEmpty", 435, 94);
		fourXProgressBarFull = sprite("fourXProgressBarFull", 435, 94);
		spinningBarEmpty = sprite("spinningBarEmpty", 565, 94);
		spinningBarFull = sprite("spinningBarFull", 565, 94);
		// Kept as regions rather than sprites because their draw position changes: BidLinesToShow
		// draws slotBorder at each slot and stretches lineDot along each line segment.
		slotBorder = ui.findRegion("slotBorder");
		lineDot = ui.findRegion("lineDot");

		leftSidePanelBackground = sprite("leftSidePanelBackground", 0, 0);
		sidePanelLeft = sprite("sidePanelLeft", 0, 200);
		// closeButton also stays a region; BuyBoostPopUp and SettingsPanel each wrap it in their
		// own Sprite at a different spot.
		leftSidePanelSellButton = ui.findRegion("leftSidePanelSellButton");
		closeButton = ui.findRegion("closeButton");
		popUpBackground = sprite("popUpBackground", 140, 140);
		popUpOkButton = sprite("popUpOkButton", 350, 150);
		levelUpPopUpBackground = sprite("levelUpPopUpBackground", 0, 0);
		levelUpPopUp = sprite("levelUpPopUp", 150, 90);
		levelUpPopUpClose = sprite("levelUpPopUpClose", 600, 370);
		buyBoostBackground = sprite("buyBoostBackground", 150, 100);
		// Uses the regions buyBoostPack with index 0, 1 and 2, placed 150 apart at x 190, 340 and
		// 490, all at y 160.
		buyBoostPacks = new Sprite[3];
		for (int i = 0; i < buyBoostPacks.length; i++) {
			buyBoostPacks[i] = new Sprite(ui.findRegion("buyBoostPack", i));
			buyBoostPacks[i].setPosition(190 + i * 150, 160);
		}

		payTable = sprite("payTable", 0, 0);
		spinningWheel = sprite("spinningWheel", 200, 20);
		spinningWheelPointer = sprite("spinningWheelPointer", 380, 400);

		// Four scaled copies of libGDX's built-in default font; a larger scale draws bigger text.
		fontScores = font(1.2f);
		fontNew = font(1.5f);
		fontPopUp = font(2f);
		fontBig = font(3f);

		menuMusic = music(manager, "data/music/menu.ogg");
		// Only the two background tracks loop; each effect plays once per play() call.
		menuMusic.setLooping(true);
		gameplayMusic = music(manager, "data/music/gamplay.ogg");
		gameplayMusic.setLooping(true);
		musicJackpot = music(manager, "data/music/SFX/jackpot.ogg");
		musicBigwin = music(manager, "data/music/SFX/bigwin.ogg");
		musicComboMade = music(manager, "data/music/SFX/combo.ogg");
		musicSellCollectible = music(manager, "data/music/SFX/sellCollectible.ogg");
		musicLevelUp = music(manager, "data/music/SFX/levelup.ogg");
		musicPopUp2 = music(manager, "data/music/SFX/popup2.ogg");
		musicBet = music(manager, "data/music/SFX/bet.ogg");
		musicFourX = music(manager, "data/music/SFX/4xspin.ogg");
		musicMultiplier = music(manager, "data/music/SFX/2xmultiplier.ogg");
		musicNotEnoughMoney = music(manager, "data/music/SFX/nothaveenoughmoney.ogg");
		musicSpinning = music(manager, "data/music/SFX/spinning1.ogg");
		allMusic = new Music[]{menuMusic, gameplayMusic, musicJackpot, musicBigwin, musicComboMade,
				musicSellCollectible, musicLevelUp, musicPopUp2, musicBet, musicFourX, musicMultiplier,
				musicNotEnoughMoney, musicSpinning};
	}

	/**
	 * Looks the name up in ui and falls back to png. A name found in neither atlas reaches the
	 * Sprite constructor as null, which throws. Every call makes a new Sprite with its own
	 * position.
	 */
	private static Sprite sprite(String name, float x, float y) {
		TextureAtlas.AtlasRegion region = ui.findRegion(name);
		Sprite s = new Sprite(region != null ? region : png.findRegion(name));
		s.setPosition(x, y);
		return s;
	}

	private static BitmapFont font(float scale) {
		BitmapFont font = new BitmapFont();
		font.setScale(scale);
		return font;
	}

	/**
	 * The file must have been queued in the manager and finished loading, or get throws.
	 */
	private static Music music(AssetManager manager, String file) {
		return manager.get(file, Music.class);
	}

	/**
	 * Needs load to have run first, because allMusic is null until then.
	 */
	public static void stopAllMusic() {
		for (Music music : allMusic)
			music.stop();
	}

	/**
	 * Must run before any Slots is made, because Slots reads squareTextureArrayList.
	 */
	public static void loadFruitsLevel() {
		loadLevel(PlayerInfo.THEME_FRUITS);
	}

	public static void loadFoodLevel() {
		loadLevel(PlayerInfo.THEME_FOOD);
	}

	/**
	 * Slot art by slot type (0..16) and the seven collectible silhouettes of one theme.
	 */
	private static void loadLevel(String theme) {
		// A new list replaces the old one. Slots made earlier keep the regions they were given,
		// but their next setType reads the new theme's list. Regions are named with the theme
		// followed by slot, and a region's position in the list is its slot type.
		squareTextureArrayList = new ArrayList<TextureRegion>();
		for (TextureRegion region : png.findRegions(theme + "slot"))
			squareTextureArrayList.add(region);

		// The collectible silhouettes are built the same way, from regions named with the theme
		// followed by black.
		blackCollectiblesArrayList = new ArrayList<TextureRegion>();
		for (TextureRegion region : png.findRegions(theme + "black"))
			blackCollectiblesArrayList.add(region);
	}
}
