/*
 * Carries out a player-dialog tap once the button's press animation has played, choosing the
 * action from the actor's name. "close" slides the dialog back out to the left. "userN" records
 * the human count, then either starts the game at once (four humans) or swaps the dialog to a
 * CPU-count page. "cpuN" records the CPU count, fills GameMain's shared player tables and fades
 * into the game screen.
 */
package app.board;

import com.badlogic.gdx.math.Interpolation;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.core.GameMain;

class DialogClickRunnable implements Runnable {
    final Actor clicked;
    final DialogTouchListener listener;

    DialogClickRunnable(DialogTouchListener dialogTouchListener, Actor actor) {
        this.listener = dialogTouchListener;
        this.clicked = actor;
    }

    @Override
    public void run() {
        // Set first so the back key cannot open the exit dialog while any of these animations run;
        // on the close path CloseDialogRunnable clears it again.
        this.listener.opener.screen.dialogOpen = true;
        if ("close".equals(this.clicked.getName())) {
            this.listener.opener.backdrop.setVisible(false);
            this.listener.opener.screen.playerDialog.setTouchable(Touchable.disabled);
            // The dialog leaves to the left, the side it came in from, and is torn down only when
            // the 0.5 s move ends.
            this.listener.opener.screen.playerDialog.addAction(Actions.sequence(Actions.moveTo(-(GameMain.worldWidth * GameMain.offscreenScale), 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new CloseDialogRunnable(this))));
        } else if (this.clicked.getName().startsWith("user")) {
            // The button index is one less than the human count, so "user2" gives three humans.
            if ("user0".equals(this.clicked.getName())) {
                GameMain.userCount = 1;
            } else if ("user1".equals(this.clicked.getName())) {
                GameMain.userCount = 2;
            } else if ("user2".equals(this.clicked.getName())) {
                GameMain.userCount = 3;
            } else if ("user3".equals(this.clicked.getName())) {
                GameMain.userCount = 4;
            }
            this.listener.opener.screen.playerDialog.setTouchable(Touchable.disabled);
            this.listener.opener.checkMark.setPosition(this.clicked.getX() + (this.clicked.getWidth() * 0.15f), this.clicked.getY() + (this.clicked.getWidth() * 0.0f));
            if (GameMain.userCount == 4) {
                // With four humans no seat is left for a CPU, so that page is skipped and the
                // totals and names are set here. The check mark goes 0.025 world widths left of
                // the tapped button and 0.1 widths above it.
                this.listener.opener.checkMark.setPosition(this.clicked.getX() - (GameMain.worldWidth * 0.025f), this.clicked.getY() + (GameMain.worldWidth * 0.1f));
                GameMain.cpuCount = 0;
                GameMain.userCount = 4;
                GameMain.playerTotal = GameMain.cpuCount + GameMain.userCount;
                GameMain.playerNames[0] = "Player 1";
                GameMain.playerNames[1] = "Player 2";
                GameMain.playerNames[2] = "Player 3";
                GameMain.playerNames[3] = "Player 4";
                // Ids and human flags are written only in mode 1, the Snake & Ladder dialog. With
                // four humans the ids are p0 to p3, every flag is true, and the CPU loop runs zero
                // times.
                if (this.listener.opener.mode == 1) {
                    for (byte b = 0; b < GameMain.userCount + GameMain.cpuCount; b = (byte) (b + 1)) {
                        GameMain.playerIds[b] = "p" + ((int) b);
                    }
                    for (byte b2 = 0; b2 < GameMain.userCount; b2 = (byte) (b2 + 1)) {
                        GameMain.isHuman[b2] = true;
                    }
                    for (byte b3 = 0; b3 < GameMain.cpuCount; b3 = (byte) (b3 + 1)) {
                        GameMain.isHuman[GameMain.userCount + b3] = false;
                    }
                }
                // The check mark stays in place for 0.35 s, then the backdrop hides, the dialog
                // slides off to the right, and FadeToGameRunnable removes it and switches screens.
                this.listener.opener.screen.playerDialog.addAction(Actions.sequence(Actions.delay(0.35f), Actions.run(new HideActorRunnable(this)), Actions.moveTo(GameMain.worldWidth * GameMain.offscreenScale, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new FadeToGameRunnable(this))));
                return;
            }
            this.listener.opener.checkMark.setPosition(this.clicked.getX() - (GameMain.worldWidth * 0.025f), this.clicked.getY() + (GameMain.worldWidth * 0.1f));
            // For one to three humans: after 0.51 s the backdrop hides and the dialog slides off
            // right. RebuildCpuDialogRunnable swaps in the CPU buttons and re-enables taps while
            // the dialog is off-screen. The dialog then slides back to x 0 and the backdrop
            // returns.
            this.listener.opener.screen.playerDialog.addAction(Actions.sequence(Actions.delay(0.51f), Actions.run(new HideSelectorRunnable(this)), Actions.moveTo(GameMain.worldWidth * GameMain.offscreenScale, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new RebuildCpuDialogRunnable(this)), Actions.moveTo(0.0f, 0.0f, 0.5f, Interpolation.pow2Out), Actions.run(new ShowSelectorRunnable(this)), Actions.delay(0.0f)));
        } else if (this.clicked.getName().startsWith("cpu")) {
            if ("cpu0".equals(this.clicked.getName())) {
                GameMain.cpuCount = 0;
            } else if ("cpu1".equals(this.clicked.getName())) {
                GameMain.cpuCount = 1;
            } else if ("cpu2".equals(this.clicked.getName())) {
                GameMain.cpuCount = 2;
            } else if ("cpu3".equals(this.clicked.getName())) {
                GameMain.cpuCount = 3;
            }
            this.listener.opener.screen.playerDialog.setTouchable(Touchable.disabled);
            // This is the check image created by the rebuild; the opener's original check mark was
            // removed with the other children.
            MenuScreen.checkImageOf(this.listener.opener.screen).setPosition(this.clicked.getX() - (GameMain.worldWidth * 0.025f), this.clicked.getY() + (GameMain.worldWidth * 0.1f));
            System.out.println(" player details cpu and user " + GameMain.cpuCount + "   " + GameMain.userCount);
            // Example: two humans and cpu1 gives playerTotal 3, with names Player 1, Player 2,
            // Cpu.
            GameMain.playerTotal = GameMain.cpuCount + GameMain.userCount;
            // Human names fill from index 0 and CPU names follow at index userCount. The rebuild
            // offers at most 4 - userCount CPUs, so every index stays below 4.
            if (GameMain.userCount == 1) {
                GameMain.playerNames[0] = "You";
            } else if (GameMain.userCount == 2) {
                GameMain.playerNames[0] = "Player 1";
                GameMain.playerNames[1] = "Player 2";
            } else if (GameMain.userCount == 3) {
                GameMain.playerNames[0] = "Player 1";
                GameMain.playerNames[1] = "Player 2";
                GameMain.playerNames[2] = "Player 3";
            } else if (GameMain.userCount == 4) {
                GameMain.playerNames[0] = "Player 1";
                GameMain.playerNames[1] = "Player 2";
                GameMain.playerNames[2] = "Player 3";
                GameMain.playerNames[3] = "Player 4";
            }
            // A lone CPU gets the plain name "Cpu", while two or three are numbered; cpuCount 0
            // leaves only human names.
            if (GameMain.cpuCount == 1) {
                GameMain.playerNames[GameMain.userCount] = "Cpu";
            } else if (GameMain.cpuCount == 2) {
                GameMain.playerNames[GameMain.userCount] = "Cpu 1";
                GameMain.playerNames[GameMain.userCount + 1] = "Cpu 2";
            } else if (GameMain.cpuCount == 3) {
                GameMain.playerNames[GameMain.userCount] = "Cpu 1";
                GameMain.playerNames[GameMain.userCount + 1] = "Cpu 2";
                GameMain.playerNames[GameMain.userCount + 2] = "Cpu 3";
            }
            // Example in mode 1 with two humans and two CPUs: ids p0 to p3, and isHuman true,
            // true, false, false.
            if (this.listener.opener.mode == 1) {
                for (byte b4 = 0; b4 < GameMain.userCount + GameMain.cpuCount; b4 = (byte) (b4 + 1)) {
                    GameMain.playerIds[b4] = "p" + ((int) b4);
                }
                for (byte b5 = 0; b5 < GameMain.userCount; b5 = (byte) (b5 + 1)) {
                    GameMain.isHuman[b5] = true;
                }
                for (byte b6 = 0; b6 < GameMain.cpuCount; b6 = (byte) (b6 + 1)) {
                    GameMain.isHuman[GameMain.userCount + b6] = false;
                }
            }
            // The whole stage fades out after 0.3 s and the screen is switched while it is
            // invisible. The fade-in then plays on the same Stage, which the new screen receives.
            this.listener.opener.screen.stage.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeOut(0.45f), Actions.run(new StartGameAfterCpuRunnable(this)), Actions.fadeIn(0.45f)));
        }
    }
}
