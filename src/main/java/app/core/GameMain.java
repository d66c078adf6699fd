package app.core;

import java.util.Random;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;

import app.assets.GameHost;
import app.board.MenuScreen;
import app.ui.WidgetFactory;

/**
 * The running game: the shared stages, fonts, sounds and the settings that the menu writes and
 * both games read.
 */
public class GameMain extends Game {
    public static GameMain game;
    public GameSession session;
    public GameHost loader;
    /** Drawn under each screen's stage. */
    public static Stage backgroundStage;
    /**
     * Portrait 720x1280 world, the 9:16 shape of the desktop window's 450x800.
     */
    public static float worldWidth = 720;
    public static float worldHeight = 1280;
    public static String assetPath = "";
    /** Dialogs start this many world sizes off screen. */
    public static float offscreenScale = 1;
    /** True: silent. */
    public static boolean soundOff;
    /**
     * playerTotal is userCount plus cpuCount, at most 4, since the per-player arrays below hold
     * four.
     */
    public static int playerTotal;
    public static int userCount;
    public static int cpuCount;
    /** Humans first. */
    public static boolean[] isHuman = new boolean[4];
    /** Token, avatar and piece images. */
    public static String[] playerIds = {"p0", "p1", "p2", "p3"};
    public static String[] playerNames = new String[4];
    /** The Ludo roll in use; a tapped piece moves by it. */
    public static int diceValue;
    /** The cells of one TrackLayout.buildPath. */
    public static int trackLength = 57;
    public static int matchesPlayed;
    public static int matchesWon;
    public static int currentTurn;
    public static boolean cutEnabled = true;
    public static Random random;
    /** Seconds per square of a Snake & Ladder move. */
    public static float stepDelay = 0.2f;
    /** Seconds per cell of a Ludo move. */
    public static float moveDuration = 0.15f;
    public static BitmapFont titleFont;
    public static BitmapFont labelFont;
    public static BitmapFont statsFont;
    public static Sound clickSound;
    public static Sound diceSound;
    public static Sound stepSound;
    public static Sound bonusSound;
    public static Sound snakeSound;
    public static Sound moveSound;
    public static Sound finishSound;
    public static Sound reverseSound;

    public GameMain(GameSession session) {
        this.session = session;
    }

    @Override
    public void create() {
        // Set first, because the test driver waits on this static and reaches the game through it.
        game = this;
        loader = new GameHost();
        // The screens' own stage; backgroundStage is a second stage of the same world size.
        Stage stage = new Stage(new FitViewport(worldWidth, worldHeight));
        backgroundStage = new Stage(new FitViewport(worldWidth, worldHeight));
        // All three fonts come from one font file at scales 2.6, 2.2 and 2.
        titleFont = WidgetFactory.createFont(assetPath + "lsans-15.fnt", 2.6f);
        labelFont = WidgetFactory.createFont(assetPath + "lsans-15.fnt", 2.2f);
        statsFont = WidgetFactory.createFont(assetPath + "lsans-15.fnt", 2f);
        clickSound = newSound("click");
        diceSound = newSound("dice");
        stepSound = newSound("step");
        bonusSound = newSound("bonus");
        snakeSound = newSound("snake");
        moveSound = newSound("move");
        finishSound = newSound("finish");
        reverseSound = newSound("reverse");
        // Tests replace this with a seeded Random, so every die draw must go through this field.
        random = new Random();
        setScreen(new MenuScreen(stage, loader));
    }

    private static Sound newSound(String name) {
        // For example, "dice" loads assetPath + "dice.wav".
        return Gdx.audio.newSound(Gdx.files.internal(assetPath + name + ".wav"));
    }

    @Override
    public void resize(int width, int height) {
        // centerCamera true keeps the world's origin at the fitted area's lower left; super passes
        // the size on to the current screen.
        backgroundStage.getViewport().update(width, height, true);
        super.resize(width, height);
    }
}
