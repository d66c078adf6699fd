/*
 * Drives the real game from JUnit. menu() starts GameMain once on a daemon thread with the
 * launcher's own configuration, swaps Gdx.app, Gdx.net, the session and every sound for recording
 * proxies, then resets to a fresh menu before each test. Test code runs on the JUnit thread and
 * reaches game state only through gl, which hands a call to the game thread and waits for its
 * result. touch, key and waitFor all build on gl, so each simulated input and each check happens
 * between frames. The static records are filled on the game thread and cleared by menu().
 */
package app.board;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.GameMain;
import app.core.GameSession;
import app.desktop.DesktopLauncher;
import app.desktop.DesktopSession;

/**
 * Runs the real game, started as the launcher starts it, in one window for the whole test run,
 * and plays it by touches and keys. Gdx.app.exit and Gdx.net.openURI are recorded, not carried out.
 */
public final class GameDriver {
    /**
     * URIs passed to Gdx.net.openURI, in order; the proxy answers true and opens nothing.
     */
    static final List<String> openedUris = new ArrayList<>();
    /** The session's calls and the sounds played, by name, since the last menu(). */
    static final List<String> sessionCalls = new ArrayList<>();
    static final List<String> played = new ArrayList<>();
    /**
     * Calls to Gdx.app.exit since the last menu(); the exit is never forwarded to the real
     * application.
     */
    static int exitCalls;
    /**
     * Null until the first menu(); gl compares the current thread with it to decide whether to run
     * a call inline.
     */
    private static Thread gameThread;

    private GameDriver() {
    }

    /** Starts the game once, then shows a fresh menu with sound on. */
    public static synchronized void menu() {
        // The Lwjgl3Application constructor runs the game loop until the window closes, so it
        // needs its own thread; as a daemon it lets the JVM end when the tests do.
        if (gameThread == null) {
            gameThread = new Thread(() -> new Lwjgl3Application(new GameMain(new DesktopSession()),
                    DesktopLauncher.config()));
            gameThread.setDaemon(true);
            gameThread.start();
            // Polls for up to 60 s until create() has set GameMain.game and its first screen; by
            // then Gdx.app is set and frames are running, so gl can post to it.
            long end = System.currentTimeMillis() + 60000;
            while (GameMain.game == null || GameMain.game.getScreen() == null) {
                if (System.currentTimeMillis() > end) {
                    fail("the game did not start");
                }
                sleep(50);
            }
            // Installed once, on the game thread; each proxy wraps the real object captured just
            // before it, so every call other than the recorded one still reaches that object.
            gl(() -> {
                Application app = Gdx.app;
                Net net = Gdx.net;
                Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
                        new Class<?>[] {Application.class}, (proxy, method, args) -> {
                            if (method.getName().equals("exit")) {
                                exitCalls++;
                                return null;
                            }
                            return method.invoke(app, args);
                        });
                Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[] {Net.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("openURI")) {
                                openedUris.add((String) args[0]);
                                return true;
                            }
                            return method.invoke(net, args);
                        });
                GameSession session = GameMain.game.session;
                // The name is recorded before delegating, so sessionCalls keeps the order in which
                // the game made its calls.
                GameMain.game.session = (GameSession) Proxy.newProxyInstance(GameSession.class.getClassLoader(),
                        new Class<?>[] {GameSession.class}, (proxy, method, args) -> {
                            sessionCalls.add(method.getName());
                            return method.invoke(session, args);
                        });
                // Real sounds are swapped for proxies so tests can assert which sounds played
                // without any audio output.
                GameMain.clickSound = sound("click");
                GameMain.diceSound = sound("dice");
                GameMain.stepSound = sound("step");
                GameMain.bonusSound = sound("bonus");
                GameMain.snakeSound = sound("snake");
                GameMain.moveSound = sound("move");
                GameMain.finishSound = sound("finish");
                GameMain.reverseSound = sound("reverse");
                return null;
            });
        }
        // Runs before every test and undoes state an earlier test may have left behind.
        gl(() -> {
            Stage stage = stage();
            // Clears leftover root actions and restores full opacity; after the exit dialog's Yes
            // the root is left at alpha 0, as MenuTest checks.
            stage.getRoot().clearActions();
            stage.getRoot().getColor().a = 1;
            // soundOff is static and outlives screens, so a test that switched sound off would
            // otherwise silence the next one.
            GameMain.soundOff = false;
            GameMain.game.setScreen(new MenuScreen(stage, GameMain.game.loader));
            // Cleared after setScreen, so calls the new menu makes while it is built (LudoTest
            // expects one setBannerVisible per menu) are not counted.
            openedUris.clear();
            sessionCalls.clear();
            played.clear();
            exitCalls = 0;
            return null;
        });
    }

    private static Sound sound(String name) {
        return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
                (proxy, method, args) -> {
                    // Only play is recorded, answering with a dummy id of 0L; every other call
                    // does nothing and returns null.
                    if (!method.getName().equals("play")) {
                        return null;
                    }
                    played.add(name);
                    return 0L;
                });
    }

    /** Picks a game and its players in the menu's dialog, then waits for the game's screen. */
    static void start(String game, String users, String cpus) {
        touch(game);
        touch(users);
        if (cpus != null) {
            touch(cpus);
        }
        // The new screen may still be sliding in, so the wait also needs its stage root to have no
        // actions left.
        waitFor("the game screen", 10, () -> !(screen() instanceof MenuScreen) && !stage().getRoot().hasActions());
    }

    /** Accepts the draws whose next rolls of a die (nextInt(6) + 1) are the given ones. */
    static Predicate<Random> rolls(int... rolls) {
        // Each roll uses one draw, in order: rolls(3, 2) needs the first nextInt(6) to be 2 and
        // the second to be 1.
        return random -> {
            for (int roll : rolls) {
                if (random.nextInt(6) + 1 != roll) {
                    return false;
                }
            }
            return true;
        };
    }

    /** Seeds GameMain.random with the first seed whose draws the test accepts. */
    static void seed(Predicate<Random> wanted) {
        // Tries seeds 0, 1, 2 and upward, each with a fresh Random, so the accepted seed's draws
        // start from its beginning when the game uses it.
        long seed = 0;
        while (!wanted.test(new Random(seed))) {
            seed++;
        }
        long found = seed;
        gl(() -> GameMain.random = new Random(found));
    }

    static Screen screen() {
        return GameMain.game.getScreen();
    }

    /**
     * Each screen type keeps its stage in a field of its own; any screen that is not one of the
     * two board screens is taken to be the menu.
     */
    static Stage stage() {
        Screen screen = screen();
        if (screen instanceof LudoScreen) {
            return ((LudoScreen) screen).stage;
        }
        if (screen instanceof BoardScreen) {
            return ((BoardScreen) screen).stage;
        }
        return ((MenuScreen) screen).stage;
    }

    /** Runs the call on the game's thread between two frames and returns its result. */
    public static <T> T gl(Callable<T> call) {
        // On the game thread the call runs inline, because posting it and waiting there would
        // block the very frame that has to run it.
        if (Thread.currentThread() == gameThread) {
            try {
                return call.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Waits at most 30 s; a timeout or an exception from the call itself becomes an
            // AssertionError that fails the test.
            return result.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static Actor find(String name) {
        return gl(() -> named(name));
    }

    /** The named actor, read on the game's thread. */
    static Actor named(String name) {
        Actor actor = stage().getRoot().findActor(name);
        assertNotNull("no actor named " + name, actor);
        return actor;
    }

    /** Waits for the named actor to be shown and still, then touches it. */
    static void touch(String name) {
        waitFor("actor " + name, 10, () -> {
            Actor actor = stage().getRoot().findActor(name);
            // Walks up to the root, because an actor inside a moving or hidden group is not yet
            // where it appears or cannot be hit.
            for (Actor at = actor; at != null; at = at.getParent()) {
                if (at.hasActions() || !at.isVisible()) {
                    return false;
                }
            }
            return actor != null;
        });
        // Looked up again after the wait, so the touch goes to the actor that is on the stage now.
        touch(find(name));
    }

    /** Touches the middle of the actor where the player's finger would, through the input chain. */
    static void touch(Actor actor) {
        gl(() -> {
            // The centre is mapped from the actor's local space to stage coordinates, then to
            // screen coordinates with y growing downward, so the game's own input processor does
            // the hit test.
            Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
            stage().stageToScreenCoordinates(point);
            InputProcessor input = Gdx.input.getInputProcessor();
            // A down and an up at the same point with pointer 0 make one click for a scene2d
            // ClickListener.
            input.touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            input.touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            return null;
        });
    }

    /** Texts of the labels in a group, in drawing order. */
    static String texts(Group group) {
        StringBuilder texts = new StringBuilder();
        for (Actor actor : group.getChildren()) {
            // Labels wrapped in a Container are counted too; each text is followed by '|', so a
            // dialog reads like "YES|RATE|".
            Actor label = actor instanceof Container ? ((Container<?>) actor).getActor() : actor;
            if (label instanceof Label) {
                texts.append(((Label) label).getText()).append('|');
            }
        }
        return texts.toString();
    }

    static void key(int keycode) {
        gl(() -> Gdx.input.getInputProcessor().keyDown(keycode));
    }

    /** Lets the game play frames until the condition, read on the game's thread, holds. */
    static void waitFor(String what, float seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // Polls every 30 ms with the condition read on the game thread; fail throws, which ends
        // the loop once the deadline has passed.
        while (!gl(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            sleep(30);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
