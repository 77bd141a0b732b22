import java.io.DataInputStream;

/**
 * Reads a level file: its kinds, the camera's start, the camera mode, scroll bounds and step, and
 * the spawn mode.
 */
class LevelLoader {
    Decoder decoder;

    public void reset() {
        decoder = new Decoder();
    }

    public void load(String name) {
        try {
            DataInputStream stream = new DataInputStream(this.getClass()
                    .getResourceAsStream("/sets/" + name));

            Game.world.kinds = new Kind[stream.readInt()];

            for (int kind = 0; kind < Game.world.kinds.length; ++kind) {
                Game.world.kinds[kind] = new Kind();
                Game.world.kinds[kind].spriteIndex = stream.readInt();
                Game.world.kinds[kind].maxValue = stream.readInt();
            }

            // The map starts scrolled to the camera, so the first spawns see the right view.
            Camera camera = Game.world.camera;
            Game.tileMap.scrollX = camera.lastPosition[0] = camera.position[0] = stream.readInt();
            Game.tileMap.scrollY = camera.lastPosition[1] = camera.position[1] = stream.readInt();
            camera.direction = stream.readInt();
            camera.speed = stream.readInt();
            Game.cameraMode = stream.readInt();

            for (int side = 0; side < 4; ++side) {
                Game.scrollBounds[side] = stream.readInt();
            }

            Game.scrollStep = stream.readInt();
            Game.spawnMode = (byte) stream.readInt();
            stream.close();
        } catch (Exception e) {
            System.out.println("Level Load-Error!");
        }
    }
}
