/*
 * Static helpers that build scene2d widgets in one call. Each one loads or creates its resource,
 * sets position, size, centre origin, visibility and touchability, adds the result to the given
 * group and returns it. Textures come from an asset loader and get linear filtering so scaled
 * images stay smooth, and fonts are read from internal files. The image builders differ only in
 * separate versus uniform scale, an optional tint and an optional name, and in where the name and
 * loader arguments sit in the parameter list.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import com.badlogic.gdx.Gdx;

import app.assets.GameHost;

import app.core.GameMain;

import com.badlogic.gdx.graphics.Texture;

public class WidgetFactory {

    /**
     * Uses the shared loader reached through GameMain.game, so the game object must exist before
     * any call.
     */
    public static Texture loadTexture(String path) {
        Texture texture = GameMain.game.loader.load(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;


    }

    /**
     * Same as the method above, but loads through the given host; every image builder below uses
     * this version.
     */
    public static Texture loadTexture(String path, GameHost manager) {
        Texture texture = manager.load(path, Texture.class);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return texture;


    }

    /**
     * fontSize is a scale factor on the font as loaded, not a point size: 1 keeps the file's size
     * and 0.5 halves it. The font's page texture also gets linear filtering.
     */
    public static BitmapFont createFont(String fileName, float fontSize) {
        BitmapFont font = new BitmapFont(Gdx.files.internal(fileName));
        font.getData().setScale(fontSize, fontSize);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return font;
    }

    // Method to create Image objects
    public static Image createImage(Group lay, String texturePath, float x, float y, float width, float height,
                                    float scaleX, float scaleY, boolean visible,
                                    Touchable touch, GameHost assets) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scaleX, scaleY);
        image.setVisible(visible);
        image.setTouchable(touch);
        lay.addActor(image);
        return image;
    }

    /**
     * Uniform version: one scale value is applied to both axes.
     */
    public static Image createUniformImage(Group lay, String texturePath, float x, float y, float width, float height,
                                           float scale, boolean visible,
                                           Touchable touch, GameHost assets) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        lay.addActor(image);
        return image;
    }

    // Method to create Image objects
    public static Image createNamedImage(Group lay, String texturePath, float x, float y, float width, float height,
                                         float scale, boolean visible,
                                         Touchable touch, GameHost assets, String name) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        image.setName(name);
        lay.addActor(image);
        return image;
    }

    /**
     * Same as createNamedImage, except that the name parameter comes before the asset host.
     */
    public static Image createNamedUniformImage(Group lay, String texturePath, float x, float y, float width, float height,
                                                float scale, boolean visible,
                                                Touchable touch, String name, GameHost assets) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        image.setName(name);
        lay.addActor(image);
        return image;
    }


    // Method to create Image objects
    public static Image createTintedImage(Group lay, String texturePath, Color color, float x, float y, float width, float height,
                                          float scale, boolean visible,
                                          Touchable touch, GameHost assets) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setColor(color);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        lay.addActor(image);
        return image;
    }

    // Method to create Image objects
    public static Image createTintedNamedImage(Group lay, String texturePath, Color color, float x, float y, float width, float height,
                                               float scale, boolean visible,
                                               Touchable touch, GameHost assets, String name) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        image.setColor(color);
        image.setName(name);
        lay.addActor(image);
        return image;
    }


    // Method to create Image objects
    public static Image createTintedNamedImageSwapped(Group lay, String texturePath, Color color, float x, float y, float width, float height,
                                                      float scale, boolean visible,
                                                      Touchable touch, String name, GameHost assets) {
        Image image = new Image(loadTexture(texturePath, assets));
        image.setPosition(x, y);
        image.setSize(width, height);
        image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
        image.setScale(scale, scale);
        image.setVisible(visible);
        image.setTouchable(touch);
        image.setColor(color);
        image.setName(name);
        lay.addActor(image);
        return image;
    }

    // Method to create Label objects
    public static Label createLabel(Group lay, String text, BitmapFont font, Color color, float x, float y, float width, float height,
                                    boolean visible, Touchable touch, boolean wraps, int aline) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setPosition(x, y);
        label.setSize(width, height);
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
        label.setVisible(visible);
        label.setTouchable(touch);
        label.setWrap(wraps);
        label.setAlignment(aline);

        lay.addActor(label);
        return label;
    }

    /**
     * Label with equal width and height, set by the single size value.
     */
    public static Label createSquareLabel(Group lay, String text, BitmapFont font, Color color, float x, float y, float size,
                                          int al, boolean visible, Touchable touch) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        label.setPosition(x, y);
        label.setSize(size, size);
        label.setOrigin(label.getWidth() / 2, label.getHeight() / 2);
        label.setVisible(visible);
        label.setTouchable(touch);
        label.setAlignment(al);
        lay.addActor(label);

        return label;
    }

    /**
     * Wraps the label in a Container so it can be scaled or rotated. setTransform(true) is what
     * lets the container's scale and rotation apply to the label. The container is square, with
     * width on both sides, and the name goes on the label, not on the container.
     */
    public static Container<Label> createContainedLabel(Group lay, String text, BitmapFont font, Color color, float x, float y, float width,
                                                        boolean visible, Touchable touch, boolean wraps, int aline, String name) {
        Label label = new Label(text, new Label.LabelStyle(font, color));
        Container<Label> container = new Container<>(label);
        container.setTransform(true);
        container.setPosition(x, y);
        container.setSize(width, width);
        container.setOrigin(container.getWidth() / 2, container.getHeight() / 2);
        container.setVisible(visible);
        container.setTouchable(touch);
        label.setWrap(wraps);
        label.setAlignment(aline);
        label.setName(name);

        lay.addActor(container);
        return container;
    }

}
