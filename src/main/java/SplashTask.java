/*
 * Timer callback that repaints the splash screen on each tick and raises load progress by one,
 * capped at 98. Loading runs in stages: sprites at 20, explosions at 30, then game images at 40,
 * after which progress jumps to 70. Once progress passes 79 and explosion frame 5 exists, the
 * timer stops and the menu list is shown.
 */
import java.util.TimerTask;

class SplashTask extends TimerTask {
    private final SplashCanvas splash;

    public SplashTask(SplashCanvas splash) {
        this.splash = splash;
    }

    public final void run() {
        this.splash.repaint();
        this.splash.serviceRepaints();
        if (SplashCanvas.getLoadProgress(this.splash) < 98) {
            SplashCanvas.setLoadProgress(this.splash, SplashCanvas.getLoadProgress(this.splash) + 1);
        }

        if (SplashCanvas.getLoadProgress(this.splash) == 20) {
            this.splash.loadSprites();
        }

        if (SplashCanvas.getLoadProgress(this.splash) == 30) {
            this.splash.loadExplosions();
        }

        if (SplashCanvas.getLoadProgress(this.splash) == 40) {
            this.splash.loadGameImages();
            SplashCanvas.setLoadProgress(this.splash, 70);
        }

        if (Explosion.explosionFrames[5] != null && SplashCanvas.getLoadProgress(this.splash) > 79) {
            // Cancelling stops any further runs of this task.
            this.splash.timer.cancel();
            this.splash.timer = null;
            SplashCanvas.setNextSplash(this.splash, null);
            SplashCanvas.getMidlet(this.splash).setDisplayable(SplashCanvas.getMenuList(this.splash));
        }

    }
}
