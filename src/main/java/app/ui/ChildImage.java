/*
 * A single game piece image placed in a shared group and owned by a ParentPanel, carrying its
 * board state: position, column, path, and start and current coordinates. It starts untouchable.
 * Once something enables touch, a tap with the first pointer disables the whole group and passes
 * the piece and the current GameMain.diceValue to PieceMover.movePiece.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.core.GameMain;

import app.board.PieceMover;

import com.badlogic.gdx.graphics.Texture;

public class ChildImage extends Image {
    public Group parentGroup;
    public boolean finished;
    public boolean onBoard;
    public ParentPanel owner;
    public int position;
    public int column;
    public float startX;
    public float startY;
    public float width;
    public float height;
    public int index;
    public int path;
    public float currentX;
    public float currentY;
    public float scale;

    public ChildImage(Group parentGroup, Texture texture, ParentPanel owner, int colorIndex, float startX, float startY, float width,
                      float height, boolean visible) {
        super(texture);
        this.index = colorIndex;
        this.startX = startX;
        this.startY = startY;
        this.currentX = startX;
        this.currentY = startY;
        this.width = width;
        this.height = height;
        this.parentGroup = parentGroup;
        this.owner = owner;


        setSize(width, height);
        setPosition(startX, startY);
        setX(startX);
        setY(startY);
        // Centre origin so scaling keeps the piece centred; it is computed from the size, so it
        // must come after setSize.
        setOrigin(getWidth() / 2, getHeight() / 2);
        setVisible(true);
        // Pieces ignore taps until their touchability is switched on elsewhere.
        setTouchable(Touchable.disabled);
        // -1 marks position, column and path as not yet assigned.
        this.position = -1;
        this.column = -1;
        this.path = -1;
        this.scale = 1;

        // Add the child to the parent group
        parentGroup.addActor(this);

        addTouchHandler();
    }


    public void addTouchHandler() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first finger acts; taps from other pointers are ignored.
                if (pointer == 0) {
                    System.out.println(" touch on child object  " + ChildImage.this);
                    // Locks every piece in the group, so no second move can start from a tap while
                    // this one is handled.
                    parentGroup.setTouchable(Touchable.disabled);
                    PieceMover.movePiece(ChildImage.this, GameMain.diceValue);
                }
                // Returning false leaves the touch unclaimed, so this listener receives no touchUp
                // or drag events for it.
                return false;
            }
        });
    }

    @Override
    public String toString() {
        // Position and column are joined with no separator, so position 12 with column -1 prints
        // as 12-1.
        return "child " + index + " pos " + position + column + " path " + path;
    }


}
