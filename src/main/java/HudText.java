import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title screen: the title image and the best score with its name.
 */
class HudText {
    Timer timer = new Timer();
    int textState;
    StringBuffer text;
    int lineIndex;
    int charIndex;
    Image titleImage;

    public void paint(Graphics graphics) {
        if (titleImage != null) {
            graphics.drawImage(titleImage, Game.screenWidth / 2, 8, 1 | 16);
        }

        graphics.setColor(Game.colorWhite);
        graphics.drawString("Best " + timer.best + " " + timer.name, Game.screenWidth / 2, 64,
                1 | 16);
    }
}
