/*
 * Runs when the player dialog's slide-in ends and keeps its backdrop, check mark and mode (0 Ludo,
 * 1 Snake & Ladder) for the tap handlers. Only now is the backdrop shown and the tap listener
 * attached, so taps during the slide do nothing.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

class DialogOpener implements Runnable {
    final Image backdrop;
    final Image checkMark;
    final byte mode;
    final MenuScreen screen;

    DialogOpener(MenuScreen screen, Image backdrop, Image checkMark, byte mode) {
        this.screen = screen;
        this.backdrop = backdrop;
        this.checkMark = checkMark;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.backdrop.setVisible(true);
        this.screen.playerDialog.addListener(new DialogTouchListener(this));
    }
}
