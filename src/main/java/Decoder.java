/**
 * Expands run-length tile data, pairs of count and tile (unsigned bytes), into the grid's cells.
 */
class Decoder {
    public void decode(byte[] tileData, Grid grid) {
        int cell = 0;

        for (int pair = 0; pair + 1 < tileData.length; pair += 2) {
            for (int count = tileData[pair] & 255; count > 0; --count) {
                grid.cells[cell++] = tileData[pair + 1] & 255;
            }
        }
    }
}
