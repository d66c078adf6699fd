/*
 * Plays a frame sequence once, drawn at its own stored coordinates rather than at the actor's
 * scene2d position. It starts idle. reset() rewinds the clock and starts playback, act() advances
 * the clock while playing, and draw() renders the current frame. Once the clock passes the last
 * frame, draw() clears playing, so each reset gives exactly one pass.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.Gdx;

public class AnimatedActor extends Actor {
    public float stateTime;
    public float frameDuration;
    public boolean playing;
    Animation<TextureRegion> animation;
    float x;
    float y;
    float width;
    float height;
    int index;

    public AnimatedActor(Group parent, TextureRegion[] frames, float frameDuration, int index, float x, float y, float width, float height) {
        stateTime = 0;
        this.frameDuration = frameDuration;
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        setPosition(x, y);
        setVisible(true);
        setSize(width, height);
        parent.addActor(this);
        // The animation keeps the frame duration given here; later writes to the public
        // frameDuration field do not reach it.
        animation = new Animation<>(frameDuration, frames);
        // LOOP only affects frame lookup. isAnimationFinished still turns true once stateTime
        // passes frame count times duration, so 4 frames at 0.1 finish at 0.4 seconds.
        animation.setPlayMode(Animation.PlayMode.LOOP);

    }


    @Override
    public void act(float delta) {
        if (playing) {
            // Advances by the global frame delta from Gdx.graphics rather than by the delta
            // argument passed to act.
            stateTime += Gdx.graphics.getDeltaTime();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resets the tint to opaque white on every draw, overriding any colour set on the actor.
        setColor(Color.WHITE);
        if (playing && animation.getKeyFrame(stateTime) != null && !animation.isAnimationFinished(stateTime)) {
            // Draws at the x and y fields set by the constructor or moveTo, so calling setPosition
            // after construction does not move the drawing.
            batch.draw(animation.getKeyFrame(stateTime), x, y, width, height);
        }
        // stop once the last frame has been shown
        if (animation.isAnimationFinished(stateTime) && playing) {
            playing = false;
        }
    }

    /**
     * Changes only the drawing coordinates, not the actor's scene2d position or bounds.
     */
    public void moveTo(float dx, float dy) {
        x = dx;
        y = dy;
    }

    public void reset() {
        stateTime = 0;
        playing = true;

    }
}
