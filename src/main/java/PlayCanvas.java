/*
 * Runs one timed round: the constructor resets the shared state and schedules a GameTask every 50
 * ms, which moves the cross by the held key, repaints and updates the sprite list. Painting draws
 * the sprites and a HUD of time, score and ammo into a buffer, launches a HopperBig at two random
 * remaining-time marks and declares game over at zero. Keys steer, fire and reload, and two key
 * codes leave for the menu or the highscore form. Most state is static and is also read by
 * HighscoreCanvas and HighscoreForm.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Calendar;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PlayCanvas extends FullCanvas {
    /**
     * Off-screen image sized to the canvas and created on the first paint; each frame is composed
     * here and copied to the screen in one draw.
     */
    private Image buffer;
    private static Image bulletImage;
    private static Image reloadImage;
    private Graphics bufferGraphics;
    private CollisionSpriteList sprites;
    private Cross cross;
    private Hopper2 hopper2;
    private Hopper3 hopper3;
    private Hopper5 hopper5;
    private Hopper6 hopper6;
    private Hopper7 hopper7;
    private Hopper8 hopper8;
    private Ufo ufo;
    protected Timer timer;
    /**
     * Timer period in milliseconds, read only when the constructor schedules GameTask.
     */
    private int tickInterval = 50;
    /**
     * Current movement direction: 0 none, 1 left, 2 right, 3 up, 4 down. keyPressed sets it,
     * keyReleased clears it and movePlayer turns it into cross velocity.
     */
    private int moveDir = 0;
    public static int tick = 0;
    public static boolean shotFired = false;
    /**
     * When true, the next key release spawns pendingSpawns hoppers and clears both fields.
     */
    public static boolean spawnPending = false;
    public static boolean timeLow = false;
    /**
     * Stops paint from adding another big hopper on every frame while the remaining time stays at
     * a mark.
     */
    public static boolean bigHopperSpawned = false;
    public static boolean showBigHopperIcon = false;
    public static boolean debugLog = false;
    public long startTime;
    public long pauseStart;
    public static int roundLength = 90;
    /**
     * Remaining-time marks, in seconds, at which a HopperBig appears; resetGame replaces these
     * values before the first paint.
     */
    public static int[] bigHopperTimes = {990, 990};
    public Random random = new Random(System.currentTimeMillis());
    public static int[] rockHits = {0, 0, 0};
    public static int[] rockLives = {1, 2, 3};
    public static int hitCount = 0;
    public static int bigHopperLives = 4;
    public static int phase = 0;
    public static int ammo = 5;
    public static int maxAmmo = 5;
    public static int pendingSpawns = 0;
    public static int score = 0;
    public static int extrasLeft = 3;
    /**
     * Limits UFOs per round; once it reaches zero, spawnHoppers builds a Hopper6 instead.
     */
    public static int ufosLeft = 2;
    /**
     * Rock coordinate table: rows 0 and 1 give the first and second coordinate of three rocks in
     * one layout, and rows 2 and 3 do the same for the other layout.
     */
    public static int[][] rockPositions;
    public static Image[] hudImages;
    public static int[] highscores = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static String[] highscoreNames = new String[]{"-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----", "-----"};
    public static String playerName = "";
    private MarsHopper midlet = null;
    private MainMenu menu = null;

    public PlayCanvas(MarsHopper midlet, MainMenu menu) {
        this.midlet = midlet;
        this.menu = menu;
        rockPositions = new int[4][3];
        rockPositions[0][0] = 27;
        rockPositions[1][0] = 49;
        rockPositions[2][0] = 43;
        rockPositions[3][0] = 42;
        rockPositions[0][1] = 47;
        rockPositions[1][1] = 44;
        rockPositions[2][1] = 22;
        rockPositions[3][1] = 50;
        rockPositions[0][2] = 64;
        rockPositions[1][2] = 48;
        rockPositions[2][2] = 60;
        rockPositions[3][2] = 49;
        // resetGame runs before the timer starts, so the first tick already finds the sprite list
        // and the cross.
        this.resetGame();
        this.timer = new Timer();
        this.timer.schedule(new GameTask(this), 0L, this.tickInterval);
    }

    public static final void loadImages() {
        try {
            bulletImage = Image.createImage("/bullet.png");
            reloadImage = Image.createImage("/txt_reload.png");
            // paint indexes entries 0 to 9 by digit value and entry 11 as the separator between
            // minutes and seconds.
            hudImages = new Image[12];

            for(int i = 0; i < 12; ++i) {
                hudImages[i] = Image.createImage("/sc" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 5");
        }

    }

    public final void paint(Graphics g) {
        // The buffer is created here rather than in the constructor. It is not shown until the
        // final drawImage copies the finished frame, so partial drawing stays off screen.
        if (this.bufferGraphics == null) {
            this.buffer = Image.createImage(this.getWidth(), this.getHeight());
            this.bufferGraphics = this.buffer.getGraphics();
        }

        this.sprites.paintSprites(this.bufferGraphics);
        int hudX = 1;
        int hudY = 1;
        // Whole seconds since startTime, truncated; for example, 15,900 ms elapsed gives 15,
        // leaving 75 of 90.
        long elapsed = (System.currentTimeMillis() - this.startTime) / 1000L;
        long remaining = roundLength - elapsed;
        if (MarsHopper.isGameOver) {
            remaining = 0L;
        }

        // remaining time is drawn as minute digit, separator and two second digits
        int minutes;
        long seconds;
        // Only one minute digit exists: 75 seconds gives 1 and 15, and 42 gives 0 and 42.
        if (remaining >= 60L) {
            minutes = 1;
            seconds = remaining - 60L;
            timeLow = false;
        } else {
            minutes = 0;
            seconds = remaining;
            timeLow = true;
        }

        this.bufferGraphics.drawImage(hudImages[minutes], hudX, hudY, Graphics.TOP | Graphics.LEFT);
        this.bufferGraphics.drawImage(hudImages[11], hudX + 6, hudY, Graphics.TOP | Graphics.LEFT);
        String secondsText = String.valueOf(seconds);
        if (secondsText.length() < 2) {
            secondsText = "0" + secondsText;
        }

        int[] secondDigits = new int[secondsText.length()];

        int i;
        for(i = 0; i < secondsText.length(); ++i) {
            secondDigits[i] = Integer.parseInt(secondsText.substring(i, i + 1));
        }

        for(i = 0; i < secondsText.length(); ++i) {
            // Seconds start 13 pixels right of the HUD origin, after the minute digit at 0 and the
            // separator at 6.
            this.bufferGraphics.drawImage(hudImages[secondDigits[i]], hudX + 13 + i * hudImages[0].getWidth(), hudY, Graphics.TOP | Graphics.LEFT);
        }

        String scoreText = String.valueOf(score);
        int[] scoreDigits = new int[scoreText.length()];

        for(i = 0; i < scoreText.length(); ++i) {
            scoreDigits[i] = Integer.parseInt(scoreText.substring(i, i + 1));
        }

        // Score digits step two pixels less than the digit image width, so they overlap, and the
        // score is right-aligned to one pixel from the edge. With 7-pixel digits and a score of
        // 120 the step is 5, so drawing starts 16 pixels left of the right edge.
        int scoreX = this.getWidth() - 1 - scoreText.length() * (hudImages[0].getWidth() - 2);

        for(i = 0; i < scoreText.length(); ++i) {
            this.bufferGraphics.drawImage(hudImages[scoreDigits[i]], scoreX + i * (hudImages[0].getWidth() - 2), 54, Graphics.TOP | Graphics.LEFT);
        }

        for(i = 0; i < ammo; ++i) {
            this.bufferGraphics.drawImage(bulletImage, 1 + i * (bulletImage.getWidth() + 1), 57, Graphics.TOP | Graphics.LEFT);
        }

        if (ammo == 0) {
            this.bufferGraphics.drawImage(reloadImage, this.getWidth() / 2 - reloadImage.getWidth() / 2, 35, Graphics.TOP | Graphics.LEFT);
        }

        // At a mark, a HopperBig enters just below the bottom edge; the flag stops later paints in
        // the same second from adding more.
        if ((remaining == bigHopperTimes[0] || remaining == bigHopperTimes[1]) && !bigHopperSpawned) {
            this.sprites.insertSorted(new HopperBig(this.getWidth(), this.getHeight(), 0, this.getHeight() + 5));
            bigHopperSpawned = true;
        }

        // Because remaining time counts down, the flag clears two seconds before each mark, so
        // both marks can spawn; for example, marks 70 and 30 reset at 72 and 32.
        if (remaining == bigHopperTimes[0] + 2L || remaining == bigHopperTimes[1] + 2L) {
            bigHopperSpawned = false;
        }

        // Once time is out, the game-over overlay is drawn and isGameOver is set. After that,
        // keyPressed ignores game actions and the clock shows 0:00.
        if (remaining <= 0L || MarsHopper.isGameOver) {
            if (showBigHopperIcon) {
                this.bufferGraphics.drawImage(HopperBig.bangImage, 2, 35, Graphics.TOP | Graphics.LEFT);
            }

            this.bufferGraphics.setColor(0, 0, 0);
            this.bufferGraphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE));
            this.bufferGraphics.drawString("GAME OVER", this.getWidth() / 2, this.getHeight() / 2, Graphics.BASELINE | Graphics.HCENTER);
            this.bufferGraphics.setColor(255, 204, 0);
            this.bufferGraphics.drawString("GAME OVER", this.getWidth() / 2 - 1, this.getHeight() / 2 - 1, Graphics.BASELINE | Graphics.HCENTER);
            MarsHopper.isGameOver = true;
        }

        g.drawImage(this.buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    public final void keyReleased(int keyCode) {
        // Any key release stops movement and ends the shot, so movement lasts only while a key is
        // held; queued spawns are also released here.
        shotFired = false;
        this.moveDir = 0;
        if (spawnPending) {
            this.spawnHoppers(pendingSpawns);
            spawnPending = false;
            pendingSpawns = 0;
        }

    }

    public final void keyPressed(int keyCode) {
        int gameAction = this.getGameAction(keyCode);
        if (!MarsHopper.isGameOver) {
            switch(gameAction) {
                case UP:
                    this.moveDir = 3;
                    break;
                case LEFT:
                    this.moveDir = 1;
                    break;
                case RIGHT:
                    this.moveDir = 2;
                    break;
                case DOWN:
                    this.moveDir = 4;
                    break;
                // A shot costs one round and is refused when none are left.
                case FIRE:
                    if (ammo != 0) {
                        --ammo;
                        shotFired = true;
                    }
            }
        }

        // Pound or star refills the ammo only when it is empty.
        if ((keyCode == KEY_POUND || keyCode == KEY_STAR) && ammo == 0) {
            ammo = maxAmmo;
        }

        // Key codes -6 and -7 pause the game, record the moment of the pause and leave for the
        // menu.
        if (keyCode == -6 || keyCode == -7) {
            MarsHopper.gamePaused = true;
            this.moveDir = 0;
            this.pauseStart = System.currentTimeMillis();
            boolean isHighscore = false;
            // After game over, the pause flag is cleared and the score is checked. A positive
            // score qualifies if it ties or beats any of the ten stored scores, for example 150
            // against a table that holds a 0.
            if (MarsHopper.isGameOver) {
                MarsHopper.gamePaused = false;

                for(int i = 0; i < highscores.length; ++i) {
                    if (score > 0 && score >= highscores[i]) {
                        isHighscore = true;
                    }
                }
            }

            // Both branches rebuild the menu before showing the next screen; the highscore form
            // also returns to this menu.
            if (isHighscore) {
                this.menu.buildMenu(this.midlet);
                this.midlet.setDisplayable(new HighscoreForm("Highscore", this.midlet, this.menu));
            } else {
                this.menu.buildMenu(this.midlet);
                this.midlet.setDisplayable(this.menu);
            }
        }

    }

    /**
     * Maps the direction code to a speed of 5 along one axis, or stops the cross for 0; GameTask
     * calls this on each tick.
     */
    public final void movePlayer() {
        if (this.moveDir == 1) {
            this.cross.setVelocity(-5, 0);
        }

        if (this.moveDir == 2) {
            this.cross.setVelocity(5, 0);
        }

        if (this.moveDir == 3) {
            this.cross.setVelocity(0, -5);
        }

        if (this.moveDir == 4) {
            this.cross.setVelocity(0, 5);
        }

        if (this.moveDir == 0) {
            this.cross.setVelocity(0, 0);
        }

    }

    /**
     * The result is 0 to bound - 1, because the magnitude of the remainder is below bound; a zero
     * bound throws ArithmeticException.
     */
    public final int randomBelow(int bound) {
        return Math.abs(this.random.nextInt() % bound);
    }

    /**
     * Draws a value from -200 to 199 and draws again while it lies strictly between 0 and the
     * width, so 0 and the width itself are accepted.
     */
    public final int randomOffscreenX() {
        int x = -200 + Math.abs(this.random.nextInt() % 400);
        if (x > 0 && x < this.getWidth()) {
            x = this.randomOffscreenX();
        }

        return x;
    }

    /**
     * Returns a value from min to max - 1, for example 2 to 5 for (2, 6); max must exceed min.
     */
    public final int randomBetween(int min, int max) {
        return min + Math.abs(this.random.nextInt() % (max - min));
    }

    public final void spawnHoppers(int count) {
        for(int i = 0; i < count; ++i) {
            // Type 1 to 7 covers six hopper kinds plus a UFO slot. The hopper fields keep only the
            // latest instance of each type, while each new sprite is inserted into the sprite
            // list.
            int hopperType = 1 + Math.abs(this.random.nextInt() % 7);
            if (debugLog) {
                System.err.println("Hopper Nr: = " + hopperType);
            }

            switch(hopperType) {
                case 1:
                    this.hopper2 = new Hopper2(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(50), -this.randomBetween(2, 6));
                    this.sprites.insertSorted(this.hopper2);
                    break;
                case 2:
                    this.hopper3 = new Hopper3(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(60), -this.randomBetween(3, 7));
                    this.sprites.insertSorted(this.hopper3);
                    break;
                case 3:
                    this.hopper5 = new Hopper5(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(50), this.randomBetween(2, 6));
                    this.sprites.insertSorted(this.hopper5);
                    break;
                case 4:
                    this.hopper6 = new Hopper6(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(60), this.randomBetween(3, 7));
                    this.sprites.insertSorted(this.hopper6);
                    break;
                case 5:
                    this.hopper7 = new Hopper7(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(60), -this.randomBetween(4, 8));
                    this.sprites.insertSorted(this.hopper7);
                    break;
                case 6:
                    this.hopper8 = new Hopper8(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(60), this.randomBetween(4, 8));
                    this.sprites.insertSorted(this.hopper8);
                    break;
                case 7:
                    // After two UFOs, this slot falls back to the same Hopper6 as case 4.
                    if (ufosLeft > 0) {
                        this.ufo = new Ufo(this.getWidth(), this.getHeight(), Math.abs(this.random.nextInt() % 90), -5, 0, 1);
                        this.sprites.insertSorted(this.ufo);
                        --ufosLeft;
                    } else {
                        this.hopper6 = new Hopper6(this.getWidth(), this.getHeight(), this.randomOffscreenX(), this.randomBelow(60), this.randomBetween(3, 7));
                        this.sprites.insertSorted(this.hopper6);
                    }
            }
        }

        if (debugLog) {
            System.err.println("-------------");
        }

    }

    /**
     * Static fields outlive a PlayCanvas, so the counters and flags of a round are set back here
     * before a new sprite list, cross, four hoppers and three rocks are built.
     */
    public final void resetGame() {
        this.moveDir = 0;
        tick = 0;
        shotFired = false;
        spawnPending = false;
        timeLow = false;
        bigHopperSpawned = false;
        showBigHopperIcon = false;
        roundLength = 90;
        bigHopperTimes[0] = 990;
        bigHopperTimes[1] = 990;
        rockHits[0] = 0;
        rockHits[1] = 0;
        rockHits[2] = 0;
        hitCount = 0;
        phase = 0;
        ammo = 5;
        maxAmmo = 5;
        pendingSpawns = 0;
        score = 0;
        extrasLeft = 3;
        ufosLeft = 2;
        this.startTime = System.currentTimeMillis();
        // The first mark falls between 5 and 49 remaining seconds and the second between 45 and
        // 89; for example, draws of 25 and 25 give 30 and 70.
        bigHopperTimes[0] = 5 + Math.abs(this.random.nextInt() % (roundLength / 2));
        bigHopperTimes[1] = Math.abs(this.random.nextInt() % (roundLength / 2)) + roundLength / 2;
        if (debugLog) {
            System.err.println("HopperBig launch: " + bigHopperTimes[0] + ", " + bigHopperTimes[1]);
        }

        MarsHopper.gamePaused = false;
        MarsHopper.isGameOver = false;
        this.sprites = new CollisionSpriteList(new ImageBackground(SplashCanvas.backgroundImage));
        this.cross = new Cross(this.getWidth(), this.getHeight());
        this.sprites.insertSorted(this.cross);
        this.cross.frame = 0;
        this.spawnHoppers(4);
        Random layoutRandom = new Random(Calendar.getInstance().getTime().getTime());
        // picks one of the two rock layouts (rows 0/1 or rows 2/3)
        int layout = Math.abs(layoutRandom.nextInt() % 2);
        // Maps 1 to 2 so that layout names the first row of a coordinate pair.
        if (layout == 1) {
            layout = 2;
        }

        for(int i = 0; i < 3; ++i) {
            // Rock i takes rockPositions[layout][i] and the value in the row below; for example,
            // layout 2 places rock 0 at 43, 50.
            this.sprites.insertSorted(new Rock(i, this.getWidth(), this.getHeight(), rockPositions[layout][i], rockPositions[1 + layout][i]));
        }

    }

    /**
     * Lets GameTask reach the private sprite list.
     */
    static final CollisionSpriteList getWorld(PlayCanvas canvas) {
        return canvas.sprites;
    }
}
