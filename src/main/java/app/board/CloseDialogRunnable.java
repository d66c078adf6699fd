/*
 * Finishes dismissing the player-selection dialog after its slide-out. It clears and detaches the
 * group and nulls the screen's reference, so the next showPlayerSelection builds a fresh dialog,
 * then unlocks the menu and lets the back key open the exit dialog again.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Touchable;

class CloseDialogRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    CloseDialogRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        if (this.clickRunnable.listener.opener.screen.playerDialog != null) {
            this.clickRunnable.listener.opener.screen.playerDialog.clear();
            this.clickRunnable.listener.opener.screen.playerDialog.remove();
            this.clickRunnable.listener.opener.screen.playerDialog = null;
        }
        this.clickRunnable.listener.opener.screen.dialogOpen = false;
        this.clickRunnable.listener.opener.screen.menuGroup.setTouchable(Touchable.enabled);
    }
}
