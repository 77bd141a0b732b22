/*
 * Builds the game's objects on the first startApp only and stores them in Game's static fields; a
 * later startApp returns at once because Game.gameForm is already set. Once everything exists, the
 * form is shown and its frame thread started.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: on its first start creates the game's parts into Game's statics and shows the form.
 */
public class GameMidlet extends MIDlet {
    protected void startApp() {
        if (Game.gameForm != null) {
            return;
        }

        Game.missionCount = 8;
        Game.world = new World();
        Game.tileMap = new TileMap();
        Game.levelLoader = new LevelLoader();
        Game.angleTable = new AngleTable();
        Game.painter = new Painter();
        Game.adderLoader = new AdderLoader();
        Game.inputHandler = new InputHandler();
        Game.audio = new Audio();
        Game.hudText = new HudText();
        Game.gameForm = new GameForm();
        new HudScreen();
        Game.hudScreen.resetMenu();

        Display.getDisplay(this).setCurrent(Game.gameForm);
        // Started last, so the first frame finds every part already created and the menu set.
        new Thread(Game.gameForm).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
