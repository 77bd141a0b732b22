/**
 * Moves a view position by a direction and a speed on each update and copies the result into
 * Game.tileMap's scroll values. update calls clampToMap only when Game.cameraMode is 1; clampToMap
 * keeps the player entity inside scroll margins and keeps the view inside the map. For delta to
 * hold the movement of a single frame, update must run once per frame.
 */
class Camera {
    int[] position = new int[2];
    int direction;
    int speed;
    int[] lastPosition = new int[2];
    /**
     * Previous position minus current, so moving from x 100 to x 103 gives -3.
     */
    int[] delta = new int[2];

    public Camera() {
        position[0] = 0;
        position[1] = 0;
        direction = 0;
        speed = 0;
    }

    public void update() {
        // Keeps direction in 0..126, so the largest table index read is 126 * 2 + 1 = 253.
        direction %= 127;
        // The table holds an x,y pair per direction; an entry of 16 at speed 3 moves 3 units, and
        // the division truncates toward zero.
        position[0] += (Game.angleTable.table[direction * 2] * speed) / 16;
        position[1] += (Game.angleTable.table[direction * 2 + 1] * speed) / 16;

        if (Game.cameraMode == 1) {
            clampToMap();
        }

        Game.tileMap.scrollX = position[0];
        Game.tileMap.scrollY = position[1];

        delta[0] = lastPosition[0] - position[0];
        delta[1] = lastPosition[1] - position[1];

        lastPosition[0] = position[0];
        lastPosition[1] = position[1];
    }

    public void clampToMap() {
        // scrollBounds[0..3] are read as top, bottom, left and right and compared with the player
        // position divided by 16; -99 turns a bound off. The camera steps by scrollStep and the
        // player is pushed back by the same amount, which holds the player on the bound while the
        // view scrolls, until the camera reaches the map edge.
        if (Game.world.entities[0][0].pos[0] >> 4 < Game.scrollBounds[2]
                && Game.scrollBounds[2] != -99) {
            position[0] -= Game.scrollStep;
            if (position[0] > 0) {
                Game.world.entities[0][0].pos[0] += Game.scrollStep;
            }
        }
        if (Game.world.entities[0][0].pos[0] >> 4 > Game.scrollBounds[3]
                && Game.scrollBounds[3] != -99) {
            position[0] += Game.scrollStep;
            if (position[0] < Game.tileMap.width) {
                Game.world.entities[0][0].pos[0] -= Game.scrollStep;
            }
        }
        if (Game.world.entities[0][0].pos[1] >> 4 < Game.scrollBounds[0]
                && Game.scrollBounds[0] != -99) {
            position[1] -= Game.scrollStep;
            if (position[1] > 0) {
                Game.world.entities[0][0].pos[1] += Game.scrollStep;
            }
        }
        if (Game.world.entities[0][0].pos[1] >> 4 > Game.scrollBounds[1]
                && Game.scrollBounds[1] != -99) {
            position[1] += Game.scrollStep;
            if (position[1] < Game.tileMap.height) {
                Game.world.entities[0][0].pos[1] -= Game.scrollStep;
            }
        }
        // The final clamp keeps the position within 0 to width - 1 and 0 to height - 1 of the tile
        // map.
        if (position[0] < 0) {
            position[0] = 0;
        }
        if (position[0] >= Game.tileMap.width) {
            position[0] = Game.tileMap.width - 1;
        }
        if (position[1] < 0) {
            position[1] = 0;
        }
        if (position[1] >= Game.tileMap.height) {
            position[1] = Game.tileMap.height - 1;
        }
    }
}
