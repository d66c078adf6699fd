/*
 * Switches screens for the four-human path, reached through FadeToGameRunnable while the stage is
 * faded out. Mode 0 opens LudoScreen and any other mode opens BoardScreen, each sharing the menu's
 * stage and host.
 */
package app.board;

import app.core.GameMain;

class StartGameRunnable implements Runnable {
    final FadeToGameRunnable fadeRunnable;

    StartGameRunnable(FadeToGameRunnable fadeToGameRunnable) {
        this.fadeRunnable = fadeToGameRunnable;
    }

    @Override
    public void run() {
        if (this.fadeRunnable.clickRunnable.listener.opener.mode == 0) {
            MenuScreen menuScreen = this.fadeRunnable.clickRunnable.listener.opener.screen;
            GameMain.game.setScreen(new LudoScreen(menuScreen.stage, menuScreen.host));
            return;
        }
        MenuScreen menuScreen2 = this.fadeRunnable.clickRunnable.listener.opener.screen;
        GameMain.game.setScreen(new BoardScreen(menuScreen2.stage, menuScreen2.host));
    }
}
