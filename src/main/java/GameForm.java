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
        setCommandListener(this);
    }

    public void run() {
        while (true) {
            step();
            repaint();

            try {
                Thread.sleep(Game.frameMillis);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * One frame: a load stage while loading.
     */
    public void step() {
        if (Game.debugDraw) {
            Game.hudScreen.progress += Game.hudScreen.advanceLoad(Game.missionIndex + 1);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == cmdStart) {
            removeCommand(cmdStart);
            addCommand(cmdBack);
            addCommand(cmdPause);
            addCommand(cmdHelp);
            Game.inGame = true;
            Game.missionIndex = 0;
            Game.timeUnits = 0;
            Game.frame = 0;
            Game.hudScreen.stage = 0;
            Game.hudScreen.progress = 0;
            Game.debugDraw = true;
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
        Game.inputHandler.keyPressed(keyCode, getGameAction(keyCode));
    }
}
