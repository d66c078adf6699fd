/*
 * An image tile added to a group at construction, carrying game fields that start unset: state and
 * index at -1, an empty label, two slot entries at 0 and occupied false.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import com.badlogic.gdx.graphics.Texture;

public class UserTile extends Image {
    public byte state;
    public boolean locked;
    public String label;
    public float x;
    public float y;
    public int index;
    public byte type;
    public int[] slots;
    public boolean occupied;

    public UserTile(Group parent, Texture texture, byte type, float x, float y, float width, float height,
                    float scale, boolean visible, Touchable touch) {
        super(texture);
        state = -1;
        this.label = "";
        this.index = -1;


        setPosition(x, y);
        // These copies hold only the initial position; later setPosition calls on the image do not
        // update them.
        this.x = x;
        this.y = y;
        this.type = type;
        setSize(width, height);
        setScale(scale);
        setVisible(visible);
        setTouchable(touch);
        parent.addActor(this);
        this.slots = new int[2];
    }

    @Override
    public String toString() {
        // Prints occupied, type and index only.
        return "[ user " + occupied + " " + type + "  " + index + "]";
    }
}
