/*
 * Runs after the four-human path's slide-out. It removes the player dialog and nulls the screen's
 * reference, fades the stage out over 0.45 s, switches screens through StartGameRunnable while the
 * stage is invisible, and fades back in.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class FadeToGameRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    FadeToGameRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        if (this.clickRunnable.listener.opener.screen.playerDialog != null) {
            this.clickRunnable.listener.opener.screen.playerDialog.clear();
            this.clickRunnable.listener.opener.screen.playerDialog.remove();
            this.clickRunnable.listener.opener.screen.playerDialog = null;
        }
        this.clickRunnable.listener.opener.screen.stage.addAction(Actions.sequence(Actions.fadeOut(0.45f), Actions.run(new StartGameRunnable(this)), Actions.fadeIn(0.45f)));
    }
}
