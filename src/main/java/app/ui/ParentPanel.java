/*
 * Sets up one player's side: its path of board positions from TrackLayout, four ChildImage pieces
 * laid out in a two-by-two grid inside the home area, and a title label. The kind value selects
 * the track, the per-piece offsets and where the title sits; any value other than 0, 1 or 2 uses
 * the last set of offsets. Each piece stores this panel as its owner. Rank and both slot indexes
 * start at -1, and the started flag starts false.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import app.core.GameMain;

import app.board.LudoScreen;

import com.badlogic.gdx.graphics.Texture;

public class ParentPanel {
    public ArrayList<BoardPosition> items;
    public int[] slotIndexes;
    public byte rank;
    public byte kind;
    private float paddingX;
    public ChildImage[] children;
    public boolean finished;
    public float x;
    public float y;
    public String title;
    public boolean started;
    public byte piecesOut;
    public byte piecesHome;
    private float paddingY;
    public Container<Label> titleLabel;

    public ParentPanel(String title, byte kind, Texture childTex, Group childGroup, float startX, float startY, float width,
                       float height, Group labelGroup, BitmapFont titleFont) {
        this.kind = kind;
        this.x = startX;
        this.y = startY;
        this.title = title;
        this.started = false;
        this.rank = -1;
        // This empty list is replaced a few lines below by a copy of the built path.
        this.items = new ArrayList<BoardPosition>();
        this.slotIndexes = new int[2];
        for (byte i = 0; i < (byte) slotIndexes.length; i++) {
            slotIndexes[i] = -1;
        }

        // Copies the returned path into a new ArrayList, so adding to or removing from items does
        // not alter the list TrackLayout returned.
        items = new ArrayList<>(TrackLayout.buildPath(kind));
        // Only kinds 0 and 1 set padding, both to 26% of world width vertically (a world width of
        // 720 gives 187.2). Kinds 2 and 3 keep the default of 0.
        if (kind == 0) {


            paddingX = 0;
            paddingY = GameMain.worldWidth * 0.26f;
        } else if (kind == 1) {

            paddingX = 0;
            paddingY = GameMain.worldWidth * 0.26f;
        }

        // Pieces are placed at cellSize multiples from the home corner. Piece 0 is lowest and
        // leftmost, 1 is above it, 2 is diagonally opposite and 3 is to the right. For kind 0 with
        // cellSize 40, piece 2 sits at startX+98, startY+98.
        children = new ChildImage[4];
        if (kind == 0) {
            children[0] = new ChildImage(childGroup, childTex, this, 0, startX + (LudoScreen.cellSize * 0.45f),
                    startY + (LudoScreen.cellSize * 0.45f), width, height, true);
            children[1] = new ChildImage(childGroup, childTex, this, 1, startX + (LudoScreen.cellSize * 0.45f),
                    startY + (LudoScreen.cellSize * 2.45f), width, height, true);
            children[2] = new ChildImage(childGroup, childTex, this, 2, startX + (LudoScreen.cellSize * 2.45f),
                    startY + (LudoScreen.cellSize * 2.45f), width, height, true);
            children[3] = new ChildImage(childGroup, childTex, this, 3, startX + (LudoScreen.cellSize * 2.45f),
                    startY + (LudoScreen.cellSize * 0.45f), width, height, true);

        } else if (kind == 1) {

            // Kind 1 shifts the rows to 0.55 and 2.60 cells, slightly higher and further apart
            // than kind 0.
            children[0] = new ChildImage(childGroup, childTex, this, 0, startX + (LudoScreen.cellSize * 0.45f),
                    startY + (LudoScreen.cellSize * 0.55f), width, height, true);
            children[1] = new ChildImage(childGroup, childTex, this, 1, startX + (LudoScreen.cellSize * 0.45f),
                    startY + (LudoScreen.cellSize * 2.60f), width, height, true);
            children[2] = new ChildImage(childGroup, childTex, this, 2, startX + (LudoScreen.cellSize * 2.45f),
                    startY + (LudoScreen.cellSize * 2.60f), width, height, true);
            children[3] = new ChildImage(childGroup, childTex, this, 3, startX + (LudoScreen.cellSize * 2.45f),
                    startY + (LudoScreen.cellSize * 0.55f), width, height, true);


        } else if (kind == 2) {
            // Kind 2 keeps kind 1's rows and also moves the columns right, to 0.55 and 2.55 cells.
            children[0] = new ChildImage(childGroup, childTex, this, 0, startX + (LudoScreen.cellSize * .55f),
                    startY + (LudoScreen.cellSize * 0.55f), width, height, true);
            children[1] = new ChildImage(childGroup, childTex, this, 1, startX + (LudoScreen.cellSize * .55f),
                    startY + (LudoScreen.cellSize * 2.60f), width, height, true);
            children[2] = new ChildImage(childGroup, childTex, this, 2, startX + (LudoScreen.cellSize * 2.55f),
                    startY + (LudoScreen.cellSize * 2.60f), width, height, true);
            children[3] = new ChildImage(childGroup, childTex, this, 3, startX + (LudoScreen.cellSize * 2.55f),
                    startY + (LudoScreen.cellSize * 0.55f), width, height, true);


        } else {
            // Reached by kind 3 and by any kind outside 0 to 2; the rows sit lower, at 0.4 and 2.4
            // cells.
            children[0] = new ChildImage(childGroup, childTex, this, 0, startX + (LudoScreen.cellSize * .55f),
                    startY + (LudoScreen.cellSize * 0.4f), width, height, true);
            children[1] = new ChildImage(childGroup, childTex, this, 1, startX + (LudoScreen.cellSize * .55f),
                    startY + (LudoScreen.cellSize * 2.4f), width, height, true);
            children[2] = new ChildImage(childGroup, childTex, this, 2, startX + (LudoScreen.cellSize * 2.55f),
                    startY + (LudoScreen.cellSize * 2.4f), width, height, true);
            children[3] = new ChildImage(childGroup, childTex, this, 3, startX + (LudoScreen.cellSize * 2.55f),
                    startY + (LudoScreen.cellSize * 0.4f), width, height, true);

        }
        Color color = Color.WHITE;
        // Title x is 2.5 cells in for kinds above 1 and a quarter cell otherwise. Title y is 2.25
        // cells below the start for kinds 0 and 3 and 6.35 cells above it for the rest. With
        // cellSize 40, kind 3 puts the title at startX+100, startY-90. The container is square,
        // with the piece width as its side.
        titleLabel = WidgetFactory.createContainedLabel(labelGroup, title, titleFont, color,
                startX + (LudoScreen.cellSize * (kind > 1 ? 2.5f : .25f)),
                startY + (LudoScreen.cellSize * ((kind == 0 || kind == 3) ? -2.25f : 6.35f)), width, true,
                Touchable.disabled, false, Align.center, "");
    }

    @Override
    public String toString() {

        return "parent " + kind + " " + title;
    }
}
