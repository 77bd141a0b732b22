/*
 * Keeps the map's tile numbers in one flat array, row by row, and copies them into a TiledLayer
 * cut from /sprites/tiles.png.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The map's tiles row by row (0 is empty), and the TiledLayer built from them.
 */
class Grid {
    int columns;
    int rows;
    int tileSize;
    int[] cells;
    TiledLayer layer;

    public Grid(int columns, int rows, int tileSize) {
        this.columns = columns;
        this.rows = rows;
        this.tileSize = tileSize;
        cells = new int[columns * rows];
    }

    public void build() {
        try {
            layer = new TiledLayer(columns, rows, Image.createImage("/sprites/tiles.png"),
                    tileSize, tileSize);

            for (int cell = 0; cell < cells.length; ++cell) {
                // The flat index splits into column and row: with 3 columns, cell 4 is column 1,
                // row 1.
                layer.setCell(cell % columns, cell / columns, cells[cell]);
            }
        } catch (IOException e) {
        }
    }
}
