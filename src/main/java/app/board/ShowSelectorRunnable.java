/*
 * Shows the player dialog's backdrop again once the rebuilt CPU-count page has slid back in.
 */
package app.board;

class ShowSelectorRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    ShowSelectorRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        this.clickRunnable.listener.opener.backdrop.setVisible(true);
    }
}
