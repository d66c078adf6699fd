package app.ui;

/**
 * One cell of the Ludo board: its row (position) and column.
 */
public class BoardPosition {
    /**
     * Bytes, so a row or column index must lie within -128 to 127.
     */
    public byte position;
    public byte column;

    /**
     * Keeps the given values as they are; no range check.
     */
    public BoardPosition(byte position, byte column) {
        this.position = position;
        this.column = column;
    }
}
