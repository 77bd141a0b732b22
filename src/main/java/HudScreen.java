/*
 * Runs the in-game interface and the level flow. It loads the text and images, drives level
 * loading one stage per call, draws the mission briefing, score, energy bar, lives and per-entity
 * energy bars, and reacts to game events such as destroyed entities, power-ups and firing.
 * advanceLoad must be called repeatedly after the constructor or restart has set stage to 0; its
 * stages fill Game.world, Game.levelLoader, Game.tileMap and Game.adderLoader in a fixed order.
 * The draw methods share the index and loopIndex fields and the digit buffers with setDigits
 * rather than using locals.
 */
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HudScreen {
    /**
     * Only even indices are filled from the text file; drawMission reads six of them per mission,
     * twelve slots apart.
     */
    String[] texts = new String[100];
    Image[] digitImages = new Image[10];
    /**
     * Holds the digits of the last number passed to setDigits, without leading zeros; only the
     * first digitCount entries are valid.
     */
    int[] digitIndices = { 0, 0, 0, 0, 0, 0 };
    int digitCount = 0;

    int[] digitBuffer = new int[6];

    boolean showing = false;
    int index;
    int digitPos;

    /**
     * Loading stage reached by advanceLoad; 0 means loading starts over at the next call.
     */
    int stage = 0;
    int progress = 0;

    Image missionImage;
    Image barEmpty;
    Image barFull;
    Image barEmptyBack;
    Image barFullBack;
    Image barHalf;
    Image barQuarter;
    Image livesImage;
    Image starImage;

    String label1 = "1p";
    String label2 = "L:";

    int missionOffset = 0;

    int filledBars;
    int loopIndex;
    /**
     * One count shared by every target kind; onReset zeroes it when a level starts.
     */
    int hitCounter = 0;

    /**
     * Switches fire between its two steps.
     */
    boolean fireToggle = false;

    /**
     * Game.levelLoader and Game.world must exist before this runs, since both are reset here
     * before the images and text are loaded.
     */
    public HudScreen() {
        Game.hudScreen = this;

        Game.levelLoader.reset();
        Game.world.reset();

        loadImages();

        Game.frame = 0;
        stage = 0;

        try {
            int lineCount = 0;
            // A missing or short text file ends the loop early through the empty catch, leaving
            // the remaining slots null.
            DataInputStream stream = new DataInputStream(this.getClass()
                    .getResourceAsStream("/sets/text.ame"));

            // only every second slot is filled
            for (int textIndex = 0; textIndex < 100; textIndex += 2) {
                this.texts[textIndex] = stream.readUTF();
            }

            stream.close();
        } catch (Exception e) {
        }

        // Digit images /title/0.png to /title/9.png are indexed by the digit they show; a failed
        // load leaves that slot null.
        for (index = 0; index < 10; ++index) {
            try {
                digitImages[index] = Image
                        .createImage("/title/" + index + ".png");
            } catch (IOException e) {
            }
        }
    }

    /**
     * Each call runs one stage and returns its share of the loading work: 5, 40, 10, 15 and 25 for
     * stages 1 to 5 and 5 for stage 6, which add up to 100; later calls return 0. The order
     * matters because the final step decodes Game.tileMap data loaded in stage 4.
     */
    public int advanceLoad(int level) {
        stage++;

        if (stage == 1) {
            Game.world.clear();
            return 5;
        }

        if (stage == 2) {
            Game.world.sprites.load(level);
            return 40;
        }

        if (stage == 3) {
            Game.levelLoader.load("level" + level + ".ame");
            return 10;
        }

        if (stage == 4) {
            Game.tileMap.load("level" + level + ".map");
            return 15;
        }

        if (stage == 5) {
            Game.adderLoader.load("adder" + level + ".ame");
            return 25;
        }

        // From stage 6 on, each call sets Game.loading and finishes the level only if
        // Game.canAdvance is true; until then the call only waits.
        if (stage > 5) {
            Game.loading = true;

            if (Game.canAdvance) {
                Game.canAdvance = false;
                Game.loading = false;
                System.gc();

                // Decoding fills the tile grid from the map data before build, and onEnter, the
                // flag resets and onReset follow, so the level starts with cleared counters.
                Game.levelLoader.decoder.decode(Game.tileMap.tileData,
                        Game.tileMap.grid);
                Game.tileMap.grid.build();
                onEnter(level);

                Game.loadingLevel = false;
                Game.flowState = 1;
                Game.elapsedFrames = 0;
                Game.painter.setBusy(false);
                onReset(Game.missionIndex);
            }

            // Stage 6 returns its share whether or not setup has finished.
            if (stage == 6) {
                return 5;
            }
        }

        return 0;
    }

    /**
     * Marks the mission done and sets missionTimer to one frame after the current elapsedFrames.
     */
    public void finishLevel() {
        Game.missionDone = true;
        Game.missionTimer = Game.elapsedFrames + 1;
    }

    /**
     * Setting stage to 0 makes the next advanceLoad call start loading the next mission from stage
     * 1.
     */
    public void restart() {
        Game.loadingLevel = true;
        Game.frame = 0;
        stage = 0;
        Game.missionIndex++;
        Game.missionDone = false;

        // After the last mission, resetMenu sets missionIndex back to 0 and clears the
        // loadingLevel flag set above.
        if (Game.missionIndex == Game.missionCount) {
            resetMenu();
        }
    }

    /**
     * Swaps the in-game commands for the start command and clears the game-flow flags.
     */
    public void resetMenu() {
        Game.gameForm.removeCommand(Game.gameForm.cmdBack);
        Game.gameForm.removeCommand(Game.gameForm.cmdPause);
        Game.gameForm.removeCommand(Game.gameForm.cmdHelp);
        Game.gameForm.addCommand(Game.gameForm.cmdStart);

        // The score is destroyedCount * 150; when bestScore.record returns true, name entry starts
        // with the text "A--" at the first line and character.
        if (Game.hudText.bestScore.record(Game.destroyedCount * 150)) {
            Game.hudText.textState = 6;
            Game.hudText.text = new StringBuffer(3);
            Game.hudText.text.delete(0, 2);
            Game.hudText.text.append("A--");
            Game.hudText.lineIndex = 0;
            Game.hudText.charIndex = 0;
        }

        Game.missionIndex = 0;
        Game.loadingLevel = false;
        Game.flowState = 0;
        Game.musicOn = false;
        Game.inGame = false;
        Game.showHelp = false;
        Game.saveDirty = false;
        Game.canAdvance = false;

        // The title image is loaded only if it is not already held.
        if (Game.hudText.titleImage == null) {
            try {
                Game.hudText.titleImage = Image.createImage("/title/title.png");
            } catch (IOException e) {
            }
        }
    }

    /**
     * Clamps negatives to 0 and splits the value into six decimal digits. Values of 1,000,000 or
     * more give a first digit above 9, which has no image. For 4050 the buffer is 0,0,4,0,5,0, so
     * digitIndices becomes 4,0,5,0 with digitCount 4; 0 yields the single digit 0.
     */
    public void setDigits(int value) {
        if (value < 0) {
            value = 0;
        }

        showing = false;
        // Each step removes the digit just taken before dividing by the next power of ten.
        digitBuffer[0] = value / 100000;
        digitBuffer[1] = (value -= digitBuffer[0] * 100000) / 10000;
        digitBuffer[2] = (value -= digitBuffer[1] * 10000) / 1000;
        digitBuffer[3] = (value -= digitBuffer[2] * 1000) / 100;
        digitBuffer[4] = (value -= digitBuffer[3] * 100) / 10;
        digitBuffer[5] = (value -= digitBuffer[4] * 10);
        digitCount = 0;
        digitPos = 0;

        // skip leading zeros, but always keep the last digit
        for (index = 0; index < 6; ++index) {
            if (showing) {
                digitIndices[digitPos] = digitBuffer[index];
                ++digitCount;
                ++digitPos;
            } else if (digitBuffer[index] != 0 || index == 5) {
                showing = true;
                digitIndices[digitPos] = digitBuffer[index];
                ++digitCount;
                ++digitPos;
            }
        }
    }

    /**
     * Draws the digits from setDigits. Direction 0 runs left to right from xMin; any other value
     * runs right to left, so xMin is then the left edge of the last digit. Right-aligned 450 at x
     * 117 puts the 0 at 117, the 5 at 109 and the 4 at 101.
     */
    public void drawDigits(Graphics graphics, int xMin, int yMin, int direction) {
        // Digits are spaced 8 pixels apart.
        yMin += Game.baseY - 8;

        if (direction == 0) {
            for (index = 0; index < digitCount; ++index) {
                graphics.drawImage(digitImages[digitIndices[index]], xMin,
                        yMin, Graphics.TOP | Graphics.LEFT);
                xMin += 8;
            }
        } else {
            for (index = digitCount - 1; index >= 0; --index) {
                graphics.drawImage(digitImages[digitIndices[index]], xMin,
                        yMin, Graphics.TOP | Graphics.LEFT);
                xMin -= 8;
            }
        }
    }

    /**
     * All images load in one try block, so the first failure leaves that image and every image
     * after it null.
     */
    public void loadImages() {
        try {
            missionImage = Image.createImage("/title/mission.png");
            barEmpty = Image.createImage("/title/indbar0.png");
            barEmptyBack = Image.createImage("/title/indbar0b.png");
            barFull = Image.createImage("/title/indbar1.png");
            barFullBack = Image.createImage("/title/indbar1b.png");
            barHalf = Image.createImage("/title/indbar2.png");
            barQuarter = Image.createImage("/title/indbar3.png");
            livesImage = Image.createImage("/title/lives.png");
            starImage = Image.createImage("/title/star.png");
        } catch (Exception e) {
        }
    }

    /**
     * missionOffset is mission * 12 for missions 0 to 7; any other value keeps the previous
     * offset. The six briefing lines are read from the even slots offset to offset + 10, 16 pixels
     * apart from y 22, so mission 7 reads up to slot 94.
     */
    public void drawMission(Graphics graphics, int mission) {
        if (mission == 0) {
            missionOffset = 0;
        }

        if (mission == 1) {
            missionOffset = 12;
        }

        if (mission == 2) {
            missionOffset = 24;
        }

        if (mission == 3) {
            missionOffset = 36;
        }

        if (mission == 4) {
            missionOffset = 48;
        }

        if (mission == 5) {
            missionOffset = 60;
        }

        if (mission == 6) {
            missionOffset = 72;
        }

        if (mission == 7) {
            missionOffset = 84;
        }

        graphics.setColor(0);

        if (mission == 0) {
            graphics.drawString("Mission 1", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 1) {
            graphics.drawString("Mission 2", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 2) {
            graphics.drawString("Mission 3", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 3) {
            graphics.drawString("Mission 4", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 4) {
            graphics.drawString("Mission 5", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 5) {
            graphics.drawString("Mission 6", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 6) {
            graphics.drawString("Mission 7", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        if (mission == 7) {
            graphics.drawString("Mission 8", 2, 2, Graphics.TOP | Graphics.LEFT);
        }

        graphics.drawString(texts[missionOffset], 2, 22, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(texts[missionOffset + 2], 2, 38, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(texts[missionOffset + 4], 2, 54, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(texts[missionOffset + 6], 2, 70, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(texts[missionOffset + 8], 2, 86, Graphics.TOP | Graphics.LEFT);
        graphics.drawString(texts[missionOffset + 10], 2, 102, Graphics.TOP | Graphics.LEFT);

        graphics.drawString("Destroy the target!", 2, 128, Graphics.TOP | Graphics.LEFT);
        graphics.drawImage(missionImage, Game.screenWidth - 32, 0, 0);
    }

    /**
     * Stars mark a missionIndex of at least 2, 4 and 6, and mission 7 gets a longer closing
     * message when missionWon is set.
     */
    public void drawHud(Graphics graphics) {
        graphics.setColor(Game.colorWhite);

        if (Game.missionIndex >= 2) {
            graphics.drawImage(starImage, 2, 2, 0);
        }

        if (Game.missionIndex >= 4) {
            graphics.drawImage(starImage, 18, 2, 0);
        }

        if (Game.missionIndex >= 6) {
            graphics.drawImage(starImage, 34, 2, 0);
        }

        if (Game.missionWon) {
            if (Game.missionIndex != 7) {
                graphics.drawString("Mission accomplished!", Game.screenWidth / 2,
                        24, Graphics.HCENTER | Graphics.TOP);
            } else {
                graphics.drawString("Base to Pilot. Well Done!",
                        Game.screenWidth / 2, 24, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("You should be proud of!",
                        Game.screenWidth / 2, 40, Graphics.HCENTER | Graphics.TOP);
                graphics.drawString("yourself, General!", Game.screenWidth / 2, 56,
                        Graphics.HCENTER | Graphics.TOP);
            }
        }

        // Shows destroyedCount * 150 right-aligned; 3 destroyed shows 450.
        setDigits(Game.destroyedCount * 150);
        drawDigits(graphics, Game.screenWidth - 11, Game.screenHeight - 19, 1);

        // Energy is scaled to eighths of the player kind's maximum; 10 of 20 gives 80 / 20 = 4.
        filledBars = (Game.world.entities[0][0].energy << 3)
                / Game.world.kinds[0].maxValue;

        // Segment 0 is never drawn. Segments 1 and 2 use barHalf, 3 and 4 use barFullBack, and 5
        // and 6 use barEmptyBack, each at its own height and only while below filledBars, so with
        // filledBars 4 segments 1 to 3 appear.
        for (loopIndex = 0; loopIndex < 7; ++loopIndex) {
            if (loopIndex < filledBars) {
                if (loopIndex > 4) {
                    graphics.drawImage(barEmptyBack, 2 + loopIndex * 4,
                            Game.screenHeight - 26, 0);
                } else if (loopIndex > 2) {
                    graphics.drawImage(barFullBack, 2 + loopIndex * 4,
                            Game.screenHeight - 20, 0);
                } else if (loopIndex > 0) {
                    graphics.drawImage(barHalf, 2 + loopIndex * 4,
                            Game.screenHeight - 14, 0);
                }
            }
        }

        // Draws one lives icon per remaining life, 16 pixels apart from x 38.
        for (loopIndex = 0; loopIndex < Game.livesCount; ++loopIndex) {
            graphics.drawImage(livesImage, 38 + loopIndex * 16,
                    Game.screenHeight - 14, 0);
        }
    }

    /**
     * Counts destroyed targets of the mission's kind and flags the level as
     * passed once enough of them are down.
     */
    public void countEvent(int kind, int x, int y) {
        // One counter serves every kind, and a level passes only when it equals the target right
        // after a destroyed entity of the matching kind.
        if (kind == 31) {
            // A 31 followed by two 29s leaves the counter at 3 without a pass, because 3 is tested
            // only in this block; a further 29 makes it 4 and passes.
            hitCounter++;
            if (hitCounter == 3) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        if (kind == 29) {
            hitCounter++;
            if (hitCounter == 4) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        // From here on, kinds count only in their own mission.
        if (kind == 25 && Game.missionIndex == 3) {
            hitCounter++;
            if (hitCounter == 6) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        if (kind == 27 && Game.missionIndex == 4) {
            hitCounter++;
            if (hitCounter == 5) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        if (kind == 28 && Game.missionIndex == 5) {
            hitCounter++;
            if (hitCounter == 4) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        if (kind == 35 && Game.missionIndex == 6) {
            hitCounter++;
            if (hitCounter == 6) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }

        if (kind == 36 && Game.missionIndex == 7) {
            hitCounter++;
            if (hitCounter == 7) {
                Game.levelPass = true;
                hitCounter = 0;
            }
        }
    }

    /**
     * Draws a four-segment bar starting 8 pixels left of x, only for the listed kinds. filledBars
     * is the energy in quarters of the kind's maximum; segments at or beyond it use barQuarter,
     * while filled segments use barHalf, barFull, then barEmpty for segments 2 and 3. Kind 26's
     * bar sits 21 pixels above y and all others 24. At half energy filledBars is 2, so segments 0
     * and 1 show barHalf and barFull and segments 2 and 3 show barQuarter.
     */
    public void drawEntityBar(Graphics graphics, Entity entity, int x, int y) {
        if (entity.kind == 36 || entity.kind == 33 || entity.kind == 31
                || entity.kind == 29 || entity.kind == 28 || entity.kind == 25
                || entity.kind == 26 || entity.kind == 27 || entity.kind == 22) {
            filledBars = (entity.energy << 2)
                    / Game.world.kinds[entity.kind].maxValue;

            if (entity.kind != 36 && entity.kind != 25 && entity.kind != 28
                    && entity.kind != 29 && entity.kind != 31
                    && entity.kind != 33) {
                if (entity.kind == 26) {
                    for (loopIndex = 0; loopIndex < 4; ++loopIndex) {
                        if (loopIndex >= filledBars) {
                            graphics.drawImage(barQuarter,
                                    x - 8 + (loopIndex << 2), y - 21, 0);
                        } else if (loopIndex > 1) {
                            graphics.drawImage(barEmpty,
                                    x - 8 + (loopIndex << 2), y - 21, 0);
                        } else if (loopIndex == 1) {
                            graphics.drawImage(barFull, x - 8 + (loopIndex << 2),
                                    y - 21, 0);
                        } else if (loopIndex == 0) {
                            graphics.drawImage(barHalf, x - 8 + loopIndex * 4,
                                    y - 21, 0);
                        }
                    }
                } else if (entity.kind == 27) {
                    for (loopIndex = 0; loopIndex < 4; ++loopIndex) {
                        if (loopIndex >= filledBars) {
                            graphics.drawImage(barQuarter,
                                    x - 8 + (loopIndex << 2), y - 24, 0);
                        } else if (loopIndex > 1) {
                            graphics.drawImage(barEmpty,
                                    x - 8 + (loopIndex << 2), y - 24, 0);
                        } else if (loopIndex == 1) {
                            graphics.drawImage(barFull, x - 8 + (loopIndex << 2),
                                    y - 24, 0);
                        } else if (loopIndex == 0) {
                            graphics.drawImage(barHalf, x - 8 + loopIndex * 4,
                                    y - 24, 0);
                        }
                    }
                } else if (entity.kind == 22) {
                    for (loopIndex = 0; loopIndex < 4; ++loopIndex) {
                        if (loopIndex >= filledBars) {
                            graphics.drawImage(barQuarter,
                                    x - 8 + (loopIndex << 2), y - 24, 0);
                        } else if (loopIndex > 1) {
                            graphics.drawImage(barEmpty,
                                    x - 8 + (loopIndex << 2), y - 24, 0);
                        } else if (loopIndex == 1) {
                            graphics.drawImage(barFull, x - 8 + (loopIndex << 2),
                                    y - 24, 0);
                        } else if (loopIndex == 0) {
                            graphics.drawImage(barHalf, x - 8 + loopIndex * 4,
                                    y - 24, 0);
                        }
                    }
                }
            } else {
                for (loopIndex = 0; loopIndex < 4; ++loopIndex) {
                    if (loopIndex >= filledBars) {
                        graphics.drawImage(barQuarter,
                                x - 8 + (loopIndex << 2), y - 24, 0);
                    } else if (loopIndex > 1) {
                        graphics.drawImage(barEmpty, x - 8 + (loopIndex << 2),
                                y - 24, 0);
                    } else if (loopIndex == 1) {
                        graphics.drawImage(barFull, x - 8 + (loopIndex << 2),
                                y - 24, 0);
                    } else if (loopIndex == 0) {
                        graphics.drawImage(barHalf, x - 8 + loopIndex * 4,
                                y - 24, 0);
                    }
                }
            }
        }
    }

    /**
     * Key code 0 ends the current mission through finishLevel; other keys do nothing here.
     */
    public void onKey(int key) {
        if (key == 0) {
            finishLevel();
        }
    }

    public void onEnter(int code) {
    }

    public void onToggle(int id, boolean flag) {
    }

    /**
     * Clears the player's shot delay whatever id is passed.
     */
    public void resetShots(int id) {
        Game.world.entities[0][0].shotDelay = 0;
    }

    /**
     * Power-up id 4 adds one energy to the player, capped at the maximum of kind 0; other ids do
     * nothing.
     */
    public void onPowerUp(int id, int value) {
        if (id == 4) {
            Game.world.entities[0][0].energy++;

            if (Game.world.entities[0][0].energy > Game.world.kinds[0].maxValue) {
                Game.world.entities[0][0].energy = Game.world.kinds[0].maxValue;
            }
        }
    }

    /**
     * Spawns only when Game.spawnMode is 1; spawnIfReady spawns the same entity when it is 0.
     */
    public void spawnPlayer() {
        if (Game.spawnMode == 1) {
            Game.world.spawnEntity(1, 2, 0, 0, 64, 120);
        }
    }

    /**
     * Calls alternate: the first sets the player's action to 4, and the second spawns two
     * entities, passing -13 and 13 as the third argument. While the shield is on the toggle stays
     * set, so calls do nothing until the shield turns off.
     */
    public void fire() {
        if (!fireToggle) {
            Game.world.entities[0][0].setAction(4);
            fireToggle = true;
        } else if (!Game.shieldOn) {
            Game.world.spawnEntity(2, 3, -13, 0, 64, 120);
            Game.world.spawnEntity(2, 4, 13, 0, 64, 120);
            fireToggle = false;
        }
    }

    public void onLeave(int code) {
    }

    /**
     * advanceLoad calls this when a level starts; it clears the shared target counter, the fire
     * toggle and the shield, and sets nextState to 4.
     */
    public void onReset(int code) {
        Game.nextState = 4;
        hitCounter = 0;
        fireToggle = false;
        Game.shieldOn = false;
    }

    /**
     * Spawns with the same arguments as spawnPlayer, but only when spawnMode is 0.
     */
    public void spawnIfReady(int code, int value) {
        if (Game.spawnMode == 0) {
            Game.world.spawnEntity(1, 2, 0, 0, 64, 120);
        }
    }
}
