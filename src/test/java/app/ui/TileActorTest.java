/*
 * Checks that TileActor, after act, sizes its drawn width and its source columns by how far it has
 * moved from its starting x, reaching the tile's full 300 and the texture's full 120 columns once
 * moved past the end.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.board.GameDriver;

public class TileActorTest {
    @Test
    public void drawsTheTextureFromTheLeftAsFarAsItHasMoved() {
        // The menu is shown first so the driver has a running game in which to load the texture.
        GameDriver.menu();
        float[] drawn = GameDriver.gl(() -> {
            Texture texture = WidgetFactory.loadTexture("newbtn.png");
            TileActor tile = new TileActor(new Group(), texture, 100, 200, 300, 60);
            // Only x changes; y stays at the starting 200.
            tile.setPositionFromOrigin(150, 200);
            tile.act(0);
            // The last two slots are filled in after the second move.
            float[] widths = {tile.drawWidth, tile.srcWidth, tile.srcHeight, 0, 0};
            tile.setPositionFromOrigin(450, 200);
            tile.act(0);
            widths[3] = tile.drawWidth;
            widths[4] = tile.srcWidth;
            return widths;
        });
        // newbtn.png is 120 x 56: half-way shows 60 of its 120 columns, past the end all of them.
        assertArrayEquals(new float[] {150, 60, 56, 300, 120}, drawn, 0);
    }
}
