/*
 * Hides the player dialog's backdrop just before the four-human path slides the dialog out.
 */
package app.board;

class HideActorRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    HideActorRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        this.clickRunnable.listener.opener.backdrop.setVisible(false);
    }
}
