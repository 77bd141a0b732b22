import org.microemu.app.Headless;

/**
 * Starts the game once in MicroEmulator's Headless host. The frame thread sleeps after its first
 * frame, so the tests step the frames themselves.
 */
class Emulator {
    static void start() throws InterruptedException {
        if (Game.gameForm == null) {
            Game.frameMillis = Long.MAX_VALUE;
            Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
                    "GameMidlet" });
            while (Game.gameForm == null) {
                Thread.sleep(10);
            }
            Thread.sleep(200);
        }
    }

    /**
     * Steps a load to its briefing, from the menu's Start when asked.
     */
    static void toBriefing(boolean start) {
        if (start) {
            Game.gameForm.commandAction(Game.gameForm.cmdBack, Game.gameForm);
            Game.gameForm.commandAction(Game.gameForm.cmdStart, Game.gameForm);
        }
        while (!Game.loading) {
            Game.gameForm.step();
        }
    }
}
