/**
 * 128 directions as x,y pairs scaled to 16; direction 0 points right, 32 down, 96 up.
 */
class AngleTable {
    int[] table = new int[256];

    public AngleTable() {
        for (int direction = 0; direction < 128; ++direction) {
            table[direction * 2] = (int) Math.floor(Math.cos(direction * Math.PI / 64) * 16 + 0.5);
            table[direction * 2 + 1] = (int) Math.floor(Math.sin(direction * Math.PI / 64) * 16
                    + 0.5);
        }
    }
}
