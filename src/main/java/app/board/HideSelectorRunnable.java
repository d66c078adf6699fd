/*
 * Hides the player dialog's backdrop before the slide-out that comes ahead of the CPU-count
 * rebuild.
 */
package app.board;

class HideSelectorRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    HideSelectorRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        this.clickRunnable.listener.opener.backdrop.setVisible(false);
    }
}
