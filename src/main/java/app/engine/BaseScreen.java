/*
 * Gives every screen empty lifecycle hooks and input handlers that report each event as unhandled,
 * so a subclass overrides only the callbacks it needs and can be set as an input processor
 * directly.
 */
package app.engine;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/**
 * A screen that is also an input processor. What a screen does not override does nothing and
 * returns false.
 */
public abstract class BaseScreen implements Screen, InputProcessor {
    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    /**
     * Game.setScreen hides the old screen but does not dispose it, so a subclass that owns
     * resources must release them itself.
     */
    @Override
    public void dispose() {
    }

    /**
     * Returning false marks the event unhandled, so an InputMultiplexer passes it on to its next
     * processor.
     */
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
