/**
 * The entities (row 0 the player, row 1 the player's shots, row 2 the level's entities), the
 * level's kinds, their sprites and the camera.
 */
class World {
    Entity[][] entities = { new Entity[1], new Entity[8], new Entity[16] };
    Kind[] kinds;
    Sprites sprites = new Sprites();
    Camera camera = new Camera();

    public void reset() {
        for (int row = 0; row < entities.length; ++row) {
            for (int slot = 0; slot < entities[row].length; ++slot) {
                entities[row][slot] = new Entity();
            }
        }
    }

    public void clear() {
        for (int row = 0; row < entities.length; ++row) {
            for (int slot = 0; slot < entities[row].length; ++slot) {
                entities[row][slot].active = false;
            }
        }
    }

    /**
     * Takes a free level slot; the speed is in 1/16 pixels a frame, the spawn in screen pixels.
     */
    public void addEntity(int type, int posX, int posY, int spawnX, int spawnY, int kind) {
        Entity entity = freeSlot(2);

        if (entity != null) {
            place(entity, type, spawnX, spawnY);
            entity.speed[0] = posX;
            entity.speed[1] = posY;
            entity.action = kind;
        }
    }

    /**
     * Type 1 places the player, type 2 a shot that moves up 4 pixels a frame.
     */
    public void spawnEntity(int type, int kind, int offsetX, int offsetY, int x, int y) {
        Entity entity = entities[0][0];

        if (type == 2) {
            entity = freeSlot(1);

            if (entity == null) {
                return;
            }
            entity.speed[1] = -64;
        }

        place(entity, kind, x + offsetX, y + offsetY);
    }

    Entity freeSlot(int row) {
        for (int slot = 0; slot < entities[row].length; ++slot) {
            if (!entities[row][slot].active) {
                return entities[row][slot];
            }
        }
        return null;
    }

    void place(Entity entity, int kind, int x, int y) {
        entity.kind = kind;
        entity.pos[0] = x << 4;
        entity.pos[1] = y << 4;
        entity.energy = kinds[kind].maxValue;
        entity.action = 0;
        entity.active = true;
    }
}
