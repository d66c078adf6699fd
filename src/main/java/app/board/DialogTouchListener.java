/*
 * Turns a first-finger tap on the player dialog into a press animation, followed by a
 * DialogClickRunnable for the tapped actor. Taps that land on no named actor are ignored.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Container;

import app.core.GameMain;

class DialogTouchListener extends InputListener {
    final DialogOpener opener;

    DialogTouchListener(DialogOpener dialogOpener) {
        this.opener = dialogOpener;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer == 0) {
            // x and y arrive in the dialog's own coordinates because the listener sits on the
            // dialog, so they go straight to hit; true limits hits to touchable actors.
            Actor hit = this.opener.screen.playerDialog.hit(x, y, true);
            if (hit != null && hit.getName() != null) {
                System.out.println(" touch down common group actor " + hit.getName());
                // The dialog is locked at the tap, so further taps during the press animation and
                // the animations that follow do nothing.
                this.opener.screen.playerDialog.setTouchable(Touchable.disabled);
                if (!GameMain.soundOff) {
                    GameMain.clickSound.play();
                }
                // The button's label container, stored as its user object when the dialog was
                // built, is pulsed in step so the text scales with the button.
                Container container = (Container) hit.getUserObject();
                if (container != null) {
                    container.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f)));
                }
                // The click action runs only after the 0.2 s shrink-and-restore, inside the
                // stage's act on the render thread.
                hit.addAction(Actions.sequence(Actions.scaleTo(0.95f, 0.95f, 0.1f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new DialogClickRunnable(this, hit))));
            }
        }
        // Returning false leaves the touch unclaimed, so this listener gets no touchUp or drag for
        // it.
        return false;
    }
}
