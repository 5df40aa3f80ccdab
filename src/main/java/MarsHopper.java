/*
 * MIDlet entry point: each start prunes, then loads stored scores and shows the splash screen,
 * while shutdown stops the play canvas timer.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class MarsHopper extends MIDlet {
  private Display display = Display.getDisplay(this);
  PlayCanvas playCanvas;
  private SplashCanvas splashCanvas = new SplashCanvas(this);
  public static boolean gamePaused = false;
  public static boolean isGameOver = false;

  public final void startApp() {
    ScoreStore ss = new ScoreStore();

    ss.pruneScores();
    ss.loadScores();
    display.setCurrent(splashCanvas);
  }

  public final void pauseApp() { }

  public final void destroyApp(boolean unconditional) {
    // The play canvas stays null until assigned, so the check covers exits before any game began.
    if (playCanvas != null) playCanvas.timer.cancel();
  }
  public final void setDisplayable(Displayable d) {
    display.setCurrent(d);
  }
  public final void closeApp() {
    // Runs cleanup first, then tells the platform the MIDlet has ended.
    destroyApp(false);
    notifyDestroyed();
  }
}
