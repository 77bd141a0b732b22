/*
 * Plays missions in the emulator by stepping frames by hand: firing until a mission is won, ending
 * all eight missions in turn, waiting for a cell-indexed level to spawn, panning to a scroll bound
 * and picking up a power-up. play() ends the current briefing with a key and takes one more frame,
 * so every test starts from a briefing and runs in play.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
    static GameForm form;

    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
        form = Game.gameForm;
    }

    /**
     * Ends the current briefing with a key.
     */
    static void play() {
        // No Start here: this only steps a load that is already running.
        Emulator.toBriefing(false);
        form.keyPressed(Canvas.KEY_NUM1);
        // Released too, so no game action is left held going into play.
        form.keyReleased(Canvas.KEY_NUM1);
        form.step();
    }

    static int active(int row) {
        int count = 0;
        // Row 0 is the player, row 1 the shots, row 2 the level's entities.
        for (int slot = 0; slot < Game.world.entities[row].length; ++slot) {
            count += Game.world.entities[row][slot].active ? 1 : 0;
        }
        return count;
    }

    @Test
    public void heldFireHitsTheTargetsUntilTheMissionIsWon() {
        Emulator.toBriefing(true);
        play();
        int fire = form.getKeyCode(Canvas.FIRE);
        form.keyPressed(fire);
        boolean fired = false;
        for (int frame = 0; frame < 600 && !Game.missionWon; ++frame) {
            form.step();
            // Records whether two shots were ever on screen at the same time.
            fired |= active(1) == 2;
        }
        form.keyReleased(fire);
        assertTrue(fired);
        assertTrue(Game.missionWon);
        assertEquals(3, Game.destroyedCount);
    }

    @Test
    public void missionsFollowEachOtherAndTheLastReturnsToTheMenu() {
        Emulator.toBriefing(true);
        for (int mission = 0; mission < 8; ++mission) {
            assertEquals(mission, Game.missionIndex);
            play();
            assertEquals(1, Game.flowState);
            assertTrue(Game.world.entities[0][0].active);
            // Key 0 ends the mission; the following frame goes on to the next mission, and after
            // the eighth the game is back on the menu with missionIndex 0.
            form.keyPressed(Canvas.KEY_NUM0);
            form.keyReleased(Canvas.KEY_NUM0);
            form.step();
        }
        assertFalse(Game.inGame);
        assertEquals(0, Game.missionIndex);
    }

    @Test
    public void aCellIndexedLevelSpawnsAsTheViewNearsOnceOnly() {
        Emulator.toBriefing(true);
        play();
        form.keyPressed(Canvas.KEY_NUM0);
        // This frame leaves mission one, so the play() below ends the second mission's briefing.
        form.step();
        play();
        assertEquals(1, Game.loadMode);
        while (active(2) == 0) {
            form.step();
        }
        // The entity appears only after play has begun, not at the first frame.
        assertTrue(Game.frame > 1);
        int y = Game.world.entities[2][0].pos[1] >> 4;
        // It is placed less than 100 pixels above the top of the screen.
        assertTrue(y < 0 && y > -100);
        // Ticking the same frame again adds nothing, so each spawn happens only once.
        Game.adderLoader.tick(Game.frame);
        assertEquals(1, active(2));
    }

    @Test
    public void theCameraPansAndPushesThePlayerBackAtABound() {
        Emulator.toBriefing(true);
        play();
        int left = form.getKeyCode(Canvas.LEFT);
        int scroll = Game.tileMap.scrollX;
        form.keyPressed(left);
        for (int frame = 0; frame < 10; ++frame) {
            form.step();
        }
        form.keyReleased(left);
        // Four frames reach the bound at 56; each of the next six pans 16 and pushes 16 back.
        assertEquals(scroll - 6 * 16, Game.tileMap.scrollX);
        // Ten frames at 2 pixels move the player 20 left from 64, and each of the six pushes of 16
        // units returns 1 pixel.
        assertEquals(64 - 20 + 6, Game.world.entities[0][0].pos[0] >> 4);
    }

    @Test
    public void aPowerUpRaisesEnergyUpToTheCap() {
        Emulator.toBriefing(true);
        play();
        Entity player = Game.world.entities[0][0];
        // One below the cap of 20, so a single power-up shows as 20.
        player.energy = 19;
        for (int frame = 0; frame < 300 && player.energy == 19; ++frame) {
            form.step();
        }
        assertEquals(20, player.energy);
        // At the cap, a further power-up leaves the energy at 20.
        Game.hudScreen.onPowerUp(4, 1);
        assertEquals(20, player.energy);
    }
}
