/*
 * Reads one level's sprite table: a sprite count, then for each sprite a frame count and that many
 * image names under /sprites/. The result is indexed first by Kind.spriteIndex, then by frame
 * number, as Painter and World use it.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

/**
 * The level's sprites: per sprite its frames, read from /sets/sprites<level>.ame.
 */
class Sprites {
    Frame[][] frames;

    public void load(int level) {
        try {
            DataInputStream stream = new DataInputStream(this.getClass()
                    .getResourceAsStream("/sets/sprites" + level + ".ame"));

            // The counts are read as four-byte big-endian ints.
            frames = new Frame[stream.readInt()][];

            for (int sprite = 0; sprite < frames.length; ++sprite) {
                frames[sprite] = new Frame[stream.readInt()];

                for (int frame = 0; frame < frames[sprite].length; ++frame) {
                    frames[sprite][frame] = new Frame(Image.createImage("/sprites/"
                            + stream.readUTF()));
                }
            }

            stream.close();
        } catch (Exception e) {
            System.out.println("Sprite Load-Error!");
        }
    }
}
