import javax.microedition.lcdui.Graphics;

/**
 * Paints the menu, the load progress and the briefing.
 */
class Painter {
    boolean busy;

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void paint(Graphics graphics) {
        graphics.setColor(Game.inGame && busy && Game.loading ? Game.colorWhite : 0);
        graphics.fillRect(0, 0, graphics.getClipX() + graphics.getClipWidth(),
                graphics.getClipY() + graphics.getClipHeight());

        if (!Game.inGame) {
            Game.hudText.paint(graphics);
        } else if (busy) {
            if (Game.loading) {
                Game.hudScreen.drawMission(graphics, Game.missionIndex);
            } else {
                graphics.setColor(Game.colorWhite);
                graphics.drawRect(13, 60, 101, 8);
                graphics.fillRect(14, 61, Game.hudScreen.progress, 7);
            }
        }
    }
}
