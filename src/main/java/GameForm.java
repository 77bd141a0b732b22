/*
 * Runs the game loop on its own thread: each pass steps one frame, asks for a repaint, then sleeps
 * Game.frameMillis. A frame either advances the level load or, in play, moves the player from the
 * held keys, fires, updates the world and checks whether the mission has ended. The commands
 * toggle pause and help, go back to the menu, or start a run by zeroing the mission state and
 * raising Game.loadingLevel, which the following frames act on. The form keeps no game state of
 * its own; everything lives in Game's statics.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game's screen: its commands, the frame thread, painting handed to Game.painter and keys to
 * Game.inputHandler.
 */
class GameForm extends Canvas implements CommandListener, Runnable {
    Command cmdStart = new Command("Start", Command.SCREEN, 1);
    Command cmdBack = new Command("Back", Command.BACK, 1);
    Command cmdPause = new Command("Pause", Command.SCREEN, 2);
    Command cmdHelp = new Command("Help", Command.HELP, 3);

    public GameForm() {
        // Without this the form's own commands would not reach commandAction.
        setCommandListener(this);
    }

    public void run() {
        while (true) {
            step();
            repaint();

            try {
                // An interrupt only cuts this sleep short; the loop goes on with the next frame.
                Thread.sleep(Game.frameMillis);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One frame: a load stage while loading, else a step of play unless paused.
     */
    public void step() {
        if (Game.loadingLevel) {
            // missionIndex counts from 0 while the level number passed counts from 1, so mission 0
            // loads level 1; the returned amount is added to the bar.
            Game.hudScreen.progress += Game.hudScreen.advanceLoad(Game.missionIndex + 1);

            // Tested again after the stage, so the player is placed in the same frame in which the
            // load ends, and only in that frame.
            if (!Game.loadingLevel) {
                // The level's spawnMode picks which of the two places the player.
                Game.hudScreen.spawnPlayer();
                Game.hudScreen.spawnIfReady(Game.missionIndex + 1, 0);
            }
        } else if (Game.flowState == 1 && !Game.paused) {
            Game.frame++;
            // frame drives the adder loader's ticks, while elapsedFrames is what the mission timer
            // is compared with below.
            Game.elapsedFrames++;
            Game.adderLoader.tick(Game.frame);

            Entity player = Game.world.entities[0][0];
            boolean[] held = Game.inputHandler.held;
            // Held keys move the player 2 pixels a frame.
            player.pos[0] += (held[RIGHT] ? 32 : 0) - (held[LEFT] ? 32 : 0);
            player.pos[1] += (held[DOWN] ? 32 : 0) - (held[UP] ? 32 : 0);

            // Fire is taken only when shotDelay is 0; otherwise the delay counts down one a frame,
            // so with reloadTime 3 held fire shoots on frames 0, 4, 8.
            if (held[FIRE] && player.shotDelay == 0) {
                Game.hudScreen.fire();
                player.shotDelay = Game.reloadTime;
            } else if (player.shotDelay > 0) {
                player.shotDelay--;
            }

            // Runs after the player has moved, so the touch tests use this frame's position.
            Game.world.update();

            // levelPass is consumed once and becomes missionWon; the next key in play then ends
            // the level through InputHandler.
            if (Game.levelPass) {
                Game.levelPass = false;
                Game.missionWon = true;
            }

            // Once the mission is done, play goes on until elapsedFrames reaches missionTimer;
            // then the bar is zeroed and the busy screen shown while the mission restarts.
            if (Game.missionDone && Game.elapsedFrames >= Game.missionTimer) {
                Game.missionWon = false;
                Game.hudScreen.progress = 0;
                Game.painter.setBusy(true);
                Game.hudScreen.restart();
            }
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Start swaps its own command for the in-game ones and zeroes the run; the load itself
        // runs in the frames that follow.
        if (command == cmdStart) {
            removeCommand(cmdStart);
            addCommand(cmdBack);
            addCommand(cmdPause);
            addCommand(cmdHelp);
            Game.inGame = true;
            Game.missionWon = false;
            Game.missionIndex = 0;
            Game.destroyedCount = 0;
            Game.frame = 0;
            Game.hudScreen.stage = 0;
            Game.hudScreen.progress = 0;
            Game.loadingLevel = true;
            Game.painter.setBusy(true);
        } else if (command == cmdBack) {
            Game.hudScreen.resetMenu();
        } else if (command == cmdPause) {
            Game.paused = !Game.paused;
        } else if (command == cmdHelp) {
            Game.showHelp = !Game.showHelp;
        }
    }

    protected void paint(Graphics graphics) {
        Game.painter.paint(graphics);
    }

    protected void keyPressed(int keyCode) {
        // Both are passed because held[] is indexed by the game action, while number keys are told
        // apart by the raw key code.
        Game.inputHandler.keyPressed(keyCode, getGameAction(keyCode));
    }

    protected void keyReleased(int keyCode) {
        Game.inputHandler.keyReleased(getGameAction(keyCode));
    }
}
