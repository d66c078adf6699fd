/*
 * Loads each asset synchronously the first time it is asked for, blocking until that one asset
 * finishes, then returns the instance the AssetManager keeps; assetExists checks only the internal
 * files.
 */
package app.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;

/**
 * Loads assets through one AssetManager, each path once.
 */
public class GameHost {
    private final AssetManager manager = new AssetManager();

    public <T> T load(String path, Class<T> type) {
        if (!manager.isLoaded(path, type)) {
            manager.load(path, type);
            manager.finishLoadingAsset(path);
        }
        return manager.get(path, type);
    }

    public boolean assetExists(String path) {
        return Gdx.files.internal(path).exists();
    }
}
