/*
 * Drives a mission's load frame by frame in the emulator and checks the briefing, the key that
 * ends it and the first map cell. It also tests ByteReader and Decoder on their own, and a load of
 * a level number with no files.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class LoadTest {
    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
    }

    @Test
    public void startLoadsMissionOneToItsBriefingAndAKeyEndsTheLoad() {
        GameForm form = Game.gameForm;
        // Back first, so Start begins from the menu whatever an earlier test left behind.
        form.commandAction(form.cmdBack, form);
        assertFalse(Game.inGame);
        form.commandAction(form.cmdStart, form);
        assertTrue(Game.inGame);

        // Six frames reach the briefing with the bar at 100.
        for (int frame = 0; frame < 6; ++frame) {
            form.step();
        }
        assertTrue(Game.loading);
        assertEquals(100, Game.hudScreen.progress);
        assertEquals(0, Game.missionIndex);
        assertEquals("Base to Pilot.", Game.hudScreen.texts[0]);
        assertEquals("convoy passes.", Game.hudScreen.texts[10]);
        Game.painter.paint(Image.createImage(176, 176).getGraphics());

        // A frame on the briefing alone does not start play; a key is needed to end the load.
        form.step();
        assertEquals(0, Game.flowState);
        form.keyPressed(Canvas.KEY_NUM5);
        form.step();
        assertEquals(1, Game.flowState);
        assertFalse(Game.loading);
        assertEquals(1, Game.tileMap.grid.layer.getCell(0, 0));
        Game.painter.paint(Image.createImage(176, 176).getGraphics());
    }

    @Test
    public void bytesAreReadUnsignedAndBigEndian() {
        ByteReader reader = new ByteReader();
        assertEquals(200, reader.readInt(new byte[] { 9, 0, 0, 0, (byte) 200 }, 1));
        // Each unsigned byte fills one place: 200 becomes C8, 1 becomes 01 and 2 becomes 02.
        assertEquals(0xC80102C8, reader.readInt((byte) 200, 1, 2, (byte) 200));
    }

    @Test
    public void runLengthTilesExpandIntoTheGridsCells() {
        Grid grid = new Grid(3, 2, 16);
        // The pairs (3,1), (2,0) and (1,200) give three 1s, two 0s and one 200, which stays 200
        // because it is read unsigned.
        new Decoder().decode(new byte[] { 3, 1, 2, 0, 1, (byte) 200 }, grid);
        assertArrayEquals(new int[] { 1, 1, 1, 0, 0, 200 }, grid.cells);
    }

    @Test
    public void aMissingLevelLoadsNothingAndStillEnds() {
        Kind[] kinds = Game.world.kinds;
        Game.hudScreen.stage = 0;
        int progress = 0;
        for (int stage = 0; stage < 5; ++stage) {
            progress += Game.hudScreen.advanceLoad(9);
        }
        // The five stages still add up to 95, and kinds is the same array as before, so nothing
        // was loaded.
        assertEquals(95, progress);
        assertSame(kinds, Game.world.kinds);
    }
}
