/*
 * Checks the best-score entry on the title screen: a game whose score beats the best leads, on
 * Back, to initials entry, and three letters are then spelled with up, down and fire. A second
 * game with a lower score leaves both the best and the entry screen untouched.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class TitleTest {
    @BeforeClass
    public static void start() throws InterruptedException {
        Emulator.start();
    }

    static void press(int action, int times) {
        for (int press = 0; press < times; ++press) {
            // getKeyCode gives a key for the action, which the form's getGameAction turns back
            // into that action.
            Game.gameForm.keyPressed(Game.gameForm.getKeyCode(action));
        }
    }

    @Test
    public void aNewBestScoreAsksForInitialsAndALowerOneDoesNot() {
        GameForm form = Game.gameForm;
        HudText hudText = Game.hudText;
        form.commandAction(form.cmdStart, form);
        // Score is 150 for each destroyed entity, so this beats any best score: a best of 0 gives
        // 3 kills, a score of 450.
        Game.destroyedCount = hudText.bestScore.best / 150 + 3;
        form.commandAction(form.cmdBack, form);
        assertEquals(6, hudText.textState);
        assertEquals("A--", hudText.text.toString());

        press(Canvas.UP, 1);
        press(Canvas.FIRE, 1);
        // The second letter starts as '-' (index 26); twelve downs reach index 14, 'O'. Before it,
        // one up turned 'A' into 'B'.
        press(Canvas.DOWN, 12);
        press(Canvas.FIRE, 1);
        // The third '-' wraps to 'A' and then goes on to 'B', spelling "BOB".
        press(Canvas.UP, 2);
        press(Canvas.FIRE, 1);
        assertEquals(0, hudText.textState);
        assertEquals("BOB", hudText.bestScore.name);
        int best = hudText.bestScore.best;
        assertTrue(best > 0 && best == Game.destroyedCount * 150);

        form.commandAction(form.cmdStart, form);
        // One kill fewer scores 150 below the best, and only a higher score is recorded.
        Game.destroyedCount--;
        form.commandAction(form.cmdBack, form);
        assertEquals(0, hudText.textState);
        assertEquals(best, hudText.bestScore.best);
    }
}
