import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

/**
 * The level map: its scroll and largest scroll (map pixels less the screen) in 1/16 pixels, and
 * its run-length tile data with the grid it expands into.
 */
class TileMap {
    int scrollX;
    int scrollY;
    int width;
    int height;
    byte[] tileData;
    Grid grid;

    public void load(String name) {
        try {
            DataInputStream stream = new DataInputStream(this.getClass()
                    .getResourceAsStream("/sets/" + name));

            grid = new Grid(stream.readInt(), stream.readInt(), stream.readInt());
            width = (grid.columns * grid.tileSize - Game.screenWidth) << 4;
            height = (grid.rows * grid.tileSize - Game.screenHeight) << 4;

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int value = stream.read(); value != -1; value = stream.read()) {
                bytes.write(value);
            }
            tileData = bytes.toByteArray();

            stream.close();
        } catch (Exception e) {
            System.out.println("Map Load-Error!");
        }
    }
}
