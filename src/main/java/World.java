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
     * Moves shots and level entities by their speed and the camera's scroll, lets shots hit, lets
     * the player take what it touches, and drops what is a screen past the view.
     */
    public void update() {
        camera.update();

        for (int row = 1; row < 3; ++row) {
            for (int slot = 0; slot < entities[row].length; ++slot) {
                Entity entity = entities[row][slot];

                if (entity.active) {
                    entity.pos[0] += entity.speed[0] + camera.delta[0];
                    entity.pos[1] += entity.speed[1] + camera.delta[1];
                    entity.active = entity.pos[0] >> 4 >= -Game.screenWidth
                            && entity.pos[0] >> 4 <= Game.screenWidth * 2
                            && entity.pos[1] >> 4 >= -Game.screenHeight
                            && entity.pos[1] >> 4 <= Game.screenHeight * 2;
                }
            }
        }

        for (int slot = 0; slot < entities[2].length; ++slot) {
            Entity entity = entities[2][slot];

            for (int shot = 0; shot < entities[1].length && entity.active; ++shot) {
                if (entities[1][shot].active && overlaps(entities[1][shot], entity)) {
                    entities[1][shot].active = false;
                    entity.energy--;
                }
            }

            if (entity.active && entity.energy <= 0) {
                entity.active = false;
                Game.destroyedCount++;
                Game.hudScreen.countEvent(entity.kind, entity.pos[0] >> 4, entity.pos[1] >> 4);
            } else if (entity.active && entities[0][0].active && overlaps(entities[0][0], entity)) {
                entity.active = false;
                Game.hudScreen.onPowerUp(entity.kind, entity.energy);
            }
        }
    }

    /**
     * Compares the frame 0 sizes of both kinds' sprites around their centres.
     */
    boolean overlaps(Entity first, Entity second) {
        Frame firstFrame = sprites.frames[kinds[first.kind].spriteIndex][0];
        Frame secondFrame = sprites.frames[kinds[second.kind].spriteIndex][0];
        return Math.abs((first.pos[0] >> 4) - (second.pos[0] >> 4)) * 2
                < firstFrame.width + secondFrame.width
                && Math.abs((first.pos[1] >> 4) - (second.pos[1] >> 4)) * 2
                < firstFrame.height + secondFrame.height;
    }

    /**
     * Takes a free level slot; the speed is in 1/16 pixels a frame, the spawn in screen pixels.
     */
    public void addEntity(int type, int speedX, int speedY, int spawnX, int spawnY, int action) {
        Entity entity = freeSlot(2);

        if (entity != null) {
            place(entity, type, spawnX, spawnY);
            entity.speed[0] = speedX;
            entity.speed[1] = speedY;
            entity.action = action;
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
