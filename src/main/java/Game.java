/*
 * Holds the program's shared state as static fields: screen and layout sizes, tuning values,
 * game-flow flags and counters, colors, and references to the main objects. Other classes reach
 * each other through these fields, so each one must be set before the code that reads it runs.
 * HudScreen and AdderLoader, for example, store themselves here in their constructors.
 */
import javax.microedition.lcdui.Font;

class Game {
    static boolean paused = false;
    static int screenWidth = 128;
    static int screenHeight = 128;
    static int hold = 0;
    static int anim = 0;
    static byte maxItems = 16;
    static byte maxBlocks = 16;
    static byte cellSize = 40;
    static byte cellSizeX = 40;
    static byte cellSizeY = 40;
    static byte fontSize = 18;
    /**
     * Computed once when the class loads: 16 * 9 + 16 * 6 + 25 = 265. Changing maxItems or
     * maxBlocks afterwards does not update it.
     */
    static int panelHeight = maxItems * 9 + maxBlocks * 6 + 25;
    static byte reloadTime = 10;
    static byte audioMode;
    static int cameraMode;
    /**
     * Camera.clampToMap reads these as the top, bottom, left and right limits, with -99 meaning no
     * limit.
     */
    static int[] scrollBounds = { 0, 0, 0, 0 };
    static int scrollStep = 0;
    /**
     * AdderLoader.load sets this to 1 for cell-indexed spawn data and to 0 for trigger-ordered
     * data, and AdderLoader.tick branches on it.
     */
    static byte loadMode = 0;

    /**
     * HudScreen.restart returns to the menu when missionIndex, after being incremented, equals
     * this count.
     */
    static byte missionCount = 0;
    static byte maxEnergy = 20;
    static long frameMillis = 50L;
    static byte spawnMode;
    static byte gameState;
    static byte pauseMode;
    static boolean bonusActive;
    static int score;
    static int kills;
    static int[] cameraPos = new int[2];
    static boolean endFlag;
    static byte shotCount;
    static byte menuIndex;
    static byte pending;
    static byte mode;
    /**
     * 48 is the character code of '0'.
     */
    static byte charBase = 48;
    static byte fadeLevel;
    static byte stateLoad = 1;
    static byte statePlay = 2;
    static byte stateWin = 1;
    static byte stateOver = 2;
    static byte soundId;
    static byte musicId;
    static int destroyedCount;
    static byte livesCount = 3;
    static byte tickCount;
    static byte playerDir;
    static byte movement;
    static byte nextState;
    static byte lastKey;
    static byte flowState;
    static byte missionIndex;
    static boolean missionDone;
    static int missionTimer;
    static int elapsedFrames;
    static int flashTimer;
    static int waveCount;
    static boolean levelPass;
    static boolean shieldOn;
    static boolean missionWon;
    static boolean soundEnabled = true;
    static int lastSpawn;
    static Font smallFont;
    static Font largeFont;
    static int baseY;
    static int cameraX;
    static int hudOffset;
    static boolean showHelp;
    static boolean saveDirty;
    static boolean inGame;
    static boolean musicOn;
    static boolean canAdvance;
    static boolean bossAlive;
    static boolean debugMode;
    static HudScreen hudScreen;
    static TileMap tileMap;
    static World world;
    static LevelLoader levelLoader;
    static AngleTable angleTable;
    static Painter painter;
    static AdderLoader adderLoader;
    static Audio audio;
    static GameForm gameForm;
    static InputHandler inputHandler;
    static HudText hudText;
    /**
     * Colors are 0xRRGGBB, the form Graphics.setColor takes.
     */
    static int colorRed = 0xFF0000;
    static int colorGreen = 0x00FF00;
    static int colorYellow = 0xFFFF00;
    static int colorBlue = 0x0000FF;
    static int colorWhite = 0xFFFFFF;
    static int colorGray1 = 0x646464;
    static int colorGray2 = 0xC79D7C;
    static int colorDark = 0x966450;
    static int colorDarker = 0x64503C;
    static int selectedMission;
    static int subIndex;
    /**
     * restart sets this flag; advanceLoad clears it once the level is ready, and resetMenu clears
     * it on the return to the menu.
     */
    static boolean loadingLevel = false;
    /**
     * advanceLoad sets this on each call past stage 5 and clears it when it finishes setup in a
     * call made while canAdvance is true.
     */
    static boolean loading = false;
    static int frame;
}
