import javax.microedition.lcdui.Canvas;

/**
 * Takes the form's keys: on the title screen they go to Game.hudText; a key on the briefing lets the
 * load end; in play it keeps the held game actions, ends a won mission, and hands number keys to
 * the HUD.
 */
class InputHandler {
    boolean[] held = new boolean[13];

    public void keyPressed(int keyCode, int action) {
        if (!Game.inGame) {
            Game.hudText.keyPressed(action);
        } else if (Game.loading) {
            Game.canAdvance = true;
        } else if (Game.flowState == 1 && !Game.paused) {
            held[action] = true;

            if (Game.missionWon && !Game.missionDone) {
                Game.hudScreen.finishLevel();
            }

            if (keyCode >= Game.charBase && keyCode <= Game.charBase + 9) {
                Game.hudScreen.onKey(keyCode - Game.charBase);
            }
        }
    }

    public void keyReleased(int action) {
        held[action] = false;

        if (action == Canvas.FIRE && Game.inGame && Game.flowState == 1) {
            Game.hudScreen.resetShots(0);
        }
    }
}
