/*
 * Switches from the menu to the chosen game while the stage is faded out after a CPU count is
 * picked. Mode 0 opens LudoScreen and any other mode opens BoardScreen, and each gets the menu's
 * stage and host.
 */
package app.board;

import app.core.GameMain;

class StartGameAfterCpuRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    StartGameAfterCpuRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        if (this.clickRunnable.listener.opener.mode == 0) {
            MenuScreen menuScreen = this.clickRunnable.listener.opener.screen;
            GameMain.game.setScreen(new LudoScreen(menuScreen.stage, menuScreen.host));
            return;
        }
        MenuScreen menuScreen2 = this.clickRunnable.listener.opener.screen;
        GameMain.game.setScreen(new BoardScreen(menuScreen2.stage, menuScreen2.host));
    }
}
