/*
 * Starts the game on the LWJGL3 desktop backend with a desktop session, in a 450 by 800 portrait
 * window capped at 60 frames per second.
 */
package app.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.core.GameMain;

/**
 * The desktop start: a portrait window on the LWJGL3 backend.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        new Lwjgl3Application(new GameMain(new DesktopSession()), config());
    }

    /**
     * Public so GameDriver can start its test window with this same configuration.
     */
    public static Lwjgl3ApplicationConfiguration config() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ludo and Snake & Ladder");
        config.setWindowedMode(450, 800);
        config.setForegroundFPS(60);
        return config;
    }
}
