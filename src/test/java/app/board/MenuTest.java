/*
 * Checks the menu screen through GameDriver: its button labels, the two pages of the player
 * dialog, the values that dialog writes into GameMain's static settings before a board screen
 * starts, the exit dialog's buttons, and the sound switch. Each test begins from the fresh menu
 * that menu() builds and reads actors by name on the game thread.
 */
package app.board;

import static app.board.GameDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core.GameMain;
import app.desktop.DesktopSession;

public class MenuTest {
    @Before
    public void showMenu() {
        menu();
    }

    private static MenuScreen menuScreen() {
        return (MenuScreen) screen();
    }

    /**
     * The text sits in a Label inside the Container that is stored as the named actor's user
     * object, not in the actor itself.
     */
    private static String labelOf(String name) {
        return gl(() -> ((Container<Label>) named(name).getUserObject()).getActor().getText().toString());
    }

    @Test
    public void theMenuShowsItsButtonsAndTakesTouches() {
        assertEquals("L U D O", labelOf("ludo"));
        assertEquals("SNAKE", labelOf("snake"));
        assertEquals("EXIT", labelOf("exit"));
        assertTrue(gl(() -> named("son").isVisible() && named("ludo").isVisible() && named("snake").isVisible()));
        // The rest of the Snake & Ladder title is held in separate labels of menuGroup.
        assertTrue(gl(() -> texts(menuScreen().menuGroup)).contains("&|LADDER|"));
        touch("ludo");
        waitFor("the player dialog", 5, () -> menuScreen().playerDialog != null);
        assertTrue(gl(() -> texts(menuScreen().playerDialog)).contains("LUDO|SELECT YOUR PLAYERS|"));
    }

    @Test
    public void oneHumanIsOfferedOneToThreeComputerPlayersAndStartsLudo() {
        touch("ludo");
        touch("user0");
        // user0 means one human; cpu3 appearing marks the CPU page, which offers one to three
        // computers and no cpu0.
        waitFor("the CPU page", 5, () -> stage().getRoot().findActor("cpu3") != null);
        assertTrue(gl(() -> texts(menuScreen().playerDialog)).contains("LUDO|SELECT CPU PLAYERS|"));
        assertNull(gl(() -> stage().getRoot().findActor("cpu0")));
        touch("cpu2");
        waitFor("the Ludo screen", 10, () -> screen() instanceof LudoScreen);
        // user0 plus cpu2 gives one human and two computers, three seats in all.
        assertEquals(1, GameMain.userCount);
        assertEquals(2, GameMain.cpuCount);
        assertEquals(3, GameMain.playerTotal);
        assertArrayEquals(new String[] {"You", "Cpu 1", "Cpu 2"}, Arrays.copyOf(GameMain.playerNames, 3));
        assertTrue(gl(() -> ((LudoScreen) screen()).stage.getActors().contains(((LudoScreen) screen()).boardGroup, true)));
    }

    @Test
    public void threeHumansAreOfferedNoneOrOneComputerPlayerForSnakeAndLadder() {
        touch("snake");
        touch("user2");
        // Three humans leave one seat free, so only cpu0 (no computer) and cpu1 are offered.
        waitFor("the CPU page", 5, () -> stage().getRoot().findActor("cpu0") != null);
        assertTrue(gl(() -> texts(menuScreen().playerDialog)).contains("SNAKE & LADDER|SELECT CPU PLAYERS|"));
        assertNotNull(gl(() -> stage().getRoot().findActor("cpu1")));
        assertNull(gl(() -> stage().getRoot().findActor("cpu2")));
        touch("cpu1");
        waitFor("the Snake & Ladder screen", 10, () -> screen() instanceof BoardScreen);
        assertEquals(4, GameMain.playerTotal);
        // The computer takes the seat after the humans.
        assertArrayEquals(new String[] {"Player 1", "Player 2", "Player 3", "Cpu"}, GameMain.playerNames);
        assertArrayEquals(new boolean[] {true, true, true, false}, GameMain.isHuman);
        assertArrayEquals(new String[] {"p0", "p1", "p2", "p3"}, GameMain.playerIds);
    }

    @Test
    public void fourHumansStartSnakeAndLadderAtOnce() {
        // isHuman is static and an earlier test may have set it, so it is cleared first to show
        // that the menu itself sets all four.
        GameMain.isHuman = new boolean[4];
        touch("snake");
        touch("user3");
        // Four humans fill every seat, so the board screen follows without a CPU page.
        waitFor("the Snake & Ladder screen", 10, () -> screen() instanceof BoardScreen);
        assertEquals(4, GameMain.userCount);
        assertEquals(0, GameMain.cpuCount);
        assertEquals(4, GameMain.playerTotal);
        assertArrayEquals(new String[] {"Player 1", "Player 2", "Player 3", "Player 4"}, GameMain.playerNames);
        assertArrayEquals(new boolean[] {true, true, true, true}, GameMain.isHuman);
    }

    @Test
    public void closeSlidesThePlayerDialogOutAndTheMenuTakesTouchesAgain() {
        touch("snake");
        touch("close");
        waitFor("the dialog to close", 5, () -> menuScreen().playerDialog == null);
        // After close, the menu group takes touches again.
        assertEquals(Touchable.enabled, gl(() -> menuScreen().menuGroup.getTouchable()));
        touch("ludo");
        waitFor("the player dialog", 5, () -> menuScreen().playerDialog != null);
    }

    @Test
    public void exitDialogRatesClosesAndExits() {
        touch("exit");
        waitFor("the exit dialog", 5, () -> menuScreen().exitDialog != null);
        assertTrue(gl(() -> texts(menuScreen().exitDialog)).startsWith("CONFIRM EXIT ?|YES|RATE|NOT|"));
        touch("Not");
        waitFor("the dialog to close", 5, () -> menuScreen().exitDialog == null);
        assertEquals(Touchable.childrenOnly, gl(() -> menuScreen().menuGroup.getTouchable()));
        assertFalse(menuScreen().dialogOpen);

        // ESCAPE reopens the exit dialog; Rate opens the desktop session's rate URL once and
        // closes the dialog.
        key(Input.Keys.ESCAPE);
        touch("Rate");
        waitFor("the dialog to close", 5, () -> menuScreen().exitDialog == null);
        assertEquals(Arrays.asList(new DesktopSession().getRateUrl()), openedUris);

        // BACK opens the dialog too; Yes makes one recorded exit call and leaves the stage root at
        // alpha 0, which menu() restores.
        key(Input.Keys.BACK);
        touch("Yes");
        waitFor("the program to end", 5, () -> exitCalls == 1);
        assertEquals(0, stage().getRoot().getColor().a, 0);
    }

    @Test
    public void soundSwitchFlipsTheFlagItsPictureAndName() {
        Object onPicture = gl(() -> ((com.badlogic.gdx.scenes.scene2d.ui.Image) named("son")).getDrawable());
        touch("son");
        // The switch is replaced by an actor named soff that shows a different picture.
        waitFor("the switch to turn off", 5, () -> GameMain.soundOff);
        Object offPicture = gl(() -> ((com.badlogic.gdx.scenes.scene2d.ui.Image) named("soff")).getDrawable());
        assertFalse(offPicture.equals(onPicture));
        touch("soff");
        waitFor("the switch to turn on", 5, () -> !GameMain.soundOff);
        assertNotNull(find("son"));
        // The two touches together play exactly one click.
        assertEquals(Arrays.asList("click"), played);
    }
}
