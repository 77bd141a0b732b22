/**
 * Takes the form's keys: a key on the briefing lets the load end.
 */
class InputHandler {
    public void keyPressed(int keyCode, int action) {
        if (Game.loading) {
            Game.canAdvance = true;
        }
    }
}
