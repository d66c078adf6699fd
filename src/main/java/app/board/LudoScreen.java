/*
 * Runs one Ludo match on a scene2d stage: it builds the board, the player panels, the die and the
 * turn markers, then drives the loop of rolls and moves. show() loads the die frames and buttons,
 * adds the touch listeners and calls setupBoard, which computes the cell sizes, picks a random
 * first player and calls nextTurn. nextTurn moves the die and the markers to the current player
 * and then either waits for a tap on the die or schedules rollDice. rollDice adds each value to
 * the diceValues queue and either allows another roll after a six or calls handleDiceResult, which
 * uses the front value to pick a piece for PieceMover.movePiece or to pass the turn. Turn order,
 * the die value and the sound flag live in static fields of GameMain, shared with code outside
 * this class. The exit and result dialogs slide in over the board and turn off touch on the other
 * groups while they are open.
 */
package app.board;

import app.ui.AnimatedActor;
import app.ui.BoardPosition;
import app.ui.ChildImage;
import app.ui.ParentPanel;
import app.ui.TrackLayout;
import app.ui.WidgetFactory;

import app.core.GameMain;
import app.core.GameSession;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import com.badlogic.gdx.math.Interpolation;

import app.engine.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;

import app.assets.GameHost;

import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public class LudoScreen extends BaseScreen {
    /**
     * The still die face, named "dice", and the actor a player taps to roll. rollDice hides it
     * while the animation plays and then swaps in the rolled face.
     */
    private Image diceImage;
    /**
     * Plays diceFrames at the die's spot. rollDice resets it on each roll and nextTurn moves it
     * with the die.
     */
    private AnimatedActor diceAnimator;
    /**
     * Six frames loaded in show(). They must exist before setupBoard builds diceAnimator from
     * them.
     */
    private TextureRegion[] diceFrames;
    /**
     * One panel per player, indexed by GameMain.currentTurn. A panel's kind is its seat, which can
     * differ from its index: with two players, index 1 has kind 2.
     */
    ParentPanel[] players;
    public Stage stage;
    public GameHost host;
    /**
     * Holds the avatars, the die, the board image and the labels. Its touch state decides whether
     * a tap on the die counts, and its actions are used as timers for delayed rolls.
     */
    Group boardGroup;
    /**
     * Passed to each ParentPanel as the parent of its pieces. handleDiceResult turns its touch on
     * when the player must choose between several pieces.
     */
    Group pieceGroup;
    /**
     * Holds the Finish and Back buttons.
     */
    Group buttonGroup;
    /**
     * Non-null once the result dialog is shown. nextTurn does nothing while it is set, so no more
     * turns begin.
     */
    Group resultGroup;
    /**
     * Non-null while the exit dialog is on the stage. Closing the dialog with "Not" sets it back
     * to null, which lets it open again.
     */
    Group exitGroup;
    /**
     * Lives on GameMain.backgroundStage rather than on this stage, so the background image is
     * drawn beneath everything else.
     */
    private Group overlayGroup;
    Image finishButton;
    /**
     * Glow placed over the current player's corner of the board. The result dialog removes it.
     */
    Image effectImage;
    /**
     * Set by pause() and cleared by resume(). While true, render still draws but stops all
     * actions, including pending rolls.
     */
    boolean paused;
    /**
     * True while a dialog is open. keyDown ignores back and escape while it is set.
     */
    boolean menuOpen;
    /** The board's touch when the exit dialog opened. */
    Touchable boardTouchable;
    /**
     * One avatar per player. The current player's avatar pulses until its value is used.
     */
    Image[] playerImages;
    /**
     * Pieces that may move with the value in play. It is rebuilt on each call to handleDiceResult.
     */
    public ArrayList<ChildImage> eligiblePieces;
    /**
     * Cells across the board. setupBoard sets it to 15 and divides the width by it.
     */
    int boardCells;
    int startPlayerRange;
    /**
     * Values rolled this turn and not yet played. rollDice appends, handleDiceResult takes from
     * the front, and the queue is cleared when the turn passes without a move.
     */
    ArrayList<Integer> diceValues;
    /**
     * Small faces for the queued values, drawn beside the current player. Index i shows
     * diceValues[i] until handleDiceResult takes the front pair together.
     */
    public ArrayList<Image> diceImages;
    /**
     * The small face taken off diceImages for the value now being played. nextTurn removes it from
     * the stage.
     */
    public static Image movingDiceImage;
    /**
     * This and the sizes below are set in setupBoard and read by the positioning code, so they
     * hold old values until setupBoard has run.
     */
    public static float boardMargin;
    public static float boardBaseY;
    public static float cellGap;
    public static float cellSize;
    public static float tokenSize;
    public static float tokenWidth;
    public static float tokenHeight;
    /**
     * Points to the most recently constructed screen, so a replay replaces it.
     */
    public static LudoScreen instance;
    /**
     * Label that sways beside the current player. updateTurnLabel places it and clears its text.
     */
    Container<Label> turnLabel;
    /**
     * Label that positionStatusLabel moves for four players. updateDiceImages and the turn passes
     * clear its text.
     */
    Container<Label> statusLabel;
    /**
     * Zeroed by reset. It is a byte.
     */
    public byte finishedCount;

    /**
     * Builds only the groups. The board itself is laid out in show(), so fields such as players
     * and diceImage stay null until then.
     */
    public LudoScreen(Stage stage, GameHost host) {
        this.eligiblePieces = new ArrayList<ChildImage>();
        this.diceValues = new ArrayList<Integer>();
        this.diceImages = new ArrayList<Image>();
        this.stage = stage;
        this.host = host;
        LudoScreen.instance = this;
        this.boardGroup = new Group();
        // Groups added later are drawn above and hit first, so pieces sit over the board and
        // buttons over both.
        this.stage.addActor(this.boardGroup);
        this.pieceGroup = new Group();
        this.stage.addActor(this.pieceGroup);
        this.buttonGroup = new Group();
        this.stage.addActor(this.buttonGroup);
        this.overlayGroup = new Group();
        GameMain.backgroundStage.addActor(this.overlayGroup);
    }

    /**
     * Starts the turn of the next unfinished player, or of the current one when advance is false,
     * as on the first turn.
     */
    public void nextTurn(final boolean advance) {
        if (this.resultGroup != null) {
            return;
        }
        // The face played on the last move is still on the stage. The static field keeps its
        // reference, but removing an actor that has no parent does nothing.
        if (movingDiceImage != null) {
            movingDiceImage.remove();
        }
        // Clears any faces left over from the last player's rolls.
        if (this.diceImages.size() > 0) {
            System.out.println(" inside change turn and alimgdiceval " + this.diceImages.size());
            byte index = 0;
            while (index < this.diceImages.size()) {
                this.diceImages.get(index).remove();
                ++index;
            }
            this.diceImages.clear();
        }
        if (advance) {
            ++GameMain.currentTurn;
        }
        // Wraps the index. With three players, a turn of 2 becomes 3 and then 0.
        if (GameMain.currentTurn >= GameMain.playerTotal) {
            GameMain.currentTurn = 0;
        }
        // A player whose panel is marked finished is skipped, and the method recurses with advance
        // true. If every player were marked finished, this recursion would have no end.
        if (this.players[GameMain.currentTurn].finished) {
            this.nextTurn(true);
            return;
        }
        // These three calls and everything below read GameMain.currentTurn, so the wrap and the
        // skip above must come first.
        this.positionTurnEffect(GameMain.currentTurn);
        this.updateTurnLabel(GameMain.currentTurn);
        this.positionStatusLabel();
        // Stops the pulse on every avatar. Scale is reset because clearing the actions can leave
        // an avatar stopped part way through its pulse.
        byte index = 0;
        while (index < this.playerImages.length) {
            this.playerImages[index].clearActions();
            this.playerImages[index].setScale(1.0f);
            ++index;
        }
        // Places the die 5% in from the avatar's lower-left corner. With an avatar at x = 180 and
        // a width of 97.2, the die goes to x = 184.86.
        this.diceImage.setPosition(this.playerImages[GameMain.currentTurn].getX() + this.playerImages[GameMain.currentTurn].getWidth() * 0.05f, this.playerImages[GameMain.currentTurn].getY() + this.playerImages[GameMain.currentTurn].getHeight() * 0.05f);
        this.diceAnimator.moveTo(this.diceImage.getX(), this.diceImage.getY());
        // Pulses the current avatar between 0.9 and 1.0 scale every 0.4 s until nextTurn or
        // handleDiceResult clears it.
        this.playerImages[GameMain.currentTurn].addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.2f))));
        // Touch goes off first and is turned back on only for a human, so a computer's turn cannot
        // take a tap on the die.
        this.boardGroup.setTouchable(Touchable.disabled);
        this.disableAllPieces();
        if (this.isHumanTurn(GameMain.currentTurn)) {
            this.boardGroup.setTouchable(Touchable.enabled);
            System.out.println(" user turn and waiting for user touch ");
        }
        else {
            System.out.println(" Cpu turn and roatating dice automatic ");
            // A computer rolls after 0.4 s. The timer runs on the board's actions, so it waits
            // while the game is paused.
            this.boardGroup.addAction(Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    LudoScreen.this.rollDice();
                }
            })));
        }
    }

    /**
     * Resets only the finished count. Hide calls this before disposing the groups.
     */
    public void reset() {
        this.finishedCount = 0;
    }

    /**
     * Turns off touch on every piece of every panel. pieceGroup's own touch state is left alone.
     */
    public void disableAllPieces() {
        byte playerIndex = 0;
        while (playerIndex < this.players.length) {
            byte childIndex = 0;
            while (childIndex < this.players[playerIndex].children.length) {
                this.players[playerIndex].children[childIndex].setTouchable(Touchable.disabled);
                ++childIndex;
            }
            ++playerIndex;
        }
    }

    /**
     * Slides the exit dialog in from the left. A second call while it is open does nothing because
     * exitGroup is not null.
     */
    public void showExitDialog() {
        if (this.exitGroup != null) {
            return;
        }
        this.exitGroup = new Group();
        this.stage.addActor(this.exitGroup);
        // Starts one scaled world width to the left. The action below moves it to 0 over 0.5 s.
        this.exitGroup.setPosition(-GameMain.worldWidth * GameMain.offscreenScale, 0.0f);
        this.menuOpen = true;
        // The board's touch is saved before it is turned off, so closing the dialog can give back
        // exactly what it took.
        this.boardTouchable = this.boardGroup.getTouchable();
        this.boardGroup.setTouchable(Touchable.disabled);
        this.pieceGroup.setTouchable(Touchable.disabled);
        this.buttonGroup.setTouchable(Touchable.disabled);
        // The shade covers twice the scaled world and starts hidden, so it takes taps only once
        // the slide ends. Its null name makes the listener ignore it.
        final Image shade = WidgetFactory.createNamedImage(this.exitGroup, GameMain.assetPath + "transparent.png", -GameMain.worldWidth * GameMain.offscreenScale, -GameMain.worldHeight * GameMain.offscreenScale, GameMain.worldWidth * GameMain.offscreenScale * 2.0f, GameMain.worldHeight * GameMain.offscreenScale * 2.0f, 1.0f, false, Touchable.enabled, this.host, null);
        Group dialogParent = this.exitGroup;
        String dialogPath = GameMain.assetPath + "dialog.png";
        Color white = Color.WHITE;
        float screenWidth = GameMain.worldWidth;
        float screenHeight = GameMain.worldHeight;
        Touchable disabled = Touchable.disabled;
        WidgetFactory.createTintedNamedImageSwapped(dialogParent, dialogPath, white, 0.01f * screenWidth, 0.325f * screenHeight, 0.98f * screenWidth, 0.7f * screenWidth, 1.0f, true, disabled, null, this.host);
        WidgetFactory.createSquareLabel(this.exitGroup, "End Progress ?".toUpperCase(), GameMain.titleFont, white, 0.48f * screenWidth, 0.67f * screenHeight, screenWidth * 0.02f, 1, true, disabled);
        // These become the buttons' actor names, which the listener compares without regard to
        // case.
        final String[] names = { "Yes", "Not" };
        byte index = 0;
        while (index < 2) {
            Group buttonParent = this.exitGroup;
            String buttonPath = GameMain.assetPath + "newbtn.png";
            final Color buttonColor = Color.WHITE;
            final float width = GameMain.worldWidth;
            // Index 0 sits at half the world height and index 1 lower by 0.2 widths. At 720 by
            // 1280, that gives y = 640 and y = 496.
            final Image button = WidgetFactory.createTintedNamedImage(buttonParent, buttonPath, buttonColor, width * 0.35f, GameMain.worldHeight * 0.5f - index * (0.2f * width), width * 0.3f, width * 0.14f, 1.0f, true, Touchable.enabled, this.host, names[index]);
            // The label's container is stored on the button so the listener can pulse both
            // together.
            button.setUserObject(WidgetFactory.createContainedLabel(this.exitGroup, names[index].toUpperCase(), GameMain.titleFont, buttonColor, button.getX() + button.getWidth() * 0.385f, button.getY() + button.getHeight() * 0.6f, width * 0.05f, button.isVisible(), Touchable.disabled, false, 1, ""));
            ++index;
        }
        final Group soundParent = this.exitGroup;
        // The icon and its name show the current state: "soff" while soundOff is true, and tapping
        // it sets soundOff to false.
        final String soundPath = GameMain.assetPath + ((GameMain.soundOff ? "soff" : "son") + ".png");
        final Color soundColor = Color.WHITE;
        final float soundWidth = GameMain.worldWidth;
        // The icon is named after the state it shows, and the listener flips that name on each
        // tap.
        WidgetFactory.createTintedNamedImage(soundParent, soundPath, soundColor, soundWidth * 0.71f, GameMain.worldHeight * 0.34f, soundWidth * 0.13f, soundWidth * 0.13f, 1.0f, true, Touchable.enabled, this.host, GameMain.soundOff ? "soff" : "son");
        // The listener is added only after the slide ends, so taps during the slide do nothing.
        this.exitGroup.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                shade.setVisible(true);
                LudoScreen.this.exitGroup.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                        // Only the first finger counts, so a second touch cannot press another
                        // button at the same time.
                        if (pointer == 0) {
                            // Hit coordinates are local to exitGroup because the listener is
                            // attached to it.
                            final Actor hit = LudoScreen.this.exitGroup.hit(x, y, true);
                            if (hit != null && hit.getName() != null) {
                                // The user object is either a label Container or null. The sound
                                // icon has none.
                                final Container container = (Container)hit.getUserObject();
                                if (container != null) {
                                    container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                                }
                                // The action runs only after the 0.2 s press animation, so the
                                // button pulses before anything changes.
                                hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Yes leaves for the menu. The screen is swapped while the
                                        // stage is faded out, and the fade-in that follows applies
                                        // to the same stage.
                                        if ("yes".equalsIgnoreCase(hit.getName())) {
                                            GameMain.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                                            LudoScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    GameMain.game.setScreen(new MenuScreen(LudoScreen.this.stage, LudoScreen.this.host));
                                                }
                                            }), Actions.fadeIn(0.25f)));
                                        }
                                        else if ("soff".equalsIgnoreCase(hit.getName())) {
                                            // The sound toggles keep the dialog open and change
                                            // only the flag, the name and the drawable.
                                            hit.setName("son");
                                            GameMain.soundOff = false;
                                            LudoScreen.this.exitGroup.setTouchable(Touchable.enabled);
                                            ((Image)hit).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(GameMain.assetPath + "son.png", LudoScreen.this.host))));
                                        }
                                        else if ("son".equalsIgnoreCase(hit.getName())) {
                                            hit.setName("soff");
                                            GameMain.soundOff = true;
                                            ((Image)hit).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(GameMain.assetPath + "soff.png", LudoScreen.this.host))));
                                            LudoScreen.this.exitGroup.setTouchable(Touchable.enabled);
                                        }
                                        else if ("not".equalsIgnoreCase(hit.getName())) {
                                            // The shade is hidden first so it stops taking taps
                                            // while the dialog slides out to the right.
                                            shade.setVisible(false);
                                            LudoScreen.this.exitGroup.addAction(Actions.sequence(Actions.moveTo(GameMain.worldWidth * GameMain.offscreenScale, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The null check guards against a dialog that has
                                                    // already been torn down before the slide finished.
                                                    if (LudoScreen.this.exitGroup != null) {
                                                        LudoScreen.this.exitGroup.clear();
                                                        LudoScreen.this.exitGroup.remove();
                                                        LudoScreen.this.exitGroup = null;
                                                    }
                                                    LudoScreen.this.menuOpen = false;
                                                    // The board gets back only the touch that the dialog
                                                    // took: during a computer turn or a roll it stays off,
                                                    // and a turn that began meanwhile has set it already.
                                                    if (LudoScreen.this.boardTouchable == Touchable.enabled) {
                                                        LudoScreen.this.boardGroup.setTouchable(Touchable.enabled);
                                                    }
                                                    // Pieces and buttons get their touch back whatever
                                                    // it was before, and buttons get childrenOnly so
                                                    // taps still reach the listener on buttonGroup.
                                                    LudoScreen.this.pieceGroup.setTouchable(Touchable.enabled);
                                                    LudoScreen.this.buttonGroup.setTouchable(Touchable.childrenOnly);
                                                }
                                            })));
                                        }
                                    }
                                })));
                            }
                        }
                        // Returning false leaves the touch unclaimed, so this listener gets no
                        // touchUp or drag events for it.
                        return false;
                    }
                });
            }
        })));
    }

    /**
     * Shows the match result and the Home, Rate and Replay buttons. It ends play because nextTurn
     * returns early once resultGroup is set.
     */
    public void showResultDialog() {
        if (this.resultGroup != null) {
            return;
        }
        // The click sound plays only while soundOff is false, the same flag the exit dialog
        // switches.
        if (!GameMain.soundOff) {
            GameMain.clickSound.play();
        }
        this.resultGroup = new Group();
        this.stage.addActor(this.resultGroup);
        this.resultGroup.setPosition(-GameMain.worldWidth * GameMain.offscreenScale, 0.0f);
        this.menuOpen = true;
        this.pieceGroup.setTouchable(Touchable.disabled);
        this.boardGroup.setTouchable(Touchable.disabled);
        this.buttonGroup.setTouchable(Touchable.disabled);
        // The turn glow and label are removed for good, since no further turn will place them.
        this.effectImage.clearActions();
        this.turnLabel.clearActions();
        this.effectImage.remove();
        this.turnLabel.remove();
        // Counted once per dialog, because a second call returns at the guard above.
        ++GameMain.matchesPlayed;
        // This shade is untouchable, so the listener's hit test cannot return it despite its name.
        final Image shade = WidgetFactory.createNamedImage(this.resultGroup, GameMain.assetPath + "transparent.png", GameMain.offscreenScale * -GameMain.worldWidth, -GameMain.worldHeight * GameMain.offscreenScale, GameMain.offscreenScale * 2.0f * GameMain.worldWidth, GameMain.worldHeight * (GameMain.offscreenScale * 2.0f), 1.0f, false, Touchable.disabled, this.host, "play");
        final Group dialogParent = this.resultGroup;
        final String dialogPath = GameMain.assetPath + "dialog.png";
        final float dialogX = GameMain.worldWidth * 0.01f;
        final float dialogY = GameMain.worldHeight * 0.3f;
        final float dialogWidth = GameMain.worldWidth * 0.98f;
        // The height is taken from the width, as in the exit dialog, so the dialog keeps its shape
        // on any screen height.
        final float dialogHeight = GameMain.worldWidth * 0.8f;
        final Touchable disabled = Touchable.disabled;
        WidgetFactory.createUniformImage(dialogParent, dialogPath, dialogX, dialogY, dialogWidth, dialogHeight, 1.0f, true, disabled, this.host);
        byte index = 0;
        while (index < this.players.length) {
            // The winner is the first player whose rank is 0. Only players whose name does
            // not start with "Cpu" add to the win count.
            if (this.players[index].rank == 0) {
                // A title of "you" reads "YOU ARE THE WINNER", and any other title reads "name IS
                // THE WINNER". The label blinks forever.
                WidgetFactory.createLabel(this.resultGroup, (this.players[index].title + (this.players[index].title.equalsIgnoreCase("you") ? " are" : " is") + " the Winner").toUpperCase(), GameMain.titleFont, Color.WHITE, GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.721f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.02f, true, Touchable.disabled, false, 2).addAction(Actions.sequence(Actions.forever(Actions.sequence(Actions.fadeIn(0.2f), Actions.delay(0.3f), Actions.fadeOut(0.2f)))));
                if (!this.players[index].title.startsWith("Cpu")) {
                    ++GameMain.matchesWon;
                }
                break;
            }
            ++index;
        }
        WidgetFactory.createLabel(this.resultGroup, " Total Battle ".toUpperCase(), GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.34f, GameMain.worldHeight * 0.59f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        WidgetFactory.createLabel(this.resultGroup, " You Won ".toUpperCase(), GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.34f, GameMain.worldHeight * 0.52f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        // The counters are read after the increments above, so they include this match.
        WidgetFactory.createLabel(this.resultGroup, " " + GameMain.matchesPlayed, GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.72f, GameMain.worldHeight * 0.59f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        WidgetFactory.createLabel(this.resultGroup, " " + GameMain.matchesWon, GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.72f, GameMain.worldHeight * 0.52f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        final String[] names = { "Home", "Replay" };
        byte buttonIndex = 0;
        while (buttonIndex < 2) {
            Group buttonParent = this.resultGroup;
            String buttonPath = GameMain.assetPath + "newbtn.png";
            final Color buttonColor = Color.WHITE;
            final float width = GameMain.worldWidth;
            // Home sits at 0.03 widths and Replay at 0.67 widths. At a width of 720, that is x =
            // 21.6 and x = 482.4.
            final Image button = WidgetFactory.createTintedNamedImage(buttonParent, buttonPath, buttonColor, width * 0.03f + buttonIndex * (width * 0.64f), GameMain.worldHeight * 0.275f, width * 0.3f, width * 0.14f, 1.0f, true, Touchable.enabled, this.host, names[buttonIndex]);
            button.setUserObject(WidgetFactory.createContainedLabel(this.resultGroup, names[buttonIndex].toUpperCase(), GameMain.titleFont, buttonColor, button.getX() + button.getWidth() * 0.4f, button.getY() + button.getHeight() * 0.6f, width * 0.05f, button.isVisible(), Touchable.disabled, false, 1, ""));
            ++buttonIndex;
        }
        final Group rateParent = this.resultGroup;
        final String ratePath = GameMain.assetPath + "newbtn.png";
        final Color rateColor = Color.WHITE;
        final float rateWidth = GameMain.worldWidth;
        // Rate sits centred between them, above their row.
        final Image rateButton = WidgetFactory.createTintedNamedImage(rateParent, ratePath, rateColor, rateWidth * 0.35f, GameMain.worldHeight * 0.35f, rateWidth * 0.3f, rateWidth * 0.14f, 1.0f, true, Touchable.enabled, this.host, "rate");
        rateButton.setUserObject(WidgetFactory.createContainedLabel(this.resultGroup, "Rate".toUpperCase(), GameMain.titleFont, rateColor, rateButton.getX() + rateButton.getWidth() * 0.4f, rateButton.getY() + rateButton.getHeight() * 0.6f, rateWidth * 0.05f, rateButton.isVisible(), Touchable.disabled, false, 1, ""));
        this.resultGroup.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                shade.setVisible(true);
                // The session can be null, in which case no result is recorded. It is recorded
                // once, after the slide ends.
                GameSession session = GameMain.game.session;
                if (session != null) {
                    session.recordResult();
                }
                LudoScreen.this.resultGroup.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                        if (pointer == 0) {
                            final Actor hit = LudoScreen.this.resultGroup.hit(x, y, true);
                            if (hit != null && hit.getName() != null) {
                                // Each button leaves this screen, so the dialog takes no second tap.
                                LudoScreen.this.resultGroup.setTouchable(Touchable.disabled);
                                final Container container = (Container)hit.getUserObject();
                                if (container != null) {
                                    container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                                }
                                hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        if ("home".equalsIgnoreCase(hit.getName())) {
                                            GameMain.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                                            LudoScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Every branch swaps the screen inside the fade.
                                                    // setScreen hides this screen, and hide disposes its
                                                    // groups.
                                                    GameMain.game.setScreen(new MenuScreen(LudoScreen.this.stage, LudoScreen.this.host));
                                                }
                                            }), Actions.fadeIn(0.25f)));
                                        }
                                        else if ("rate".equalsIgnoreCase(hit.getName())) {
                                            GameSession session = GameMain.game.session;
                                            if (session != null) {
                                                Gdx.net.openURI(session.getRateUrl());
                                            }
                                            GameMain.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                                            LudoScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    GameMain.game.setScreen(new MenuScreen(LudoScreen.this.stage, LudoScreen.this.host));
                                                }
                                            }), Actions.fadeIn(0.25f)));
                                        }
                                        else if ("replay".equalsIgnoreCase(hit.getName())) {
                                            GameMain.backgroundStage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.fadeIn(0.25f)));
                                            LudoScreen.this.stage.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Replay builds a fresh screen on the same stage and
                                                    // host. Its constructor takes over the static
                                                    // instance field.
                                                    GameMain.game.setScreen(new LudoScreen(LudoScreen.this.stage, LudoScreen.this.host));
                                                }
                                            }), Actions.fadeIn(0.25f)));
                                        }
                                    }
                                })));
                            }
                        }
                        return false;
                    }
                });
            }
        })));
    }

    /**
     * Places the swaying turn label for the player. Both branches leave its text empty.
     */
    public void updateTurnLabel(final int playerIndex) {
        this.turnLabel.clearActions();
        // The check reads playerIndex, but the positions below read GameMain.currentTurn. Callers
        // pass currentTurn, so the two agree.
        if (this.players[playerIndex].kind == 0 && this.players[playerIndex].title.equalsIgnoreCase("you")) {
            this.turnLabel.getActor().setText("");
            this.turnLabel.setPosition(GameMain.worldWidth * 0.8f, GameMain.worldHeight * 0.35f);
        }
        else {
            this.turnLabel.getActor().setText("");
            // With two players, panel index 1 has seat 2, so index 1 uses the spot that index 2
            // uses with more players.
            if (GameMain.playerTotal == 2) {
                if (GameMain.currentTurn == 0) {
                    this.turnLabel.setPosition(GameMain.worldWidth * 0.65f, GameMain.worldHeight * 0.2925f);
                }
                else {
                    this.turnLabel.setPosition(GameMain.worldWidth * 0.65f, GameMain.worldHeight * 0.87f);
                }
            }
            else if (GameMain.currentTurn == 0) {
                this.turnLabel.setPosition(GameMain.worldWidth * 0.65f, GameMain.worldHeight * 0.2925f);
            }
            else if (GameMain.currentTurn == 1) {
                this.turnLabel.setPosition(GameMain.worldWidth * 0.07f, GameMain.worldHeight * 0.5f);
            }
            else if (GameMain.currentTurn == 2) {
                this.turnLabel.setPosition(GameMain.worldWidth * 0.65f, GameMain.worldHeight * 0.87f);
            }
            else if (GameMain.currentTurn == 3) {
                this.turnLabel.setPosition(GameMain.worldWidth * 0.87f, GameMain.worldHeight * 0.5f);
            }
        }
        // clearActions at the top has just run, so the sway restarts on each call. It moves 0.6
        // cells left over 0.41 s and back; with 48-unit cells, that is 28.8 units.
        if (this.turnLabel.getActions().size == 0) {
            this.turnLabel.addAction(Actions.forever(Actions.sequence(Actions.moveBy(-LudoScreen.cellSize * 0.6f, 0.0f, 0.41f), Actions.moveBy(LudoScreen.cellSize * 0.6f, 0.0f, 0.41f))));
        }
    }

    /**
     * Moves the 6 by 6 cell glow to the corner for the player's seat. A kind outside 0 to 3 leaves
     * it where it was.
     */
    public void positionTurnEffect(int playerIndex) {
        this.effectImage.setVisible(true);
        switch (this.players[playerIndex].kind) {
            case 0: {
                // boardBaseY - worldWidth + cellSize is the bottom edge of the board image. At 720
                // by 1280 that is 1004.8 - 720 + 48 = 332.8, so seat 0 gets y = 330.4.
                this.effectImage.setPosition(LudoScreen.boardMargin - LudoScreen.cellSize * 0.0f, LudoScreen.boardBaseY - GameMain.worldWidth + LudoScreen.cellSize + LudoScreen.boardMargin * 2.0f - LudoScreen.cellSize * 0.05f);
                break;
            }
            case 1: {
                // Seat 1 is nine cells higher: 332.8 + 432 = 764.8, the top of the left side.
                this.effectImage.setPosition(LudoScreen.boardMargin + LudoScreen.cellSize * 0.0f, LudoScreen.boardBaseY - GameMain.worldWidth + LudoScreen.cellSize + LudoScreen.boardMargin * 2.0f + LudoScreen.cellSize * 9.0f);
                break;
            }
            case 2: {
                this.effectImage.setPosition(LudoScreen.boardMargin + LudoScreen.cellSize * 9.075f, LudoScreen.boardBaseY - GameMain.worldWidth + LudoScreen.cellSize + LudoScreen.boardMargin * 2.0f + LudoScreen.cellSize * 9.05f);
                break;
            }
            case 3: {
                this.effectImage.setPosition(LudoScreen.boardMargin + LudoScreen.cellSize * 9.075f, LudoScreen.boardBaseY - GameMain.worldWidth + LudoScreen.cellSize + LudoScreen.boardMargin * 2.0f - LudoScreen.cellSize * 0.075f);
                break;
            }
        }
        // The fade is added once and left running. Only showResultDialog clears it.
        if (this.effectImage.getActions().size == 0) {
            this.effectImage.addAction(Actions.forever(Actions.sequence(Actions.fadeOut(0.251f), Actions.fadeIn(0.251f))));
        }
    }

    /**
     * Moves the status label only in a four-player game. Turns 0 and 1 go to the left and turns 2
     * and 3 to the right; turns 0 and 3 go low and turns 1 and 2 high.
     */
    public void positionStatusLabel() {
        if (GameMain.playerTotal == 4) {
            this.statusLabel.setPosition(GameMain.worldWidth * ((GameMain.currentTurn < 2) ? 0.1f : 0.75f), GameMain.worldHeight * ((GameMain.currentTurn == 0 || GameMain.currentTurn == 3) ? 0.115f : 0.85f));
        }
    }

    /**
     * Lays out the board from the world size, creates the panels, die, glow and labels, and starts
     * the first turn. It must follow the loading of diceFrames in show().
     */
    public void setupBoard() {
        this.boardCells = 15;
        this.startPlayerRange = 15;
        // The gap factor is 0, so cellGap is 0 and cellSize is screenWidth / 15 minus the margins.
        // For example, a width of 720 gives cells of 48.
        LudoScreen.cellGap = GameMain.worldWidth * 0.0f / (this.boardCells + 1);
        LudoScreen.boardMargin = GameMain.worldWidth * 0.0f;
        LudoScreen.cellSize = (GameMain.worldWidth - (LudoScreen.boardMargin * 2.0f + (this.boardCells + 1) * LudoScreen.cellGap)) / this.boardCells;
        // The board's top reference sits at 78.5% of the height, which is 1004.8 on a 1280 height.
        LudoScreen.boardBaseY = GameMain.worldHeight * 0.785f;
        LudoScreen.tokenWidth = LudoScreen.cellSize * 1.0f;
        LudoScreen.tokenHeight = LudoScreen.cellSize * 1.0f;
        // Avatar and die size come from the width: 0.135 times 720 is 97.2.
        LudoScreen.tokenSize = GameMain.worldWidth * 0.135f;
        this.players = new ParentPanel[GameMain.playerTotal];
        int index = 0;
        while (index < GameMain.playerTotal) {
            System.out.println(" player name  of " + index + "  is " + GameMain.playerNames[index]);
            ++index;
        }
        this.playerImages = new Image[GameMain.playerTotal];
        // Two players take ids and seats 0 and 2, so they start on opposite sides of the board.
        if (GameMain.playerTotal == 2) {
            this.playerImages[0] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[0] + ".png", GameMain.worldWidth * 0.25f, GameMain.worldHeight * 0.175f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            this.playerImages[1] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[2] + ".png", GameMain.worldWidth * 0.6f, GameMain.worldHeight * 0.835f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            // Seat 0 starts one cell in from the left and 13 cells below boardBaseY. With 48-unit
            // cells and no gaps, that is x = 48, y = 1004.8 - 624 - 1 = 379.8.
            this.players[0] = new ParentPanel(GameMain.playerNames[0], (byte) 0, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[0] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 1.0f + LudoScreen.cellGap * 2.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 13.0f - (LudoScreen.cellGap * 13.0f + 1.0f), LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
            this.players[1] = new ParentPanel(GameMain.playerNames[1], (byte) 2, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[2] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 10.0f + LudoScreen.cellGap * 11.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 4.0f - LudoScreen.cellGap * 5.0f, LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
        }
        else if (GameMain.playerTotal >= 3) {
            this.playerImages[0] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[0] + ".png", GameMain.worldWidth * 0.25f, GameMain.worldHeight * 0.175f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            this.playerImages[1] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[1] + ".png", GameMain.worldWidth * 0.25f, GameMain.worldHeight * 0.835f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            this.playerImages[2] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[2] + ".png", GameMain.worldWidth * 0.6f, GameMain.worldHeight * 0.835f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            if (GameMain.playerTotal == 4) {
                this.playerImages[3] = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + GameMain.playerIds[3] + ".png", GameMain.worldWidth * 0.6f, GameMain.worldHeight * 0.175f, LudoScreen.tokenSize, LudoScreen.tokenSize, 1.0f, true, Touchable.disabled, this.host, null);
            }
            this.players[0] = new ParentPanel(GameMain.playerNames[0], (byte) 0, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[0] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 1.0f + LudoScreen.cellGap * 2.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 13.0f - (LudoScreen.cellGap * 13.0f + 1.0f), LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
            this.players[1] = new ParentPanel(GameMain.playerNames[1], (byte) 1, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[1] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 1.0f + LudoScreen.cellGap * 2.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 4.0f - LudoScreen.cellGap * 5.0f, LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
            this.players[2] = new ParentPanel(GameMain.playerNames[2], (byte) 2, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[2] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 10.0f + LudoScreen.cellGap * 11.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 4.0f - LudoScreen.cellGap * 5.0f, LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
            if (GameMain.playerTotal == 4) {
                this.players[3] = new ParentPanel(GameMain.playerNames[3], (byte) 3, WidgetFactory.loadTexture(GameMain.assetPath + GameMain.playerIds[3] + ".png"), this.pieceGroup, LudoScreen.boardMargin + LudoScreen.cellSize * 10.0f + LudoScreen.cellGap * 11.0f, LudoScreen.boardBaseY - LudoScreen.cellSize * 13.0f - LudoScreen.cellGap * 14.0f, LudoScreen.tokenWidth, LudoScreen.tokenHeight, this.boardGroup, GameMain.labelFont);
            }
        }
        // The die starts on a random face from 1 to 6 and is the only touchable actor created
        // here.
        this.diceImage = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + (GameMain.random.nextInt(6) + 1) + ".png", GameMain.worldWidth * 0.43f, GameMain.worldHeight * 0.3325f, LudoScreen.tokenSize * 0.9f, LudoScreen.tokenSize * 0.9f, 1.0f, true, Touchable.enabled, this.host, "dice");
        this.diceAnimator = new AnimatedActor(this.boardGroup, this.diceFrames, 0.1f, this.diceFrames.length, this.diceImage.getX(), this.diceImage.getY(), LudoScreen.tokenSize * 0.9f, LudoScreen.tokenSize * 0.9f);
        // The animator shares the name "dice" but is untouchable, so a hit test returns the still
        // die.
        this.diceAnimator.setTouchable(Touchable.disabled);
        this.diceAnimator.setName("dice");
        // The board image is a square as wide as the world minus the margins, with its bottom edge
        // one cell above boardBaseY minus that width.
        WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + "bgludo.png", LudoScreen.boardMargin, LudoScreen.boardBaseY - (GameMain.worldWidth - LudoScreen.boardMargin * 2.0f) + LudoScreen.cellSize, GameMain.worldWidth - LudoScreen.boardMargin * 2.0f, GameMain.worldWidth - LudoScreen.boardMargin * 2.0f, 1.0f, true, Touchable.disabled, this.host, null);
        // The glow starts hidden until positionTurnEffect shows it.
        this.effectImage = WidgetFactory.createUniformImage(this.boardGroup, GameMain.assetPath + "ef.png", 0.0f, 0.0f, LudoScreen.cellSize * 6.0f, LudoScreen.cellSize * 6.0f, 1.0f, false, Touchable.disabled, this.host);
        this.turnLabel = WidgetFactory.createContainedLabel(this.boardGroup, "", GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.4f, GameMain.worldHeight * 0.92f, GameMain.worldWidth * 0.1f, false, Touchable.disabled, false, 1, "");
        this.statusLabel = WidgetFactory.createContainedLabel(this.boardGroup, "", GameMain.statsFont, Color.WHITE, GameMain.worldWidth * 0.25f, GameMain.worldHeight * 0.25f, GameMain.worldWidth * 0.1f, true, Touchable.disabled, false, 1, "");
        // The first turn is drawn at random from 0 up to, but not including, userCount.
        // nextTurn(false) then applies the wrap and skip checks without moving on.
        GameMain.currentTurn = GameMain.random.nextInt(GameMain.userCount);
        this.diceValues.clear();
        this.nextTurn(false);
    }

    /**
     * Tells whether a roll of 6 can be used. It is true if the player has not started, or if piecesOut +
     * piecesHome is below 4. Otherwise it needs a placed, unfinished piece that still has room for 6
     * more steps on the track.
     */
    public boolean hasMovablePiece(final ParentPanel parentPanel) {
        // With two pieces out and one home, 4 - 3 = 1, which is above 0, so the roll counts as
        // usable.
        if (!parentPanel.started || 4 - (parentPanel.piecesOut + parentPanel.piecesHome) > 0) {
            return true;
        }
        if (parentPanel.started) {
            byte index = 0;
            while (index < parentPanel.children.length) {
                final ChildImage childImage = parentPanel.children[index];
                // The check is strict: a piece needs path + 6 below trackLength. If trackLength
                // were 57, path 50 would qualify (56) and path 51 would not.
                if (childImage.onBoard && !childImage.finished && childImage.path + 6 < GameMain.trackLength) {
                    return true;
                }
                ++index;
            }
        }
        return false;
    }

    /**
     * Decides by title prefix, with case counting: titles starting with "You" or "P" are human, so
     * a title such as "Cpu 1" is not.
     */
    public boolean isHumanTurn(final int playerIndex) {
        return this.players[playerIndex].title.startsWith("You") || this.players[playerIndex].title.startsWith("P");
    }

    /**
     * Shows the queued values as small faces beside the current player. An unstarted player with
     * no 1 or 6 queued gets none, since those values cannot be used.
     */
    public void updateDiceImages() {
        if (!this.players[GameMain.currentTurn].started && !this.diceValues.contains(1) && !this.diceValues.contains(6)) {
            return;
        }
        // Existing faces are laid out again, because handleDiceResult may have shortened the list.
        if (this.diceImages.size() > 0) {
            byte index = 0;
            while (index < this.diceImages.size()) {
                // Face i goes 1.1 cells per index along x. Seats 0 and 1 shift 0.07 widths left
                // and seats 2 and 3 shift 0.035 widths right. Seats 0 and 3 sit 4.5 cells below
                // the panel and seats 1 and 2 sit 7.5 cells above. With 48-unit cells, face 2 is
                // 105.6 units along.
                this.diceImages.get(index).setPosition(this.players[GameMain.currentTurn].x + index * (LudoScreen.cellSize * 1.1f) + ((this.players[GameMain.currentTurn].kind < 2) ? (-GameMain.worldWidth * 0.07f) : (GameMain.worldWidth * 0.035f)), this.players[GameMain.currentTurn].y + ((this.players[GameMain.currentTurn].kind == 0 || this.players[GameMain.currentTurn].kind == 3) ? (-LudoScreen.cellSize * 4.5f) : (LudoScreen.cellSize * 7.5f)));
                ++index;
            }
        }
        // A single non-six gets no small face; it shows only on the main die.
        if (this.diceValues.size() > 1 || this.diceValues.contains(6)) {
            System.out.println(this.diceImages.size() + " inside creating dice images for " + this.diceValues);
            // Starting at the current count creates faces only for values not yet drawn, which
            // keeps face i matched to value i.
            int size = this.diceImages.size();
            while (size < this.diceValues.size()) {
                final Image image = WidgetFactory.createNamedImage(this.boardGroup, GameMain.assetPath + this.diceValues.get(size) + ".png", this.players[GameMain.currentTurn].x + size * (LudoScreen.cellSize * 1.1f) + ((this.players[GameMain.currentTurn].kind < 2) ? (-GameMain.worldWidth * 0.07f) : (GameMain.worldWidth * 0.035f)), this.players[GameMain.currentTurn].y + ((this.players[GameMain.currentTurn].kind == 0 || this.players[GameMain.currentTurn].kind == 3) ? (-LudoScreen.cellSize * 4.5f) : (LudoScreen.cellSize * 7.5f)), LudoScreen.cellSize, LudoScreen.cellSize, 1.0f, true, Touchable.disabled, this.host, null);
                this.diceImages.add(image);
                ++size;
            }
        }
        this.statusLabel.getActor().setText("");
    }

    /**
     * Runs one roll: it hides the die, plays the animation, and 0.6 s later picks, adjusts and
     * records the value.
     */
    public void rollDice() {
        this.diceImage.setVisible(false);
        this.diceAnimator.reset();
        if (!GameMain.soundOff) {
            GameMain.diceSound.play();
        }
        this.boardGroup.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // The value is stored on TrackLayout as well, where code outside this class can
                // read it.
                TrackLayout.diceRoll = GameMain.random.nextInt(6) + 1;
                // no third six in a row
                if (TrackLayout.diceRoll == 6) {
                    // slotIndexes holds this player's last two rolls: index 0 the older and index
                    // 1 the newer.
                    final int[] slotIndexes = LudoScreen.this.players[GameMain.currentTurn].slotIndexes;
                    if (slotIndexes[0] == 6 && slotIndexes[1] == 6) {
                        System.out.println(" 666 found  so changing it ");
                        // The replacement is drawn from 1 to 5, so it cannot be a six.
                        TrackLayout.diceRoll = GameMain.random.nextInt(5) + 1;
                    }
                }
                // an inactive player rolling 2-5 twice in a row gets a 1 or a 6
                if (!LudoScreen.this.players[GameMain.currentTurn].started) {
                    // Read before the shift below, so this is the player's previous roll.
                    final int previous = LudoScreen.this.players[GameMain.currentTurn].slotIndexes[1];
                    final int diceRoll = TrackLayout.diceRoll;
                    if (previous > 1 && previous < 6 && diceRoll > 1 && diceRoll < 6) {
                        int forced;
                        if (GameMain.random.nextInt(2) == 0) {
                            forced = 1;
                        }
                        else {
                            forced = 6;
                        }
                        TrackLayout.diceRoll = forced;
                        System.out.println("third time parent not active so activating parent by " + forced);
                    }
                }
                // computer players roll a six again
                if (!LudoScreen.this.isHumanTurn(GameMain.currentTurn) && TrackLayout.diceRoll == 6) {
                    // The new draw can be a six again, in which case the six branch below runs.
                    TrackLayout.diceRoll = GameMain.random.nextInt(6) + 1;
                }
                System.out.println("dice value " + TrackLayout.diceRoll);
                // The face is swapped only if the asset exists, so a missing image leaves the old
                // face showing.
                if (LudoScreen.this.host.assetExists(GameMain.assetPath + TrackLayout.diceRoll + ".png")) {
                    LudoScreen.this.diceImage.setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(GameMain.assetPath + TrackLayout.diceRoll + ".png"))));
                }
                LudoScreen.this.diceImage.setVisible(true);
                final int[] slotIndexes = LudoScreen.this.players[GameMain.currentTurn].slotIndexes;
                // Shifts the history. For example, [3, 6] followed by a roll of 2 becomes [6, 2].
                slotIndexes[0] = slotIndexes[1];
                slotIndexes[1] = TrackLayout.diceRoll;
                LudoScreen.this.diceValues.add(TrackLayout.diceRoll);
                LudoScreen.this.updateDiceImages();
                // A six lets the player roll again, and the value stays queued for later.
                if (TrackLayout.diceRoll == 6) {
                    // A human with a usable six gets the die back to tap again.
                    if (LudoScreen.this.isHumanTurn(GameMain.currentTurn) && LudoScreen.this.hasMovablePiece(LudoScreen.this.players[GameMain.currentTurn])) {
                        LudoScreen.this.boardGroup.setTouchable(Touchable.enabled);
                    }
                    else if (LudoScreen.this.isHumanTurn(GameMain.currentTurn)) {
                        // A human with no use for the six loses the whole queue, and the turn
                        // passes.
                        System.out.println("user turn  no profit of 6 so changing turn ");
                        LudoScreen.this.diceValues.clear();
                        LudoScreen.this.nextTurn(true);
                    }
                    else if (LudoScreen.this.hasMovablePiece(LudoScreen.this.players[GameMain.currentTurn])) {
                        // A computer with a usable six rolls again by itself after 0.35 s.
                        LudoScreen.this.boardGroup.addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                LudoScreen.this.rollDice();
                            }
                        })));
                    }
                    else {
                        System.out.println("system turn  no profit of 6 so changing turn ");
                        LudoScreen.this.diceValues.clear();
                        LudoScreen.this.nextTurn(true);
                    }
                    System.out.println(" 6 found so waiting for touch again ");
                }
                else {
                    // A non-six ends the rolling, and 0.1 s later the queued values start to be
                    // played from the front.
                    LudoScreen.this.boardGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            LudoScreen.this.handleDiceResult();
                        }
                    })));
                }
            }
        })));
    }

    @Override
    public void resume() {
        this.paused = false;
    }

    @Override
    public void pause() {
        this.paused = true;
    }

    /**
     * Loads the frames and buttons and adds the listeners before setupBoard, which needs the
     * frames and starts the first turn.
     */
    @Override
    public void show() {
        WidgetFactory.createNamedImage(this.overlayGroup, GameMain.assetPath + "bg.jpg", 0.0f, 0.0f, GameMain.worldWidth, GameMain.worldHeight, 1.0f, true, Touchable.disabled, this.host, null);
        // Loads the frames d0 to d5 in order.
        this.diceFrames = new TextureRegion[6];
        for (int i = 0; i < this.diceFrames.length; ++i) {
            final Texture texture = WidgetFactory.loadTexture(GameMain.assetPath + "d" + i + ".png");
            this.diceFrames[i] = new TextureRegion(texture);
        }
        // The Finish button starts hidden.
        final Image finishImage = WidgetFactory.createTintedNamedImage(this.buttonGroup, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.4f, GameMain.worldHeight * 0.93f, GameMain.worldWidth * 0.2f, GameMain.worldWidth * 0.1f, 1.0f, false, Touchable.enabled, this.host, "finish");
        this.finishButton = finishImage;
        finishImage.setUserObject(WidgetFactory.createContainedLabel(this.buttonGroup, "Finish", GameMain.statsFont, Color.WHITE, finishImage.getX() + this.finishButton.getWidth() * 0.36f, this.finishButton.getY() + this.finishButton.getHeight() * 0.58f, GameMain.worldWidth * 0.05f, this.finishButton.isVisible(), Touchable.disabled, false, 1, ""));
        final Image backButton = WidgetFactory.createTintedNamedImage(this.buttonGroup, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.0f, GameMain.worldHeight * 0.954f, GameMain.worldWidth * 0.13f, GameMain.worldWidth * 0.08f, 1.0f, true, Touchable.enabled, this.host, "back");
        backButton.setUserObject(WidgetFactory.createContainedLabel(this.buttonGroup, "Back", GameMain.labelFont, Color.WHITE, backButton.getX() + backButton.getWidth() * 0.3f, backButton.getY() + backButton.getHeight() * 0.52f, GameMain.worldWidth * 0.05f, backButton.isVisible(), Touchable.disabled, false, 1, ""));
        // Handles the Finish and Back buttons. A tap turns off buttonGroup's touch, and closing
        // the exit dialog turns it back on.
        this.buttonGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer == 0) {
                    final Actor hit = LudoScreen.this.buttonGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        System.out.println(" touch on game over ");
                        LudoScreen.this.buttonGroup.setTouchable(Touchable.disabled);
                        final Container container = (Container)hit.getUserObject();
                        if (container != null) {
                            container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        }
                        // The dialog opens only after the 0.2 s press animation.
                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if ("finish".equalsIgnoreCase(hit.getName())) {
                                    LudoScreen.this.showResultDialog();
                                }
                                else if ("back".equalsIgnoreCase(hit.getName())) {
                                    LudoScreen.this.showExitDialog();
                                }
                            }
                        })));
                    }
                }
                return false;
            }
        });
        // Only a tap on the die matters here. Board touch goes off at once so a second tap cannot
        // start another roll; nextTurn or a usable six turns it back on.
        this.boardGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
                if (pointer == 0) {
                    final Actor hit = LudoScreen.this.boardGroup.hit(x, y, true);
                    System.out.println(" touch on dice " + hit + "   " + x / GameMain.worldWidth + "    " + y / GameMain.worldHeight);
                    if (hit != null && hit.getName() != null && "dice".equals(hit.getName())) {
                        LudoScreen.this.boardGroup.setTouchable(Touchable.disabled);
                        LudoScreen.this.rollDice();
                    }
                }
                return false;
            }
        });
        this.setupBoard();
        // This screen sees input before the stage. keyDown returns false, so the stage still gets
        // every key.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, this.stage));
        // The back key is caught so the system does not handle it. keyDown treats back and escape
        // alike and opens the exit dialog.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void resize(final int width, final int height) {
        // The viewport is updated without the centring flag; the camera is placed by hand below.
        this.stage.getViewport().update(width, height);
        // Fixes the camera on the centre of the 720 x 1280 world after each viewport update.
        this.stage.getCamera().position.x = 360.0f;
        this.stage.getCamera().position.y = 640.0f;
        this.stage.getCamera().update();
    }

    /**
     * Clears and detaches each group that exists. The dialog groups are null unless a dialog is
     * open.
     */
    @Override
    public void dispose() {
        if (this.boardGroup != null) {
            this.boardGroup.clear();
            this.boardGroup.remove();
        }
        if (this.pieceGroup != null) {
            this.pieceGroup.clear();
            this.pieceGroup.remove();
        }
        if (this.resultGroup != null) {
            this.resultGroup.clear();
            this.resultGroup.remove();
        }
        if (this.exitGroup != null) {
            this.exitGroup.clear();
            this.exitGroup.remove();
        }
        if (this.buttonGroup != null) {
            this.buttonGroup.clear();
            this.buttonGroup.remove();
        }
        if (this.overlayGroup != null) {
            this.overlayGroup.clear();
            this.overlayGroup.remove();
        }
    }

    @Override
    public void render(final float delta) {
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Only the colour buffer is cleared.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (!this.paused) {
            // Actions advance only while not paused, but both stages are still drawn. The
            // background stage comes first, so it sits beneath.
            GameMain.backgroundStage.act();
            this.stage.act();
        }
        GameMain.backgroundStage.draw();
        this.stage.draw();
    }

    @Override
    public void hide() {
        // hide runs when another screen takes over, so this screen's groups leave the stages at
        // that point.
        this.reset();
        this.menuOpen = false;
        this.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // Opens the exit dialog only when no dialog is already open.
        if ((keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) && !this.menuOpen) {
            this.showExitDialog();
        }
        return false;
    }

    /**
     * Plays the front queued value for the current player: it picks the pieces that can use it,
     * moves one, lets a human choose, or passes the turn.
     */
    public void handleDiceResult() {
        // An empty queue skips to the end of the method, which passes the turn.
        if (this.diceValues.size() > 0) {
            System.out.println(" dice work finished ready to runningcrnt");
            for (int i = 0; i < this.playerImages.length; ++i) {
                this.playerImages[i].clearActions();
                this.playerImages[i].setScale(1.0f);
            }
            this.updateDiceImages();
            // Takes the front value. A queue of [6, 6, 3] gives 6 and leaves [6, 3].
            GameMain.diceValue = this.diceValues.get(0);
            // indexOf finds the first equal value, which is the front entry taken just above.
            this.diceValues.remove(this.diceValues.indexOf(GameMain.diceValue));
            if (this.diceImages.size() > 0) {
                // The front face moves with the value, so the remaining faces stay matched to the
                // remaining values.
                LudoScreen.movingDiceImage = this.diceImages.get(0);
                this.diceImages.remove(LudoScreen.movingDiceImage);
            }
            this.eligiblePieces.clear();
            this.disableAllPieces();
            if (this.isHumanTurn(GameMain.currentTurn)) {
                // For a human, any value other than 1 or 6 can only move pieces already on the
                // board.
                if (GameMain.diceValue != 1 && GameMain.diceValue != 6) {
                    // An unstarted player cannot use the value, so the queue is dropped and the
                    // turn passes.
                    if (!this.players[GameMain.currentTurn].started) {
                        System.out.println(" user parent is not active so changing turn ");
                        LudoScreen.instance.diceValues.clear();
                        LudoScreen.instance.statusLabel.getActor().setText("");
                        this.nextTurn(true);
                        return;
                    }
                    System.out.println(" parent is active so giving touch to eligible child ");
                    boolean found = false;
                    // A piece qualifies if it is on the board and path + value is below
                    // trackLength.
                    for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                        final ChildImage child = this.players[GameMain.currentTurn].children[j];
                        if (child.onBoard && child.path + GameMain.diceValue < GameMain.trackLength) {
                            this.players[GameMain.currentTurn].children[j].setTouchable(Touchable.enabled);
                            this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                            found = true;
                        }
                    }
                    if (found) {
                        // Each eligible piece pulses by 0.1 scale up and back every 0.3 s.
                        for (int l = 0; l < LudoScreen.instance.eligiblePieces.size(); ++l) {
                            LudoScreen.instance.eligiblePieces.get(l).addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.15f), Actions.scaleBy(-0.1f, -0.1f, 0.15f))));
                        }
                        // A lone candidate moves at once, with piece touch turned off, so the
                        // player need not tap it.
                        if (this.eligiblePieces.size() == 1) {
                            System.out.println(" only one child is eligible so working auto mode --- ");
                            this.pieceGroup.setTouchable(Touchable.disabled);
                            this.disableAllPieces();
                            PieceMover.movePiece(this.eligiblePieces.get(0), GameMain.diceValue);
                            return;
                        }
                        // With several candidates, pieceGroup takes touch and the player's tap
                        // chooses.
                        this.pieceGroup.setTouchable(Touchable.enabled);
                        return;
                    }
                    System.out.println(" no user at home and no valid runningcrnt so change turn 2copy");
                    LudoScreen.instance.diceValues.clear();
                    LudoScreen.instance.statusLabel.getActor().setText("");
                    this.nextTurn(true);
                    return;
                }
                System.out.println("if user  dice value is special 1 4 8 " + GameMain.diceValue);
                // A 1 or a 6 starts the player, so started is set before the pieces are checked.
                if (!this.players[GameMain.currentTurn].started) {
                    this.players[GameMain.currentTurn].started = true;
                }
                boolean found = false;
                // On a 1 or a 6, pieces not on the board qualify as well, so the player may bring
                // one in.
                for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                    final ChildImage child = this.players[GameMain.currentTurn].children[j];
                    if (!child.onBoard) {
                        child.setTouchable(Touchable.enabled);
                        this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                        found = true;
                    }
                    else if (child.onBoard && child.path + GameMain.diceValue < GameMain.trackLength) {
                        this.players[GameMain.currentTurn].children[j].setTouchable(Touchable.enabled);
                        this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                        found = true;
                    }
                }
                if (found) {
                    for (int n = 0; n < LudoScreen.instance.eligiblePieces.size(); ++n) {
                        LudoScreen.instance.eligiblePieces.get(n).addAction(Actions.forever(Actions.sequence(Actions.scaleBy(0.1f, 0.1f, 0.15f), Actions.scaleBy(-0.1f, -0.1f, 0.15f))));
                    }
                    if (this.eligiblePieces.size() == 1) {
                        System.out.println(" only one child is eligible so working auto mode <<< --- >>> ");
                        this.pieceGroup.setTouchable(Touchable.disabled);
                        this.disableAllPieces();
                        PieceMover.movePiece(this.eligiblePieces.get(0), GameMain.diceValue);
                        return;
                    }
                    this.pieceGroup.setTouchable(Touchable.enabled);
                    return;
                }
                System.out.println(" user no one at home and none is eligible so changing turn");
                LudoScreen.instance.diceValues.clear();
                LudoScreen.instance.statusLabel.getActor().setText("");
                this.nextTurn(true);
                return;
            }
            // The rest of the method is the computer's turn. For a value other than 1 or 6, it
            // moves only pieces already placed.
            if (GameMain.diceValue != 1 && GameMain.diceValue != 6) {
                if (!this.players[GameMain.currentTurn].started) {
                    System.out.println(" Cpu parent is not active so changing turn ");
                    LudoScreen.instance.statusLabel.getActor().setText("");
                    this.nextTurn(true);
                    return;
                }
                System.out.println("Cpu  parent is active so giving touch to eligible child ");
                boolean cutFound = false;
                // When cutting is on, the first placed, unfinished piece that would land on an
                // opponent is moved at once.
                if (GameMain.cutEnabled) {
                    for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                        final ChildImage child = this.players[GameMain.currentTurn].children[j];
                        if (child.onBoard && !child.finished && child.path + GameMain.diceValue < GameMain.trackLength) {
                            // The panel's items list maps a path index to a board cell. Its
                            // position and column are checked for opposing pieces.
                            final BoardPosition target = this.players[GameMain.currentTurn].items.get(this.players[GameMain.currentTurn].children[j].path + GameMain.diceValue);
                            cutFound = PieceMover.hasEnemyAt(this.players[GameMain.currentTurn].children[j], target.position, target.column, this.players);
                            if (cutFound) {
                                this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                                PieceMover.movePiece(this.players[GameMain.currentTurn].children[j], GameMain.diceValue);
                                break;
                            }
                        }
                    }
                }
                // With no cut, the computer picks among every placed piece that has room.
                if (!cutFound) {
                    boolean found = false;
                    for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                        final ChildImage child = this.players[GameMain.currentTurn].children[j];
                        if (child.onBoard && child.path + GameMain.diceValue < GameMain.trackLength) {
                            this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                            found = true;
                        }
                    }
                    if (found) {
                        System.out.println("cpu part  eligible child " + this.eligiblePieces);
                        // The first piece that TrackLayout.isSafeMove accepts wins; until one is
                        // found, the piece with the furthest path is kept. With paths 5, 12 and 30
                        // and only 12 safe, 12 is chosen.
                        ChildImage chosen = this.eligiblePieces.get(0);
                        for (int k = 0; k < this.eligiblePieces.size(); ++k) {
                            if (TrackLayout.isSafeMove(this.eligiblePieces.get(k), GameMain.diceValue)) {
                                chosen = this.eligiblePieces.get(k);
                                System.out.println(" cpu found safe path for " + chosen);
                                break;
                            }
                            if (this.eligiblePieces.get(k).path > chosen.path) {
                                chosen = this.eligiblePieces.get(k);
                            }
                        }
                        System.out.println(" cpu ready to move with " + chosen);
                        PieceMover.movePiece(chosen, GameMain.diceValue);
                        return;
                    }
                    System.out.println("Cpu  no child found for valid runningcrnt ---- changing turn ");
                    LudoScreen.instance.diceValues.clear();
                    LudoScreen.instance.statusLabel.getActor().setText("");
                    this.nextTurn(true);
                }
                return;
            }
            System.out.println("Cpu  dice value is special 1 6 " + GameMain.diceValue);
            if (!this.players[GameMain.currentTurn].started) {
                this.players[GameMain.currentTurn].started = true;
            }
            // On a 1 or a 6, the cut search covers every unfinished piece with room, whether
            // placed or not.
            boolean cutFound = false;
            if (GameMain.cutEnabled) {
                for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                    final ChildImage child = this.players[GameMain.currentTurn].children[j];
                    if (!child.finished && child.path + GameMain.diceValue < GameMain.trackLength) {
                        final BoardPosition target = this.players[GameMain.currentTurn].items.get(this.players[GameMain.currentTurn].children[j].path + GameMain.diceValue);
                        cutFound = PieceMover.hasEnemyAt(this.players[GameMain.currentTurn].children[j], target.position, target.column, this.players);
                        if (cutFound) {
                            System.out.println("cpu  cut found at system turn " + this.players[GameMain.currentTurn].children[j]);
                            this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                            PieceMover.movePiece(this.players[GameMain.currentTurn].children[j], GameMain.diceValue);
                            break;
                        }
                    }
                }
            }
            // With no cut, bringing in the first piece off the board comes before moving a placed
            // one.
            if (!cutFound) {
                boolean found = false;
                for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                    final ChildImage child = this.players[GameMain.currentTurn].children[j];
                    if (!child.onBoard) {
                        this.eligiblePieces.add(child);
                        System.out.println("cpu  no cut found someone at home so enabling it " + this.players[GameMain.currentTurn].children[j]);
                        PieceMover.movePiece(this.players[GameMain.currentTurn].children[j], GameMain.diceValue);
                        found = true;
                        break;
                    }
                }
                // Only when every piece is on the board does the safe-or-furthest rule choose.
                if (!found) {
                    System.out.println(" Cpu no cut  no one at home checking anyone to runningcrnt ");
                    for (int j = 0; j < this.players[GameMain.currentTurn].children.length; ++j) {
                        final ChildImage child = this.players[GameMain.currentTurn].children[j];
                        if (child.onBoard && child.path + GameMain.diceValue < GameMain.trackLength) {
                            this.eligiblePieces.add(this.players[GameMain.currentTurn].children[j]);
                            found = true;
                        }
                    }
                    if (found) {
                        System.out.println("cpu  eligible child " + this.eligiblePieces);
                        ChildImage chosen = this.eligiblePieces.get(0);
                        for (int k = 0; k < this.eligiblePieces.size(); ++k) {
                            if (TrackLayout.isSafeMove(this.eligiblePieces.get(k), GameMain.diceValue)) {
                                chosen = this.eligiblePieces.get(k);
                                System.out.println(" cpu found safe path for " + chosen);
                                break;
                            }
                            if (this.eligiblePieces.get(k).path > chosen.path) {
                                chosen = this.eligiblePieces.get(k);
                            }
                        }
                        System.out.println(" cpu ready to move with " + chosen);
                        PieceMover.movePiece(chosen, GameMain.diceValue);
                        return;
                    }
                    System.out.println("Cpu  no child found for valid runningcrnt 1");
                    LudoScreen.instance.diceValues.clear();
                    LudoScreen.instance.statusLabel.getActor().setText("");
                    this.nextTurn(true);
                }
            }
            return;
        }
        // Reached only when the queue was empty on entry. The queue and the status text are
        // cleared and the turn passes.
        System.out.println(" may be after sometiem iit is error so ");
        LudoScreen.instance.diceValues.clear();
        LudoScreen.instance.statusLabel.getActor().setText("");
        this.nextTurn(true);
    }

}
