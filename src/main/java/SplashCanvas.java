/*
 * Shows the logo and a yellow progress bar over the background while a SplashTask runs; the
 * constructor schedules it every 70 ms. The load methods fill the static images of PlayCanvas and
 * the sprite classes. The static accessors expose the private progress, next-screen, menu and
 * midlet fields to other classes in the package. backgroundImage, loaded here, is also drawn by
 * PlayCanvas and HighscoreCanvas, so it must be loaded before either screen paints.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

/**
 * This class is the first screen that shows up when the game
 * is launched. It will be shown for a couple of seconds. The
 * graphics and resources needed by the game should be loading
 * while this screen is displayed.
 */
public class SplashCanvas extends FullCanvas {
    private MainMenu menuList = null;
    private MarsHopper midlet = null;
    private SplashCanvas nextSplash;
    /**
     * Width in pixels of the yellow fill. The grey track is 80 pixels wide and the fill starts one
     * pixel in, so a value of 78 reaches its inner edge.
     */
    private int loadProgress = 1;
    protected Timer timer;
    public static Image logoImage;
    public static Image backgroundImage;

    public SplashCanvas(MarsHopper midlet) {
        this.midlet = midlet;
        this.menuList = new MainMenu("MarsHopper", List.IMPLICIT, midlet);
        this.timer = new Timer();
        this.timer.schedule(new SplashTask(this), 0L, 70L);
        try {
            logoImage = Image.createImage("/logo.png");
            backgroundImage = Image.createImage("/bg0.png");
        } catch (IOException ex) {
            System.err.println("Failed loading images!");
        }
    }

    /**
     * Loads the frame images of each sprite class; these must be in place before PlayCanvas builds
     * its first sprites.
     */
    public final void loadSprites() {
        Cross.loadCrossImages();
        Rock.loadImages();
        Hopper2.loadImages();
        Hopper3.loadImages();
        Hopper5.loadImages();
        Hopper6.loadImages();
        Hopper7.loadImages();
        Hopper8.loadImages();
        BonusTime.loadBonusTimeImages();
        Extra.loadExtraImages();
        HopperBig.loadImages();
        Ufo.loadImages();
    }

    /**
     * The Explosion loader passes IOException to its caller, so it is caught here.
     */
    public final void loadExplosions() {
        try {
            Explosion.loadExplosionImages();
        } catch (IOException ex) {
            System.err.println("Failed loading images!");
        }
    }

    public final void loadGameImages() {
        PlayCanvas.loadImages();
    }

    protected final void paint(Graphics g) {
        g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        int logoX = this.getWidth() / 2 - logoImage.getWidth() / 2;
        int logoY = 5;
        g.drawImage(logoImage, logoX, logoY, Graphics.TOP | Graphics.LEFT);
        int barX = this.getWidth() / 2 - 40;
        int barY = logoY + logoImage.getHeight() + 10;
        g.setColor(0, 0, 0);
        // Black offset up and left, light grey offset down and right, and mid grey on top form a
        // bevelled 80 by 6 frame, with the fill inset one pixel.
        g.fillRect(barX - 1, barY - 1, 80, 6);
        g.setColor(180, 180, 180);
        g.fillRect(barX + 1, barY + 1, 80, 6);
        g.setColor(88, 88, 88);
        g.fillRect(barX, barY, 80, 6);
        g.setColor(255, 204, 0);
        g.fillRect(barX + 1, barY + 1, this.loadProgress, 4);
    }

    static final int getLoadProgress(SplashCanvas splash) {
        return splash.loadProgress;
    }

    /**
     * Returns the stored value so a caller can use the assignment inline.
     */
    static final int setLoadProgress(SplashCanvas splash, int loadProgress) {
        splash.loadProgress = loadProgress;
        return loadProgress;
    }

    static final SplashCanvas setNextSplash(SplashCanvas splash, SplashCanvas nextSplash) {
        splash.nextSplash = nextSplash;
        return nextSplash;
    }

    static final MainMenu getMenuList(SplashCanvas splash) {
        return splash.menuList;
    }

    static final MarsHopper getMidlet(SplashCanvas splash) {
        return splash.midlet;
    }
}
