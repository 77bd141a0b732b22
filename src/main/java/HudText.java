import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title screen: the title image and the best score with its name, or in textState 6 the
 * initials being entered for a new best score.
 */
class HudText {
    BestScore bestScore = new BestScore();
    int textState;
    StringBuffer text;
    int lineIndex;
    int charIndex;
    Image titleImage;

    public void paint(Graphics graphics) {
        if (titleImage != null) {
            graphics.drawImage(titleImage, Game.screenWidth / 2, 8,
                    Graphics.HCENTER | Graphics.TOP);
        }

        graphics.setColor(Game.colorWhite);

        if (textState == 6) {
            graphics.drawString("New best " + bestScore.best, Game.screenWidth / 2, 64,
                    Graphics.HCENTER | Graphics.TOP);

            for (int letter = 0; letter < 3; ++letter) {
                graphics.drawChar(text.charAt(letter), Game.screenWidth / 2 - 12 + letter * 12, 84,
                        Graphics.HCENTER | Graphics.TOP);
            }
            graphics.drawLine(Game.screenWidth / 2 - 16 + charIndex * 12, 100,
                    Game.screenWidth / 2 - 8 + charIndex * 12, 100);
        } else {
            graphics.drawString("Best " + bestScore.best + " " + bestScore.name,
                    Game.screenWidth / 2, 64, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * In textState 6 up and down change the letter at charIndex (A to Z and -), fire moves on, and
     * after the third letter the name is kept with the best score.
     */
    public void keyPressed(int action) {
        if (textState == 6) {
            String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ-";
            int letter = letters.indexOf(text.charAt(charIndex));

            if (action == Canvas.UP) {
                text.setCharAt(charIndex, letters.charAt((letter + 1) % letters.length()));
            } else if (action == Canvas.DOWN) {
                text.setCharAt(charIndex, letters.charAt((letter + letters.length() - 1)
                        % letters.length()));
            } else if (action == Canvas.FIRE && ++charIndex == 3) {
                bestScore.name = text.toString();
                textState = 0;
            }
        }
    }
}
