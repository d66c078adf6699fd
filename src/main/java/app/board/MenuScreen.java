/*
 * Runs the main menu: a background on the shared background stage, a menu group of game, exit and
 * sound buttons, and two slide-in dialogs built on demand. Each group's tap listener locks the
 * group, plays a press animation and only then acts. A null dialog field means that dialog is
 * absent, so each show method builds at most one. dialogOpen tracks whether a dialog or its
 * animation is active, which stops the back key from stacking an exit dialog on top. The player
 * dialog's taps go to DialogOpener, DialogTouchListener and their runnables, which reach back into
 * these package fields.
 */
package app.board;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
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

import app.ui.WidgetFactory;

import app.engine.BaseScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;

import app.assets.GameHost;

import app.core.GameMain;
import app.core.GameSession;

public class MenuScreen extends BaseScreen {
    /**
     * Check mark of the CPU-count page, replaced on each rebuild through setCheckImage and read
     * through checkImageOf.
     */
    private Image checkImage;
    /**
     * True while a dialog, or the animation leading to one, is active; keyDown opens the exit
     * dialog only when it is false.
     */
    boolean dialogOpen;
    Group exitDialog;
    Group menuGroup;
    /**
     * Set by pause and cleared by resume; while it is true, render still draws but advances no
     * actions.
     */
    boolean paused;
    /**
     * Non-null only while the player dialog exists; CloseDialogRunnable and FadeToGameRunnable
     * null it when they remove it.
     */
    Group playerDialog;
    public GameHost host;
    /**
     * Lives on GameMain.backgroundStage instead of stage, so it is drawn under the menu and the
     * alpha actions added to stage leave it alone.
     */
    private Group background;
    public Stage stage;

    public MenuScreen(Stage stage, GameHost host) {
        this.stage = stage;
        this.host = host;
        // Both groups are created here but stay empty until show fills them.
        Group group = new Group();
        this.menuGroup = group;
        this.stage.addActor(group);
        this.background = new Group();
        GameMain.backgroundStage.addActor(this.background);
    }

    // Accessors for the check mark, used by the dialog runnables
    static Image checkImageOf(MenuScreen screen) {
        return screen.checkImage;
    }

    static void setCheckImage(MenuScreen screen, Image checkImage) {
        screen.checkImage = checkImage;
    }

    /**
     * Builds the player-count dialog off-screen on the left and slides it in, doing nothing while
     * one already exists. The menu passes mode 0 for Ludo and 1 for Snake & Ladder.
     */
    public void showPlayerSelection(byte mode) {
        if (this.playerDialog == null) {
            // Both counts are reset so an earlier selection cannot carry into this one.
            GameMain.cpuCount = 0;
            GameMain.userCount = 0;
            Group group = new Group();
            this.playerDialog = group;
            this.stage.addActor(group);
            this.playerDialog.setPosition(-(GameMain.worldWidth * GameMain.offscreenScale), 0.0f);
            // The backdrop's size comes from the off-screen margin rather than the world, running
            // from minus the margin to plus the margin on both axes. DialogOpener and the click
            // runnables switch its visibility.
            Image image = WidgetFactory.createUniformImage(this.playerDialog, GameMain.assetPath + "transparent.png", -(GameMain.worldWidth * GameMain.offscreenScale), -(GameMain.worldHeight * GameMain.offscreenScale), GameMain.worldWidth * GameMain.offscreenScale * 2.0f, GameMain.worldHeight * GameMain.offscreenScale * 2.0f, 1.0f, false, Touchable.disabled, this.host);
            WidgetFactory.createUniformImage(this.playerDialog, GameMain.assetPath + "dialog.png", GameMain.worldWidth * 0.01f, GameMain.worldHeight * 0.3f, GameMain.worldWidth * 0.98f, GameMain.worldWidth * 0.8f, 1.0f, true, Touchable.disabled, this.host);
            Actor image2 = WidgetFactory.createTintedNamedImage(this.playerDialog, GameMain.assetPath + "btns.png", Color.WHITE, GameMain.worldWidth * 0.82f, GameMain.worldHeight * 0.75f, GameMain.worldWidth * 0.13f, GameMain.worldWidth * 0.1f, 1.0f, true, Touchable.enabled, this.host, "close");
            // The "X" label is stored as the close button's user object so DialogTouchListener can
            // pulse it with the button.
            Container<Label> createContainedLabel = WidgetFactory.createContainedLabel(this.playerDialog, "X", GameMain.labelFont, Color.WHITE, image2.getX() + (image2.getWidth() * 0.265f), image2.getY() + (image2.getHeight() * 0.68f), GameMain.worldWidth * 0.05f, image2.isVisible(), Touchable.disabled, false, 1, "");
            image2.setUserObject(createContainedLabel);
            if (mode == 0) {
                WidgetFactory.createLabel(this.playerDialog, "Ludo".toUpperCase(), GameMain.titleFont, Color.WHITE, GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.743f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
            } else {
                WidgetFactory.createLabel(this.playerDialog, "Snake & Ladder".toUpperCase(), GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.715f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
            }
            WidgetFactory.createLabel(this.playerDialog, "Select Your Players".toUpperCase(), GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.47f, GameMain.worldHeight * 0.6f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
            // Four human-count buttons form a 2 x 2 grid at index b*2+b2, named user0 to user3 and
            // labelled 01 to 04. For example, b 1 and b2 0 gives user2 at x 0.25 world widths, one
            // row (0.2 world widths) lower.
            for (byte b = 0; b < 2; b = (byte) (b + 1)) {
                for (byte b2 = 0; b2 < 2; b2 = (byte) (b2 + 1)) {
                    Actor image3 = WidgetFactory.createTintedNamedImage(this.playerDialog, GameMain.assetPath + "btns.png", Color.WHITE, (GameMain.worldWidth * 0.25f) + (b2 * (GameMain.worldWidth * 0.35f)), (GameMain.worldHeight * 0.45f) - (b * (GameMain.worldWidth * 0.2f)), GameMain.worldWidth * 0.15f, GameMain.worldWidth * 0.15f, 1.0f, true, Touchable.enabled, this.host, "user" + ((int) ((b * 2) + b2)));
                    image3.setUserObject(WidgetFactory.createContainedLabel(this.playerDialog, "0" + ((b * 2) + b2 + 1), GameMain.labelFont, Color.WHITE, image3.getX() + (image3.getWidth() * 0.32f), image3.getY() + (image3.getHeight() * 0.68f), GameMain.worldWidth * 0.05f, image3.isVisible(), Touchable.disabled, false, 1, ""));
                }
            }
            // The check mark starts over the top-left button, and DialogClickRunnable moves it
            // onto the tapped one.
            Image checkMark = WidgetFactory.createTintedImage(this.playerDialog, GameMain.assetPath + "check.png", Color.WHITE, (0.135f * GameMain.worldWidth) - (0.025f * GameMain.worldWidth), GameMain.worldHeight * 0.565f, GameMain.worldWidth * 0.1f, GameMain.worldWidth * 0.1f, 1.0f, true, Touchable.disabled, this.host);
            // DialogOpener runs only after the 0.5 s slide-in, so the dialog has no tap listener
            // before that.
            this.playerDialog.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new DialogOpener(this, image, checkMark, mode))));
        }
    }

    /**
     * Builds the exit confirmation, slides it in from the left and unlocks its buttons when it
     * arrives; it is skipped while the dialog already exists.
     */
    public void showExitDialog() {
        if (this.exitDialog == null) {
            this.dialogOpen = true;
            Group group = new Group();
            this.exitDialog = group;
            this.stage.addActor(group);
            // Both groups are locked: the menu until the dialog is dismissed, and the dialog until
            // its slide-in ends.
            this.menuGroup.setTouchable(Touchable.disabled);
            this.exitDialog.setTouchable(Touchable.disabled);
            this.exitDialog.setPosition(-(GameMain.worldWidth * GameMain.offscreenScale), 0.0f);
            final Image backdrop = WidgetFactory.createNamedUniformImage(this.exitDialog, GameMain.assetPath + "transparent.png", -(GameMain.worldWidth * GameMain.offscreenScale), -(GameMain.worldHeight * GameMain.offscreenScale), GameMain.worldWidth * GameMain.offscreenScale * 2.0f, GameMain.worldHeight * GameMain.offscreenScale * 2.0f, 1.0f, false, Touchable.disabled, null, this.host);
            WidgetFactory.createTintedNamedImageSwapped(this.exitDialog, GameMain.assetPath + "dialog.png", Color.WHITE, GameMain.worldWidth * 0.01f, GameMain.worldHeight * 0.325f, GameMain.worldWidth * 0.98f, GameMain.worldWidth * 0.7f, 1.0f, true, Touchable.disabled, null, this.host);
            WidgetFactory.createSquareLabel(this.exitDialog, "Confirm Exit ?".toUpperCase(), GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.48f, GameMain.worldHeight * 0.665f, GameMain.worldWidth * 0.05f, 1, true, Touchable.disabled);
            // Button names come from this array and are compared ignoring case below, so "Yes"
            // matches "yes". The buttons are stacked 0.167 world widths apart, going down from
            // 0.53 world heights.
            final String[] strArr = {"Yes", "Rate", "Not"};
            for (byte b = 0; b < 3; b = (byte) (b + 1)) {
                Actor image = WidgetFactory.createTintedNamedImage(this.exitDialog, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.35f, (GameMain.worldHeight * 0.53f) - (b * (0.167f * GameMain.worldWidth)), GameMain.worldWidth * 0.3f, GameMain.worldWidth * 0.14f, 1.0f, true, Touchable.enabled, this.host, strArr[b]);
                image.setUserObject(WidgetFactory.createContainedLabel(this.exitDialog, strArr[b].toUpperCase(), GameMain.titleFont, Color.WHITE, image.getX() + (0.385f * image.getWidth()), image.getY() + (0.6f * image.getHeight()), GameMain.worldWidth * 0.05f, image.isVisible(), Touchable.disabled, false, 1, ""));
            }
            this.exitDialog.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer == 0) {
                        // Same pattern as the player dialog: lock the group, play the click sound,
                        // pulse the button and its label, then act.
                        final Actor hit = MenuScreen.this.exitDialog.hit(x, y, true);
                        if (hit != null && hit.getName() != null) {
                            MenuScreen.this.exitDialog.setTouchable(Touchable.disabled);
                            if (!GameMain.soundOff) {
                                GameMain.clickSound.play();
                            }
                            Container container = (Container) hit.getUserObject();
                            if (container != null) {
                                container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                            }
                            hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // The backdrop hides first, whichever button was tapped.
                                    backdrop.setVisible(false);
                                    if ("yes".equalsIgnoreCase(hit.getName())) {
                                        // Yes fades both stages to transparent over 0.25 s and
                                        // exits only when the menu stage's fade finishes; the
                                        // dialog stays locked meanwhile.
                                        GameMain.backgroundStage.addAction(Actions.sequence(Actions.alpha(0.0f, 0.25f)));
                                        MenuScreen.this.stage.addAction(Actions.sequence(Actions.alpha(0.0f, 0.25f), Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                MenuScreen.this.dialogOpen = false;
                                                Gdx.app.exit();
                                            }
                                        })));
                                        return;
                                    }
                                    // Rate opens the session's link when a session exists, then
                                    // falls through to the same dismissal as Not.
                                    if ("rate".equalsIgnoreCase(hit.getName())) {
                                        GameSession gameSession = GameMain.game.session;
                                        if (gameSession != null) {
                                            Gdx.net.openURI(gameSession.getRateUrl());
                                        }
                                    }
                                    // Dismissal slides the dialog off to the right, then removes
                                    // it and nulls the field so the next back press or exit tap
                                    // builds a new one.
                                    MenuScreen.this.exitDialog.addAction(Actions.sequence(Actions.moveTo(GameMain.worldWidth * GameMain.offscreenScale, 0.0f, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (MenuScreen.this.exitDialog != null) {
                                                MenuScreen.this.exitDialog.clear();
                                                MenuScreen.this.exitDialog.remove();
                                                MenuScreen.this.exitDialog = null;
                                            }
                                            // childrenOnly lets the menu buttons take taps again
                                            // while the group itself is never the hit target.
                                            MenuScreen.this.menuGroup.setTouchable(Touchable.childrenOnly);
                                            MenuScreen.this.dialogOpen = false;
                                        }
                                    })));
                                }
                            })));
                        }
                    }
                    return false;
                }
            });
            // The backdrop appears and the buttons become tappable only once the slide-in has
            // finished.
            this.exitDialog.addAction(Actions.sequence(Actions.moveTo(0.0f, 0.0f, 0.51f, Interpolation.pow2Out), Actions.run(new Runnable() {
                @Override
                public void run() {
                    backdrop.setVisible(true);
                    MenuScreen.this.exitDialog.setTouchable(Touchable.childrenOnly);
                }
            })));
        }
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
     * Hides the banner, builds the background and menu actors, attaches the menu's tap handler and
     * installs input routing.
     */
    @Override
    public void show() {
        final Container andLabel;
        final Container ladderLabel;
        GameSession gameSession = GameMain.game.session;
        if (gameSession != null) {
            gameSession.setBannerVisible(false, true);
        }
        WidgetFactory.createImage(this.background, GameMain.assetPath + "bg.jpg", 0.0f, 0.0f, GameMain.worldWidth, GameMain.worldHeight, 1.0f, 1.0f, true, Touchable.disabled, this.host);
        // The title image pulses forever: down to 0.85 alpha over 0.51 s, a 0.5 s hold, then back
        // to 1 over 1 s.
        WidgetFactory.createImage(this.menuGroup, GameMain.assetPath + "tn.png", GameMain.worldWidth * 0.1f, GameMain.worldHeight * 0.8f, GameMain.worldWidth * 0.8f, GameMain.worldWidth * 0.25f, 1.0f, 1.0f, true, Touchable.disabled, this.host).addAction(Actions.forever(Actions.sequence(Actions.alpha(0.85f, 0.51f, Interpolation.fade), Actions.delay(0.5f), Actions.alpha(1.0f, 1.0f))));
        Actor image2 = WidgetFactory.createTintedNamedImage(this.menuGroup, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.2f, GameMain.worldHeight * 0.55f, GameMain.worldWidth * 0.6f, GameMain.worldWidth * 0.265f, 1.0f, true, Touchable.enabled, this.host, "ludo".toLowerCase());
        image2.setUserObject(WidgetFactory.createContainedLabel(this.menuGroup, "l u d o".toUpperCase(), GameMain.titleFont, Color.WHITE, image2.getX() + (0.445f * image2.getWidth()), image2.getY() + (0.675f * image2.getHeight()), GameMain.worldWidth * 0.05f, image2.isVisible(), Touchable.disabled, false, 1, ""));
        Actor image3 = WidgetFactory.createTintedNamedImage(this.menuGroup, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.2f, GameMain.worldHeight * 0.325f, GameMain.worldWidth * 0.6f, GameMain.worldWidth * 0.265f, 1.0f, true, Touchable.enabled, this.host, "snake".toLowerCase());
        // The Snake & Ladder button carries three labels, but only the first is its user object,
        // so the tap handler pulses the other two explicitly.
        Container snakeLabel = WidgetFactory.createContainedLabel(this.menuGroup, "Snake".toUpperCase(), GameMain.labelFont, Color.WHITE, image3.getX() + (image3.getWidth() * 0.45f), image3.getY() + (0.86f * image3.getHeight()), GameMain.worldWidth * 0.05f, image3.isVisible(), Touchable.disabled, false, 1, "");
        andLabel = WidgetFactory.createContainedLabel(this.menuGroup, "&".toUpperCase(), GameMain.labelFont, Color.WHITE, image3.getX() + (image3.getWidth() * 0.45f), image3.getY() + (0.625f * image3.getHeight()), GameMain.worldWidth * 0.05f, image3.isVisible(), Touchable.disabled, false, 1, "");
        ladderLabel = WidgetFactory.createContainedLabel(this.menuGroup, "Ladder".toUpperCase(), GameMain.labelFont, Color.WHITE, image3.getX() + (image3.getWidth() * 0.45f), image3.getY() + (0.38f * image3.getHeight()), GameMain.worldWidth * 0.05f, image3.isVisible(), Touchable.disabled, false, 1, "");
        image3.setUserObject(snakeLabel);
        Actor image4 = WidgetFactory.createTintedNamedImage(this.menuGroup, GameMain.assetPath + "newbtn.png", Color.WHITE, GameMain.worldWidth * 0.4f, GameMain.worldHeight * 0.2f, GameMain.worldWidth * 0.2f, GameMain.worldWidth * 0.1f, 1.0f, true, Touchable.enabled, this.host, "exit");
        image4.setUserObject(WidgetFactory.createContainedLabel(this.menuGroup, "EXIT", GameMain.labelFont, Color.WHITE, image4.getX() + (0.35f * image4.getWidth()), image4.getY() + (0.58f * image4.getHeight()), GameMain.worldWidth * 0.05f, image4.isVisible(), Touchable.disabled, false, 1, ""));
        // The sound button's image and name both reflect GameMain.soundOff when show runs; the
        // handler swaps them on each tap.
        WidgetFactory.createTintedNamedImage(this.menuGroup, GameMain.assetPath + (GameMain.soundOff ? "soff" : "son") + ".png", Color.WHITE, GameMain.worldWidth * 0.75f, GameMain.worldHeight * 0.2f, GameMain.worldWidth * 0.15f, GameMain.worldWidth * 0.15f, 1.0f, true, Touchable.enabled, this.host, GameMain.soundOff ? "soff" : "son");
        this.menuGroup.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer == 0) {
                    // With true, hit returns only touchable actors; the labels are created
                    // untouchable, so a tap on text lands on the button beneath it.
                    final Actor hit = MenuScreen.this.menuGroup.hit(x, y, true);
                    if (hit != null && hit.getName() != null) {
                        // The menu is locked at the tap, so no second tap queues another
                        // dispatch while the press animation plays.
                        MenuScreen.this.menuGroup.setTouchable(Touchable.disabled);
                        if (!GameMain.soundOff) {
                            GameMain.clickSound.play();
                        }
                        Container container = (Container) hit.getUserObject();
                        if (container != null) {
                            container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        }
                        if (hit.getName().equals("snake")) {
                            ladderLabel.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                            andLabel.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                        }
                        System.out.println(" touch down common group actor " + hit.getName());
                        hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                MenuScreen menuScreen = MenuScreen.this;
                                // Every branch that does not open a dialog unlocks the menu again
                                // before returning.
                                menuScreen.dialogOpen = true;
                                // Any menu action hides the banner again.
                                GameSession gameSession2 = GameMain.game.session;
                                if (gameSession2 != null) {
                                    gameSession2.setBannerVisible(false, true);
                                }
                                // Each toggle renames the button so the next tap takes the
                                // opposite branch. For example, "soff" becomes "son", with
                                // soundOff false and the son.png image.
                                if ("soff".equalsIgnoreCase(hit.getName())) {
                                    hit.setName("son");
                                    GameMain.soundOff = false;
                                    MenuScreen.this.menuGroup.setTouchable(Touchable.enabled);
                                    ((Image) hit).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(GameMain.assetPath + "son.png", MenuScreen.this.host))));
                                    MenuScreen.this.dialogOpen = false;
                                    return;
                                }
                                if ("son".equalsIgnoreCase(hit.getName())) {
                                    hit.setName("soff");
                                    GameMain.soundOff = true;
                                    ((Image) hit).setDrawable(new SpriteDrawable(new Sprite(WidgetFactory.loadTexture(GameMain.assetPath + "soff.png", MenuScreen.this.host))));
                                    MenuScreen.this.menuGroup.setTouchable(Touchable.enabled);
                                    MenuScreen.this.dialogOpen = false;
                                    return;
                                }
                                if ("rate".equalsIgnoreCase(hit.getName())) {
                                    if (gameSession2 != null) {
                                        Gdx.net.openURI(gameSession2.getRateUrl());
                                    }
                                    MenuScreen.this.menuGroup.setTouchable(Touchable.enabled);
                                    MenuScreen.this.dialogOpen = false;
                                    return;
                                }
                                // The exit dialog opens with the menu still locked and dialogOpen
                                // still true; dismissing it unlocks both.
                                if ("exit".equalsIgnoreCase(hit.getName())) {
                                    MenuScreen.this.showExitDialog();
                                    return;
                                }
                                // Player selection also leaves the menu locked until
                                // CloseDialogRunnable unlocks it or a game screen replaces this
                                // one.
                                if (hit.getName().startsWith("snake")) {
                                    MenuScreen.this.showPlayerSelection((byte) 1);
                                } else if ("ludo".equals(hit.getName())) {
                                    MenuScreen.this.showPlayerSelection((byte) 0);
                                }
                            }
                        })));
                    }
                }
                // Returning false leaves the touch unclaimed, so no touchUp follows.
                return false;
            }
        });
        // The screen comes first in the multiplexer, so keyDown sees keys before the stage does.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, this.stage));
        // Catches the Android back key so keyDown gets it instead of the system closing the app.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is resized first, then the camera is fixed on the centre of the 720 x 1280
        // world and updated.
        this.stage.getViewport().update(width, height);
        this.stage.getCamera().position.x = 360.0f;
        this.stage.getCamera().position.y = 640.0f;
        this.stage.getCamera().update();
    }

    @Override
    public void dispose() {
        // Each group is cleared of its children, actions and listeners and detached from its
        // stage; null groups are skipped.
        Group group = this.menuGroup;
        if (group != null) {
            group.clear();
            this.menuGroup.remove();
        }
        Group group2 = this.exitDialog;
        if (group2 != null) {
            group2.clear();
            this.exitDialog.remove();
        }
        Group group3 = this.playerDialog;
        if (group3 != null) {
            group3.clear();
            this.playerDialog.remove();
        }
        Group group4 = this.background;
        if (group4 != null) {
            group4.clear();
            this.background.remove();
        }
    }

    @Override
    public void render(float delta) {
        // The screen is cleared to opaque black each frame.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // While paused, actions and fades stand still but the last state is still drawn.
        if (!this.paused) {
            GameMain.backgroundStage.act();
            this.stage.act();
        }
        // The background stage is drawn first so the menu stage appears on top.
        GameMain.backgroundStage.draw();
        this.stage.draw();
    }

    @Override
    public void hide() {
        // hide also disposes, so this screen's actors are gone once another screen replaces it.
        this.dialogOpen = false;
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        // back or escape key
        if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) {
            return false;
        }
        // Back opens the exit dialog only when no dialog is active. Setting the flag here makes
        // repeated presses during the slide-in do nothing.
        if (!this.dialogOpen) {
            this.dialogOpen = true;
            showExitDialog();
        }
        // Returning false lets the stage, next in the multiplexer, see the key too.
        return false;
    }
}
