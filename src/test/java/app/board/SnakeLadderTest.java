/*
 * Plays whole snake-board matches through the driver's helpers. Each test starts a match with
 * named seats, then uses place to put tokens straight onto squares and roll to fix the next dice
 * values. It then polls until the turn, token movement or dialogs settle, and checks squares,
 * scales, sounds played, session calls, match counters and opened addresses. Tokens start at index
 * -1, off the board, and every test begins from the menu.
 */
package app.board;

import static app.board.GameDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.core.GameMain;
import app.core.GameSession;
import app.desktop.DesktopSession;
import app.ui.UserTile;

public class SnakeLadderTest {
    @Before
    public void showMenu() {
        // Showing the menu before each test gives every match the same starting screen.
        menu();
    }

    private static BoardScreen board() {
        return (BoardScreen) screen();
    }

    /**
     * Matches on the token's type field, not its position among the children; it throws instead of
     * returning null, so a missing seat fails with its number in the message.
     */
    private static UserTile token(int seat) {
        return gl(() -> {
            for (Actor actor : board().tokenGroup.getChildren()) {
                if (actor instanceof UserTile && ((UserTile) actor).type == seat) {
                    return (UserTile) actor;
                }
            }
            throw new AssertionError("no token of seat " + seat);
        });
    }

    private static int turn() {
        return gl(() -> (int) BoardScreen.getCurrentPlayer(board()));
    }

    /** Puts a token on a square, as a move would leave it. */
    private static void place(int seat, int square) {
        // The token is fetched first; the block below only edits it.
        UserTile token = token(seat);
        gl(() -> {
            token.index = square;
            // The index is written before collectTokensAt runs, because that call is handed this
            // token and lays it out for its new square.
            board().collectTokensAt(token);
            return null;
        });
    }

    /** Waits for the human seat's turn, then touches the dice; the rolls that follow are the given ones. */
    private static void roll(int seat, int... numbers) {
        // Waits until the tokens accept touches and the seat holds the turn, which is when a touch
        // on the dice counts as a roll.
        waitFor("seat " + seat + " to roll", 20,
                () -> board().tokenGroup.getTouchable() == Touchable.enabled && turn() == seat);
        // The values are seeded after the wait and before the touch, so a computer roll during the
        // wait cannot use them up.
        seed(rolls(numbers));
        touch("diceanimation");
    }

    private static void waitForTurn(int seat) {
        // A seat's turn is ready once the dice animation is idle and no result dialog is open;
        // only human seats must also have touchable tokens.
        waitFor("the turn of seat " + seat, 20,
                () -> turn() == seat && !named("diceanimation").hasActions() && board().resultGroup == null
                        && (!GameMain.isHuman[seat] || board().tokenGroup.getTouchable() == Touchable.enabled));
    }

    @Test
    public void humansRollByTouchComputersByThemselvesAndASixKeepsTheTurn() {
        start("snake", "user0", "cpu1");
        assertEquals(0, turn());
        // From -1, a six walks to square 5.
        roll(0, 6);
        waitFor("the token to walk six squares", 10, () -> token(0).index == 5 && !token(0).hasActions());
        // The six keeps the turn, so seat 0 rolls again before the computer does.
        waitForTurn(0);
        roll(0, 3);
        waitFor("the computer to roll and move", 15, () -> token(1).index >= 0);
        // 5 + 3 = 8.
        assertEquals(8, token(0).index);
        float[] corner = gl(() -> new float[] {named("diceanimation").getX(), named("diceanimation").getY()});
        // The dice sit a margin of 0.015 of the world width in from both edges of a corner at 0.15
        // of the width and 0.8925 of the height.
        assertEquals(GameMain.worldWidth * 0.015f + GameMain.worldWidth * 0.15f, corner[0], 0.01f);
        assertEquals(GameMain.worldWidth * 0.015f + GameMain.worldHeight * 0.8925f, corner[1], 0.01f);
        assertTrue(played.contains("dice") && played.contains("step"));
    }

    @Test
    public void aRollPastTheLastSquareOrAThirdSixDoesNotCount() {
        start("snake", "user0", "cpu1");
        // 97 + 3 = 100 lies past the last square, so the token stays and the turn passes.
        place(0, 97);
        roll(0, 3);
        waitFor("the turn to pass", 10, () -> turn() == 1);
        assertEquals(97, token(0).index);

        waitForTurn(0);
        place(0, 50);
        // Two earlier sixes are stored in slots, so the roll below is a third.
        gl(() -> token(0).slots = new int[] {6, 6});
        roll(0, 6);
        waitFor("the turn to pass", 10, () -> turn() == 1);
        int walked = token(0).index - 50;
        // The token moves 1 to 5 squares rather than six, and the slot no longer records a six.
        assertTrue("walked " + walked, walked >= 1 && walked <= 5);
        assertNotEquals(6, token(0).slots[1]);
    }

    @Test
    public void laddersClimbSnakesSlideAndTokensOnOneSquareStandSideBySide() {
        start("snake", "user0", "cpu1");
        place(0, 1);
        // 1 + 3 = 4, whose ladder ends on 25 and plays the bonus sound.
        roll(0, 3);
        waitFor("the climb", 10, () -> token(0).index == 25 && turn() == 1);
        assertTrue(played.contains("bonus"));

        waitForTurn(0);
        place(0, 31);
        // The computer token waits on 40, away from the squares used here.
        place(1, 40);
        // 31 + 2 = 33, whose snake ends on 5.
        roll(0, 2);
        waitFor("the slide", 10, () -> token(0).index == 5 && turn() == 1);
        assertTrue(played.contains("snake"));

        waitForTurn(0);
        place(0, 1);
        place(1, 7);
        // 1 + 6 = 7, where the computer token already stands, so both shrink to 0.65 and are
        // spread apart by more than one unit of x.
        roll(0, 6);
        waitFor("the two tokens to share square 7", 10, () -> token(0).index == 7 && !token(0).hasActions());
        assertEquals(0.65f, token(0).getScaleX(), 0);
        assertEquals(0.65f, token(1).getScaleX(), 0);
        assertNotEquals(token(0).getX(), token(1).getX(), 1f);

        // The six kept the turn; moving on to 8 leaves the computer token alone on 7.
        roll(0, 1);
        waitFor("the computer token left alone", 10, () -> token(0).index == 8);
        float x = gl(() -> {
            // computeSquarePosition writes the square's position into temp, whose first entry is
            // x.
            board().computeSquarePosition(7);
            return board().temp[0];
        });
        // Alone again, the token returns to the square's own x at full scale.
        assertEquals(x, token(1).getX(), 0.01f);
        assertEquals(1f, token(1).getScaleX(), 0);
    }

    @Test
    public void aFinishedTokenIsLockedInTheTopRowAndTheFinishButtonEndsTheMatch() {
        start("snake", "user0", "cpu2");
        int played = GameMain.matchesPlayed;
        int won = GameMain.matchesWon;
        int images = gl(() -> board().buttonGroup.getChildren().size);
        // 95 + 4 = 99, the finish.
        place(0, 95);
        roll(0, 4);
        waitFor("the finish", 10, () -> token(0).locked);
        assertEquals(0, token(0).state);
        // A finished token is held at 9.2 cells above the board's bottom edge, in the top row.
        assertEquals(board().boardY + board().cell * 9.2f, token(0).getY(), 0.01f);
        // Finishing adds one image to the button group.
        assertEquals(images + 1, (int) gl(() -> board().buttonGroup.getChildren().size));
        waitFor("the computer's turn", 10, () -> turn() != 0);
        // The finish button ends the match even while the computer still has moves to make.
        touch("end");
        waitFor("the result dialog", 10, () -> board().resultGroup != null && !board().resultGroup.hasActions());
        assertTrue(gl(() -> texts(board().resultGroup)).startsWith("YOU WIN THE MATCH |"));
        assertEquals(played + 1, GameMain.matchesPlayed);
        assertEquals(won + 1, GameMain.matchesWon);
        assertTrue(sessionCalls.contains("recordResult"));
        touch("Home");
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen);
    }

    @Test
    public void aComputerWinIsNotCountedAndReplayDealsANewBoardWithTheSameSeats() {
        start("snake", "user0", "cpu1");
        int won = GameMain.matchesWon;
        place(0, 97);
        place(1, 95);
        // Seat 0's 5 overshoots from 97, then the computer's 4 takes it from 95 to 99 and wins.
        roll(0, 5, 4);
        waitFor("the result dialog", 20, () -> board().resultGroup != null && !board().resultGroup.hasActions());
        assertTrue(gl(() -> texts(board().resultGroup)).startsWith("CPU WIN THE MATCH |"));
        // A computer win adds nothing to the matches won.
        assertEquals(won, GameMain.matchesWon);
        BoardScreen old = board();
        gl(() -> {
            // Clearing the list means only calls made by the replay are counted below.
            sessionCalls.clear();
            return null;
        });
        touch("Replay");
        // Replay is touched twice, by name and then by its actor, yet the list must show a single
        // banner call, so only one board is built.
        touch(find("Replay"));
        waitFor("a new board", 10, () -> screen() != old && !stage().getRoot().hasActions());
        assertEquals("one board built", Arrays.asList("setBannerVisible"), sessionCalls);
        assertEquals(-1, token(0).index);
        // The new board keeps the same two seats, and its tokens start off the board again.
        assertEquals(2, GameMain.playerTotal);
    }

    @Test
    public void rateOnTheResultOpensTheStorePageAndGoesToTheMenu() {
        start("snake", "user0", "cpu1");
        place(0, 95);
        // Reaching 99 brings up the result dialog, where rate is touched.
        roll(0, 4);
        touch("rate");
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen);
        // The opened address is the one the desktop session reports.
        assertEquals(Arrays.asList(new DesktopSession().getRateUrl()), openedUris);
        assertEquals("setBannerVisible", sessionCalls.get(0));

        GameSession session = GameMain.game.session;
        // With no session, rate must still lead to the menu.
        gl(() -> GameMain.game.session = null);
        try {
            start("snake", "user0", "cpu1");
            place(0, 95);
            roll(0, 4);
            touch("rate");
            waitFor("the menu without a session", 10, () -> screen() instanceof MenuScreen);
        } finally {
            // The session is put back even if this part fails, so later tests keep it.
            gl(() -> GameMain.game.session = session);
        }
        // The second rate opened no address.
        assertEquals(1, openedUris.size());
    }

    @Test
    public void theQuitDialogClosesSwitchesSoundAndLeaves() {
        start("snake", "user0", "cpu1");
        touch("back");
        waitFor("the quit dialog", 5, () -> board().quitGroup != null);
        assertTrue(gl(() -> texts(board().quitGroup)).startsWith("END PROGRESS ?|"));
        // Inside the quit dialog, son switches sound off.
        touch("son");
        waitFor("sound off", 5, () -> GameMain.soundOff);
        touch("Not");
        waitFor("the dialog to close", 5, () -> board().quitGroup == null);
        roll(0, 2);
        // After Not, play resumes: a 2 from -1 lands on square 1.
        waitFor("play to go on", 10, () -> token(0).index == 1);

        // The back key opens the same dialog as the back button, and Yes leaves for the menu.
        key(Input.Keys.BACK);
        touch("Yes");
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen);
        // Leaving removes the dice from the stage.
        assertNull(gl(() -> stage().getRoot().findActor("diceanimation")));
    }
}
