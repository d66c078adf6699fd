package app.board;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Runs when the player dialog's slide-in ends. It shows the backdrop and starts listening for taps
 * on the dialog.
 */
class DialogOpener implements Runnable {
    final Image backdrop;
    final Image checkMark;
    final byte mode;
    final MenuScreen screen;

    DialogOpener(MenuScreen screen, Image image, Image image2, byte b) {
        this.screen = screen;
        this.backdrop = image;
        this.checkMark = image2;
        this.mode = b;
    }

    @Override
    public void run() {
        this.backdrop.setVisible(true);
        this.screen.playerDialog.addListener(new DialogTouchListener(this));
    }
}
