/*
 * Checks that the first trigger in adder3.ame, at tick 200, spawns its group exactly at that tick:
 * ticks 1 to 199 leave the first level slot inactive, and tick 200 fills it with kind 29.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdderLoaderTest {
    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
    }

    @Test
    public void aFirstTriggerOf200SpawnsItsGroupAtTick200AndNotBefore() {
        // Cleared first so that slots left active by other tests do not count.
        Game.world.clear();
        Game.adderLoader.load("adder3.ame");
        assertEquals(0, Game.loadMode);
        for (int tick = 1; tick < 200; ++tick) {
            Game.adderLoader.tick(tick);
        }
        assertFalse(Game.world.entities[2][0].active);
        Game.adderLoader.tick(200);
        assertTrue(Game.world.entities[2][0].active);
        assertEquals(29, Game.world.entities[2][0].kind);
    }
}
