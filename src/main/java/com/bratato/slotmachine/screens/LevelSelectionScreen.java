/*
 * Drives the level-selection menu: each update recomputes the bonus-wheel countdown and the level
 * bar, then routes a new touch either to the menu buttons or, while the settings panel is open, to
 * that panel. A carousel index picks which level sprite is shown and tapped; tapping it sets the
 * player's theme, loads that theme's collectibles and assets, and switches to GameScreen. The
 * ready button opens the spinning wheel once PlayerInfo reports it available, and render draws
 * either that button or the mm:ss countdown, depending on the flag timeLeftForBonus sets.
 */
package com.bratato.slotmachine.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.bratato.slotmachine.Assets;
import com.bratato.slotmachine.SlotMachineGame;
import com.bratato.slotmachine.architecture.MyGame;
import com.bratato.slotmachine.architecture.MyScreen;
import com.bratato.slotmachine.managers.GameValues;
import com.bratato.slotmachine.managers.PlayerInfo;
import com.bratato.slotmachine.objects.SettingsPanel;
import com.bratato.slotmachine.utils.OverlapTester;
import com.bratato.slotmachine.utils.ProgressBar;

import java.util.ArrayList;

public class LevelSelectionScreen extends MyScreen{

    /**
     * Level ids double as indices into Assets.levelsSelectionArray, so TOTAL_LEVELS must match the
     * sprites there and the switch cases below.
     */
    public static final int LEVEL_FRUITS = 0;
    public static final int LEVEL_FOOD = 1;
    public static final int TOTAL_LEVELS = 2;
    public static int STATE_NORMAL = 0;
    public static int STATE_SETTINGS = 1;

    /**
     * Static, so the interstitial is requested by the first instance that has a resolver and not
     * again while the process lives.
     */
    static boolean showAd =true;

    /**
     * Public; menu buttons are hit-tested only while this is STATE_NORMAL.
     */
    public int state = STATE_NORMAL;
    private int currentLevelSelectionIndex = 0;
    private boolean showReadyButton = false;


    private long timeLeft;
    private long currentTime;
    private long lastBonusUseTime;
    private String seconds;
    private String minutes;

    private Vector3 touchPoint = new Vector3();

    private ArrayList<Sprite> levels = Assets.levelsSelectionArray;

    private Sprite background = Assets.levelScreenBackground;
    private Sprite blankBarUp = Assets.levelScreenBlankBarUp;
    private Sprite blankBarDown = Assets.levelScreenBlankBarDown;
    private Sprite leftSlideButton = Assets.levelScreenLeftSideButton;
    private Sprite rightSlideButton = Assets.levelScreenRightSlideButton;
    private Sprite settingsButton = Assets.levelScreenSettingsButton;
    private Sprite levelLabel = Assets.levelScreenLevelLabel;
    private Sprite levelBarEmpty = Assets.levelScreenLevelBarEmpty;
    private Sprite bonusLabel = Assets.levelScreenBonusLabel;
    private Sprite totalMoneyLabel = Assets.levelScreenTotalMoneyLabel;
    private Sprite readyButton = Assets.levelScreenBonusReadyButton;

    private Sprite inviteButton;
    private Sprite moreButton;
    private Sprite rankButton;

    private ProgressBar levelBar = new ProgressBar(Assets.levelScreenLevelBarFull,PlayerInfo.LEVEL_UP_XP);

    private SettingsPanel settingsPanel = new SettingsPanel();

    public LevelSelectionScreen(MyGame game, Screen_Names name) {
        super(game, name);
        // Menu music is restarted only when it is not already playing, so an already running track
        // is not cut off; other tracks are stopped first and nothing plays while music is off.
        if (!Assets.menuMusic.isPlaying()){
            Assets.stopAllMusic();
            if (GameValues.isMusicOn){
                Assets.menuMusic.play();
            }
        }
        if (showAd && SlotMachineGame.resolver != null){
            SlotMachineGame.resolver.showStartAppInter(false);
            showAd =false;
        }
    }

    @Override
    public void update(float delta) {
        timeLeftForBonus();
        // The bar value is the user's XP divided by their level, measured against
        // PlayerInfo.LEVEL_UP_XP as the bar maximum.
        levelBar.update(PlayerInfo.getInsance().getUserXP() / PlayerInfo.getInsance().getUserLevel());
        if (Gdx.input.justTouched()){
            // Same check as in the constructor, repeated on each touch so menu music comes back if
            // it has stopped.
            if (!Assets.menuMusic.isPlaying()){
                Assets.stopAllMusic();
                if (GameValues.isMusicOn){
                    Assets.menuMusic.play();
                }
            }
            // Converts the touch from screen pixels to camera coordinates, the space the sprite
            // bounding rectangles use.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (state == STATE_NORMAL){
                // All checks share one touch point; the level tap is tested after the arrows,
                // against the sprite for the index they may just have changed.
                checkLeftButtonClick();
                checkRightButtonClick();
                checkLevelSelectButtonClick();
                checkSpinningWheelClickButton();
                checkOptionsButtonClick();
            }else if (state == STATE_SETTINGS){
                settingsPanel.update(touchPoint,this);
            }
        }
    }

    @Override
    public void resume() {
        Assets.menuMusic.pause();
    }

    private void checkLeftButtonClick(){
        if (OverlapTester.pointInRectangle(leftSlideButton.getBoundingRectangle(),touchPoint.x,touchPoint.y)){
            // Wraps around: with TOTAL_LEVELS 2, index 1 becomes 2 and is reset to 0.
            currentLevelSelectionIndex++;
            if (currentLevelSelectionIndex >= TOTAL_LEVELS){
                currentLevelSelectionIndex = 0;
            }
        }
    }

    private void checkRightButtonClick(){
        if (OverlapTester.pointInRectangle(rightSlideButton.getBoundingRectangle(),touchPoint.x,touchPoint.y)){
            // Wraps the other way: index 0 becomes -1 and is reset to TOTAL_LEVELS - 1, that is 1.
            currentLevelSelectionIndex--;
            if (currentLevelSelectionIndex < 0){
                currentLevelSelectionIndex = TOTAL_LEVELS - 1;
            }
        }
    }

    private void checkLevelSelectButtonClick(){
        if (OverlapTester.pointInRectangle(levels.get(currentLevelSelectionIndex).getBoundingRectangle(),touchPoint.x,touchPoint.y)){
            switch (currentLevelSelectionIndex){
                case LEVEL_FRUITS:
                    // The theme is set first so the collectibles load that follows runs with the
                    // chosen theme in place.
                    PlayerInfo.getInsance().setCurrentTheme(PlayerInfo.THEME_FRUITS);
                    PlayerInfo.getInsance().loadCollectiblesData();
                    Assets.loadFruitsLevel();
                    break;
                case LEVEL_FOOD:
                    PlayerInfo.getInsance().setCurrentTheme(PlayerInfo.THEME_FOOD);
                    PlayerInfo.getInsance().loadCollectiblesData();
                    Assets.loadFoodLevel();
                    break;
                default:
                    Assets.loadFruitsLevel();
                    break;
            }
            game.setScreen(new GameScreen(game,Screen_Names.GAME));
        }
    }

    private void checkSpinningWheelClickButton(){
        if (OverlapTester.pointInRectangle(readyButton.getBoundingRectangle(),touchPoint.x,touchPoint.y)){
            // The hit test runs even while the button is hidden, so availability is checked again
            // here.
            if (PlayerInfo.getInsance().isSpinningWheelUseAvailable()){
                game.setScreen(new SpinningWheelScreen(game,null, MyScreen.Screen_Names.SPINNING_WHEEL));
            }
        }
    }

    private void checkOptionsButtonClick(){
        if (OverlapTester.pointInRectangle(settingsButton.getBoundingRectangle(),touchPoint.x,touchPoint.y)){
            // After this, touches go to settingsPanel.update instead of these checks.
            settingsPanel.showSettings();
            state = STATE_SETTINGS;
        }
    }
    private void timeLeftForBonus(){
        lastBonusUseTime = PlayerInfo.getInsance().getLastSpinningWheelUseTime();
        currentTime = System.currentTimeMillis();
        // the bonus wheel becomes available one hour after its last use
        timeLeft = currentTime -(lastBonusUseTime + PlayerInfo.SPINNING_WHEEL_MAX);
        // A non-negative timeLeft means the wait is over; a negative one is the remaining time,
        // flipped positive for display.
        if (timeLeft >= 0){
            showReadyButton = true;
        }else {
            timeLeft = -timeLeft;
            showReadyButton = false;
            // Example: 125000 ms left gives 125 s, and 125 % 60 = 5 shows as "05"; 125000 / 60000
            // = 2 shows as "02", so "02:05". Whole hours drop out through % 60.
            int secondsLong = (int) (timeLeft / 1000 % 60);
            if (secondsLong < 10){
                seconds = "0" + secondsLong;
            }else {
                seconds = "" + secondsLong;
            }
            long minutesLong = (timeLeft / (60*1000)) % 60;
            if (minutesLong < 10){
                minutes = "0" +minutesLong;
            }else {
                minutes = "" +minutesLong;
            }
        }
    }

    @Override
    public void render(SpriteBatch batch, float delta) {

        batch.begin();
        // Sprites are drawn back to front, so the level sprite sits over the bars and the settings
        // panel, drawn last, covers everything.
        background.draw(batch);
        blankBarUp.draw(batch);
        blankBarDown.draw(batch);

        leftSlideButton.draw(batch);
        rightSlideButton.draw(batch);
        settingsButton.draw(batch);

        levelLabel.draw(batch);
        levelBarEmpty.draw(batch);
        levelBar.draw(batch);

        bonusLabel.draw(batch);
        totalMoneyLabel.draw(batch);

        Assets.fontScores.drawWrapped(batch,""+PlayerInfo.getInsance().getUserLevel(),40,478,100, BitmapFont.HAlignment.CENTER);
        Assets.fontNew.drawWrapped(batch,""+PlayerInfo.getInsance().getTotalMoney(),350,467,100, BitmapFont.HAlignment.CENTER);

        if (showReadyButton){
            readyButton.draw(batch);
        }else {
            // The countdown takes the ready button's place while the wheel is unavailable.
            Assets.fontNew.draw(batch,minutes + ":" +seconds,710,467);
        }

        levels.get(currentLevelSelectionIndex).draw(batch);
        settingsPanel.draw(batch);
        batch.end();
    }

    @Override
    public void initMusic() {

    }
}
