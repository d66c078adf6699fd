/*
 * Plays Ludo through GameDriver on the real LudoScreen. Each test starts from a fresh menu and
 * picks its players, then arranges the board by writing piece fields on the game thread and fixes
 * the dice with seeded draws. place and threeHome set the fields that a run of moves would have
 * set, and stepOf and stepWhere find steps by comparing board cells across the seats' tracks. roll
 * waits for a human turn before seeding, so the seeded draws are the ones the next rolls consume.
 * Every read goes through gl or waitFor, both of which run on the game thread.
 */
package app.board;

import static app.board.GameDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Random;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.core.GameMain;
import app.desktop.DesktopSession;
import app.ui.BoardPosition;
import app.ui.ChildImage;
import app.ui.TrackLayout;

public class LudoTest {
    /**
     * Each test gets a fresh menu and empty records, while the game window keeps running across
     * tests.
     */
    @Before
    public void showMenu() {
        menu();
    }

    private static LudoScreen ludo() {
        return (LudoScreen) screen();
    }

    private static ChildImage piece(int seat, int index) {
        return gl(() -> ludo().players[seat].children[index]);
    }

    /** Puts a piece on its track, as moves would have left it. */
    private static void place(int seat, int index, int path) {
        gl(() -> {
            ChildImage piece = ludo().players[seat].children[index];
            // piecesOut is raised only for a piece not yet on the board, so placing the same piece
            // twice keeps the count right.
            if (!piece.onBoard) {
                piece.onBoard = true;
                piece.owner.piecesOut++;
            }
            piece.owner.started = true;
            piece.path = path;
            // path indexes the owner's track cells, and the piece takes that cell's row and column
            // so its board position matches its step.
            BoardPosition cell = piece.owner.items.get(path);
            piece.position = cell.position;
            piece.column = cell.column;
            PieceMover.gatherSamePosition(piece, ludo().players, false);
            return null;
        });
    }

    /** Takes three of a seat's pieces home, as their last moves would have. */
    private static void threeHome(int seat) {
        gl(() -> {
            for (int index = 0; index < 3; index++) {
                ChildImage piece = ludo().players[seat].children[index];
                piece.onBoard = true;
                piece.finished = true;
                // 56 is the last index of the 57-cell track (GameMain.trackLength), the home step;
                // piecesOut is left unchanged.
                piece.path = 56;
                piece.owner.piecesHome++;
            }
            return null;
        });
    }

    /** The step of a seat's track that lies on the given step of another seat's track. */
    private static int stepOf(int seat, int otherSeat, int otherPath) {
        return gl(() -> {
            BoardPosition cell = ludo().players[otherSeat].items.get(otherPath);
            // Only the first 51 steps are searched; a cell that lies on none of them fails with an
            // AssertionError.
            for (int path = 0; path < 51; path++) {
                BoardPosition at = ludo().players[seat].items.get(path);
                if (at.position == cell.position && at.column == cell.column) {
                    return path;
                }
            }
            throw new AssertionError("not on the ring");
        });
    }

    private static boolean safe(int seat, int path) {
        return gl(() -> {
            BoardPosition cell = ludo().players[seat].items.get(path);
            return TrackLayout.isSafeCell(cell.position, cell.column);
        });
    }

    /** Waits for the human's turn, then touches the dice; the rolls that follow are the given ones. */
    private static void roll(int... numbers) {
        roll(rolls(numbers));
    }

    /**
     * Seeds only once the human can roll, so no earlier draw, such as a computer's roll, uses up
     * the planned numbers.
     */
    private static void roll(Predicate<Random> draws) {
        waitFor("the human's turn", 30, () -> ludo().boardGroup.getTouchable() == Touchable.enabled
                && ludo().isHumanTurn(GameMain.currentTurn) && !ludo().boardGroup.hasActions());
        seed(draws);
        touch("dice");
    }

    /** The first step from a seat's step on whose roll lands on a safe cell, or on one that is not. */
    private static int stepWhere(int seat, int from, int roll, boolean safe) {
        // Example: stepWhere(1, 14, 2, true) returns the first step of seat 1, counting up from
        // 14, whose step plus 2 is a safe cell.
        int path = from;
        while (safe(seat, path + roll) != safe) {
            path++;
        }
        return path;
    }

    private static void waitForMoves() {
        // Both the group and every child must be idle, since a piece can be moving by its own
        // actions while the group has none.
        waitFor("the pieces to stop", 20, () -> !ludo().pieceGroup.hasActions() && noPieceMoves());
    }

    private static boolean noPieceMoves() {
        for (Actor actor : ludo().pieceGroup.getChildren()) {
            if (actor.hasActions()) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void aHumanRollsASixAndAgainBringsAPieceOutAndTheComputerRollsByItself() {
        start("ludo", "user0", "cpu1");
        // Seat 0, the human, starts; only its player image pulses, and the effect image is shown.
        assertEquals(0, GameMain.currentTurn);
        assertTrue(gl(() -> ludo().playerImages[0].hasActions() && !ludo().playerImages[1].hasActions()));
        assertTrue(gl(() -> ludo().effectImage.isVisible() && ludo().effectImage.hasActions()));
        roll(6);
        // A six gives another roll, and one die image is then kept.
        waitFor("another roll", 5, () -> ludo().boardGroup.getTouchable() == Touchable.enabled);
        assertEquals(1, (int) gl(() -> ludo().diceImages.size()));
        roll(4);
        // With a 6 and a 4 and no piece out yet, all four home pieces are offered.
        waitFor("the pieces at home to pulse", 5, () -> ludo().eligiblePieces.size() == 4);
        assertEquals(Touchable.enabled, gl(() -> piece(0, 2).getTouchable()));
        touch(piece(0, 2));
        // The test expects the piece to end at step 4, the cell the owner's track lists at index
        // 4.
        waitFor("the piece to walk on by the 4", 10, () -> piece(0, 2).path == 4);
        waitForMoves();
        BoardPosition cell = gl(() -> ludo().players[0].items.get(4));
        assertEquals(cell.position, piece(0, 2).position);
        assertEquals(cell.column, piece(0, 2).column);
        // slotIndexes[1] holds the latest roll and -1 means none yet, so a change shows that the
        // computer rolled without any touch.
        waitFor("the computer to roll", 10, () -> ludo().players[1].slotIndexes[1] != -1);
        assertTrue(played.contains("move"));
    }

    @Test
    public void aThirdSixIsReplacedAndTwoVainRollsGiveAOneOrASix() {
        start("ludo", "user0", "cpu1");
        roll(3);
        waitFor("the turn to pass", 5, () -> GameMain.currentTurn == 1);
        assertFalse(piece(0, 0).onBoard);

        // Two sixes already stand in the history. The seeded third roll is a six (nextInt(6) = 5),
        // and the game draws again; the test expects a second draw of nextInt(5) = 2 to show as 3.
        gl(() -> ludo().players[0].slotIndexes = new int[] {6, 6});
        roll(random -> random.nextInt(6) == 5 && random.nextInt(5) == 2);
        waitFor("the turn to pass", 10, () -> GameMain.currentTurn == 1);
        assertEquals(3, ludo().players[0].slotIndexes[1]);

        // A vain 3 stands in the history; with no piece out the seeded 4 would be vain too, and
        // the test expects the roll forced to a 1 or a 6.
        gl(() -> ludo().players[0].slotIndexes = new int[] {-1, 3});
        roll(4);
        waitFor("the roll", 5, () -> ludo().players[0].slotIndexes[1] != 3);
        int forced = ludo().players[0].slotIndexes[1];
        assertTrue("rolled " + forced, forced == 1 || forced == 6);
    }

    @Test
    public void aCutSendsThePieceHomeAndPlaysAgainButNotOnASafeCell() {
        start("ludo", "user0", "cpu1");
        place(0, 0, 0);
        // The computer's piece is put on the cell that the human's piece reaches with a 3 from
        // step 0.
        int victim = stepOf(1, 0, 3);
        place(1, 0, victim);
        roll(3);
        // The cut piece returns to path -1 at its start x, the reverse sound plays, and the human
        // keeps the turn.
        waitFor("the cut piece to be home", 10, () -> !piece(1, 0).onBoard);
        waitForMoves();
        assertEquals(-1, piece(1, 0).path);
        assertEquals(piece(1, 0).startX, piece(1, 0).getX(), 0.01f);
        assertTrue(played.contains("reverse"));
        assertEquals(0, GameMain.currentTurn);

        // Step 8 is safe, so landing there with a 5 from step 3 must not cut the computer's piece.
        assertTrue(safe(0, 8));
        place(1, 1, stepOf(1, 0, 8));
        roll(5);
        waitFor("the move to end", 10, () -> piece(0, 0).path == 8 && GameMain.currentTurn == 1);
        assertTrue(piece(1, 1).onBoard);
        // Two pieces sharing a cell are both drawn at 0.9 scale and more than one unit apart in x.
        assertEquals(0.9f, piece(1, 1).getScaleX(), 0.001f);
        assertEquals(0.9f, piece(0, 0).getScaleX(), 0.001f);
        assertNotEquals(piece(0, 0).getX(), piece(1, 1).getX(), 1f);
    }

    @Test
    public void aSixOfNoUsePassesAndAPlayerWithAllFourHomeGetsItsRankIsSkippedAndFinishEndsTheMatch() {
        // cpu2 makes three seats, so skipping the finished seat shows as the turn going 1, 2, then
        // 1 again.
        start("ludo", "user0", "cpu2");
        int matches = GameMain.matchesPlayed;
        int won = GameMain.matchesWon;
        threeHome(0);
        // 52 + 6 = 58 is past the last step, 56, so the 6 has no use and the turn passes; 52 + 4 =
        // 56 then takes the last piece home.
        place(0, 3, 52);
        roll(6);
        waitFor("a six of no use to pass the turn", 10, () -> GameMain.currentTurn == 1);
        assertEquals(52, piece(0, 3).path);
        int images = gl(() -> ludo().pieceGroup.getChildren().size);
        roll(4);
        waitFor("the last piece home", 10, () -> ludo().players[0].finished);
        assertTrue(piece(0, 3).finished);
        assertEquals(0, ludo().players[0].rank);
        // Finishing adds exactly one actor to pieceGroup.
        assertEquals(images + 1, (int) gl(() -> ludo().pieceGroup.getChildren().size));
        assertTrue(played.contains("finish"));
        waitFor("both computers to play", 20, () -> GameMain.currentTurn == 2);
        waitFor("the first computer again", 20, () -> GameMain.currentTurn == 1);
        assertTrue(gl(() -> ludo().finishButton.isVisible()));
        touch("finish");
        waitFor("the result dialog", 10, () -> ludo().resultGroup != null && !ludo().resultGroup.hasActions());
        assertTrue(gl(() -> texts(ludo().resultGroup)).startsWith("YOU ARE THE WINNER|"));
        assertEquals(matches + 1, GameMain.matchesPlayed);
        assertEquals(won + 1, GameMain.matchesWon);
        assertTrue(sessionCalls.contains("recordResult"));
        // Cleared on the game thread, where the session proxy appends to it.
        gl(() -> {
            sessionCalls.clear();
            return null;
        });
        touch("Home");
        // A second touch on the same Home actor, made right after the first, must still build only
        // one menu, which makes one setBannerVisible call.
        touch(find("Home"));
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen && !stage().getRoot().hasActions());
        assertEquals("one menu built", Arrays.asList("setBannerVisible"), sessionCalls);
    }

    @Test
    public void theComputerCutsFirstThenBringsOutThenTakesTheFirstSafeMoveOrTheFurthestPiece() {
        start("ludo", "user0", "cpu1");
        // The computer's first piece would step 2 onto a safe cell, its second would cut the
        // human's piece, which the human's 3 has just brought in front of it.
        place(1, 0, stepWhere(1, 14, 2, true));
        // cutter + 2 is not safe, so a human piece there can be cut; the human's piece is put 3
        // steps before that cell on its own track.
        int cutter = stepWhere(1, 30, 2, false);
        place(1, 1, cutter);
        place(0, 0, stepOf(0, 1, cutter + 2) - 3);
        // rolls(3, 2) seeds both draws in order: the 3 is the human's and the 2 is the computer's.
        roll(3, 2);
        waitFor("the cut", 15, () -> !piece(0, 0).onBoard);
        assertEquals(cutter + 2, piece(1, 1).path);

        // A one-element array lets the lambda store the first computer piece still at home.
        int[] firstHome = {-1};
        waitFor("the human's turn", 30, () -> {
            for (firstHome[0] = 0; piece(1, firstHome[0]).onBoard; firstHome[0]++) {
            }
            return GameMain.currentTurn == 0 && ludo().boardGroup.getTouchable() == Touchable.enabled;
        });
        // Emptying the roll history keeps the vain-roll rule from replacing the seeded 3.
        gl(() -> ludo().players[0].slotIndexes = new int[] {-1, -1});
        roll(3, 1);
        // With no piece out, the computer's 1 is expected to bring its first home piece out to
        // step 0.
        waitFor("a piece brought out", 15, () -> piece(1, firstHome[0]).path == 0);

        for (boolean safeStep : new boolean[] {true, false}) {
            waitFor("the human's turn", 30, () -> GameMain.currentTurn == 0 && !ludo().pieceGroup.hasActions()
                    && ludo().boardGroup.getTouchable() == Touchable.enabled);
            gl(() -> ludo().players[0].slotIndexes = new int[] {-1, -1});
            // Only the piece searched from 1 may land on a safe cell; the pieces searched from 20,
            // 40 and 28 are all set to land off one.
            int[] paths = {stepWhere(1, 20, 2, false), stepWhere(1, 40, 2, false), stepWhere(1, 1, 2, safeStep),
                stepWhere(1, 28, 2, false)};
            for (int index = 0; index < 4; index++) {
                place(1, index, paths[index]);
            }
            roll(3, 2);
            // The first safe move, else the piece furthest along.
            int moved = safeStep ? 2 : 1;
            // With no safe landing, the piece searched from 40, piece 1, is expected to move as
            // the one furthest along.
            waitFor("the computer's move", 15, () -> piece(1, moved).path == paths[moved] + 2);
            for (int index = 0; index < 4; index++) {
                // Every other piece must stay where it was put.
                assertTrue(index == moved || piece(1, index).path == paths[index]);
            }
        }
    }

    @Test
    public void theLastFinisherEndsTheMatchAComputerWinIsNotCountedAndReplayDealsAgain() {
        start("ludo", "user0", "cpu1");
        int won = GameMain.matchesWon;
        threeHome(1);
        // The human's 3 comes first and moves nothing; the computer's 3 then takes its last piece
        // from 53 to 56.
        place(1, 3, 53);
        roll(3, 3);
        // With two seats, the computer finishing ends the match with no touch on finish.
        waitFor("the result dialog", 15, () -> ludo().resultGroup != null && !ludo().resultGroup.hasActions());
        assertTrue(gl(() -> texts(ludo().resultGroup)).startsWith("CPU IS THE WINNER|"));
        // A computer win leaves matchesWon unchanged.
        assertEquals(won, GameMain.matchesWon);
        LudoScreen old = ludo();
        touch("Replay");
        // Replay builds a new LudoScreen with the same two seats, and piece 3 of seat 1 is back at
        // -1.
        waitFor("a new match", 10, () -> screen() != old && !stage().getRoot().hasActions());
        assertEquals(2, ludo().players.length);
        assertEquals(-1, piece(1, 3).path);
    }

    @Test
    public void rateOnTheResultOpensTheStorePageAndGoesToTheMenu() {
        start("ludo", "user0", "cpu1");
        threeHome(0);
        // 53 + 3 = 56 takes the human's last piece home, which ends the match.
        place(0, 3, 53);
        roll(3);
        waitFor("the result dialog", 15, () -> ludo().resultGroup != null && !ludo().resultGroup.hasActions());
        touch("rate");
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen);
        // Exactly one URI is opened: the one the desktop session returns for rating.
        assertEquals(Arrays.asList(new DesktopSession().getRateUrl()), openedUris);
    }

    @Test
    public void theExitDialogOpensOnceSwitchesSoundClosesAndLeaves() {
        start("ludo", "user0", "cpu1");
        touch("back");
        waitFor("the exit dialog", 5, () -> ludo().exitGroup != null && !ludo().exitGroup.hasActions());
        assertTrue(gl(() -> texts(ludo().exitGroup)).startsWith("END PROGRESS ?|"));
        Group dialog = ludo().exitGroup;
        // BACK while the dialog is open keeps the same dialog and does not build a second one.
        key(Input.Keys.BACK);
        assertSame(dialog, ludo().exitGroup);
        touch("son");
        waitFor("sound off", 5, () -> GameMain.soundOff);
        touch("Not");
        waitFor("the dialog to close", 5, () -> ludo().exitGroup == null);
        place(1, 0, 10);
        float moveDuration = GameMain.moveDuration;
        // A 2 s step keeps the computer's move running long enough to open the dialog in the
        // middle of it; the field is static, so it is restored in finally for the tests that
        // follow.
        GameMain.moveDuration = 2;
        try {
            roll(3, 3);
            waitFor("play to go on", 10, () -> GameMain.currentTurn == 1);
            // Sound is off, so no dice sound is recorded.
            assertFalse(played.contains("dice"));
            key(Input.Keys.ESCAPE);
            touch("Not");
            waitFor("the dialog to close", 5, () -> ludo().exitGroup == null);
            assertEquals(1, GameMain.currentTurn);
            // Closing the dialog during the computer's turn leaves the board untouchable, so the
            // human cannot roll for the computer.
            assertEquals("no roll for the computer", Touchable.disabled, gl(() -> ludo().boardGroup.getTouchable()));
        } finally {
            GameMain.moveDuration = moveDuration;
        }

        // ESCAPE opens the exit dialog, as the back button does, and Yes leaves for the menu.
        key(Input.Keys.ESCAPE);
        touch("Yes");
        waitFor("the menu", 10, () -> screen() instanceof MenuScreen);
    }
}
