/*
 * Swaps the player dialog's human-count page for a CPU-count page while the dialog is off-screen,
 * as the middle step of DialogClickRunnable's slide-out and slide-in. It rebuilds the panel, close
 * button and title at the same coordinates as showPlayerSelection, so only the heading and the
 * buttons visibly change, and it stores the new check mark on the screen.
 */
package app.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ui.WidgetFactory;

import app.core.GameMain;

class RebuildCpuDialogRunnable implements Runnable {
    final DialogClickRunnable clickRunnable;

    RebuildCpuDialogRunnable(DialogClickRunnable dialogClickRunnable) {
        this.clickRunnable = dialogClickRunnable;
    }

    @Override
    public void run() {
        // clearChildren drops every actor but keeps the dialog's listeners, so the
        // DialogTouchListener attached by DialogOpener goes on handling taps on the new buttons.
        this.clickRunnable.listener.opener.screen.playerDialog.clearChildren();
        DialogOpener dialogOpener = this.clickRunnable.listener.opener;
        // The backdrop is added back first so it is drawn beneath everything else.
        dialogOpener.screen.playerDialog.addActor(dialogOpener.backdrop);
        // Taps were disabled when the human count was chosen; enabling them here lets the CPU
        // buttons respond once the dialog has slid back.
        this.clickRunnable.listener.opener.screen.playerDialog.setTouchable(Touchable.enabled);
        WidgetFactory.createUniformImage(this.clickRunnable.listener.opener.screen.playerDialog, GameMain.assetPath + "dialog.png", GameMain.worldWidth * 0.01f, GameMain.worldHeight * 0.3f, GameMain.worldWidth * 0.98f, GameMain.worldWidth * 0.8f, 1.0f, true, Touchable.disabled, this.clickRunnable.listener.opener.screen.host);
        Actor image = WidgetFactory.createTintedNamedImage(this.clickRunnable.listener.opener.screen.playerDialog, GameMain.assetPath + "btns.png", Color.WHITE, GameMain.worldWidth * 0.82f, GameMain.worldHeight * 0.75f, GameMain.worldWidth * 0.13f, GameMain.worldWidth * 0.1f, 1.0f, true, Touchable.enabled, this.clickRunnable.listener.opener.screen.host, "close");
        Container<Label> createContainedLabel = WidgetFactory.createContainedLabel(this.clickRunnable.listener.opener.screen.playerDialog, "X", GameMain.labelFont, Color.WHITE, image.getX() + (image.getWidth() * 0.265f), image.getY() + (image.getHeight() * 0.68f), GameMain.worldWidth * 0.05f, image.isVisible(), Touchable.disabled, false, 1, "");
        image.setUserObject(createContainedLabel);
        DialogOpener dialogOpener2 = this.clickRunnable.listener.opener;
        if (dialogOpener2.mode == 0) {
            WidgetFactory.createLabel(dialogOpener2.screen.playerDialog, "Ludo".toUpperCase(), GameMain.titleFont, Color.WHITE, GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.743f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        } else {
            WidgetFactory.createLabel(dialogOpener2.screen.playerDialog, "Snake & Ladder".toUpperCase(), GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.49f, GameMain.worldHeight * 0.715f, GameMain.worldWidth * 0.02f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        }
        WidgetFactory.createLabel(this.clickRunnable.listener.opener.screen.playerDialog, "Select CPU Players".toUpperCase(), GameMain.labelFont, Color.WHITE, GameMain.worldWidth * 0.47f, GameMain.worldHeight * 0.6f, GameMain.worldWidth * 0.05f, GameMain.worldWidth * 0.05f, true, Touchable.disabled, false, 2);
        // a single human player needs at least one CPU opponent
        byte b = GameMain.userCount == 1 ? (byte) 1 : (byte) 0;
        // Buttons run from the start value up to 4 - userCount, so humans plus CPUs never exceed
        // four. One human gives cpu1 to cpu3, two give cpu0 to cpu2, and three give cpu0 and cpu1.
        for (byte b2 = b; b2 <= 4 - GameMain.userCount; b2 = (byte) (b2 + 1)) {
            // The grid slot comes from the CPU number itself (column b2 % 2, row b2 / 2), so with
            // one human the top-left slot stays empty and cpu1 sits top-right.
            Actor image2 = WidgetFactory.createTintedNamedImage(this.clickRunnable.listener.opener.screen.playerDialog, GameMain.assetPath + "btns.png", Color.WHITE, (GameMain.worldWidth * 0.25f) + ((b2 % 2) * (GameMain.worldWidth * 0.35f)), (GameMain.worldHeight * 0.45f) - ((b2 / 2) * (GameMain.worldWidth * 0.2f)), GameMain.worldWidth * 0.15f, GameMain.worldWidth * 0.15f, 1.0f, true, Touchable.enabled, this.clickRunnable.listener.opener.screen.host, "cpu" + b2);
            // The label is "00" for zero and "0" plus the number otherwise, for example "03".
            image2.setUserObject(WidgetFactory.createContainedLabel(this.clickRunnable.listener.opener.screen.playerDialog, "" + (b2 == 0 ? "00" : "0" + b2), GameMain.labelFont, Color.WHITE, image2.getX() + (image2.getWidth() * 0.32f), image2.getY() + (image2.getHeight() * 0.68f), GameMain.worldWidth * 0.05f, image2.isVisible(), Touchable.disabled, false, 1, ""));
        }
        // Stored on the screen because the cpu branch of DialogClickRunnable moves it through
        // checkImageOf; the opener's original check mark is no longer in the dialog.
        MenuScreen.setCheckImage(this.clickRunnable.listener.opener.screen, WidgetFactory.createTintedImage(this.clickRunnable.listener.opener.screen.playerDialog, GameMain.assetPath + "check.png", Color.WHITE, (0.135f * GameMain.worldWidth) - (0.025f * GameMain.worldWidth), GameMain.worldHeight * 0.565f, GameMain.worldWidth * 0.1f, GameMain.worldWidth * 0.1f, 1.0f, true, Touchable.disabled, this.clickRunnable.listener.opener.screen.host));
    }
}
