/*
 * Draws a whole screen on each call: it first clears the clip, then picks what to show from
 * Game.inGame, busy and Game.loading. Play is drawn in layers, map first, then entities, then HUD
 * and overlay text, so later layers cover earlier ones.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Paints the menu, the load progress and the briefing, or play: the map, the entities with their
 * bars, the HUD, and help or "Paused" over it.
 */
class Painter {
    boolean busy;

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void paint(Graphics graphics) {
        // White is used only on the briefing (in game, busy and loading); all other screens get
        // black.
        graphics.setColor(Game.inGame && busy && Game.loading ? Game.colorWhite : 0);
        // Filling from the origin to the clip's far corner covers the whole clip wherever it lies.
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
                // The outline spans x 13 to 114, leaving 100 pixels inside, so a progress of 100
                // fills the bar exactly.
                graphics.fillRect(14, 61, Game.hudScreen.progress, 7);
            }
        } else {
            // Scroll is in 1/16 pixels; shifting by 4 gives pixels and the minus moves the map
            // left as the view moves right, so scrollX 320 puts the layer at -20.
            Game.tileMap.grid.layer.setPosition(-(Game.tileMap.scrollX >> 4),
                    -(Game.tileMap.scrollY >> 4));
            Game.tileMap.grid.layer.paint(graphics);

            for (int row = 0; row < Game.world.entities.length; ++row) {
                for (int slot = 0; slot < Game.world.entities[row].length; ++slot) {
                    Entity entity = Game.world.entities[row][slot];

                    if (entity.active) {
                        Frame[] frames = Game.world.sprites.frames[Game.world.kinds[entity.kind]
                                .spriteIndex];
                        // An action past the sprite's last frame falls back to frame 0.
                        graphics.drawImage(frames[entity.action < frames.length ? entity.action
                                : 0].image, entity.pos[0] >> 4, entity.pos[1] >> 4,
                                Graphics.HCENTER | Graphics.VCENTER);
                        Game.hudScreen.drawEntityBar(graphics, entity, entity.pos[0] >> 4,
                                entity.pos[1] >> 4);
                    }
                }
            }

            Game.hudScreen.drawHud(graphics);
            graphics.setColor(Game.colorYellow);

            // Help text takes the place of "Paused" when both are set.
            if (Game.showHelp) {
                graphics.drawString("Arrows or 2 4 6 8: move", 2, 30, Graphics.TOP | Graphics.LEFT);
                graphics.drawString("Fire or 5: shoot", 2, 46, Graphics.TOP | Graphics.LEFT);
                graphics.drawString("0: end the mission", 2, 62, Graphics.TOP | Graphics.LEFT);
            } else if (Game.paused) {
                graphics.drawString("Paused", Game.screenWidth / 2, 60,
                        Graphics.HCENTER | Graphics.TOP);
            }
        }
    }
}
