import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.fail;

import java.util.TimerTask;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Ending the MIDlet, in a JVM of its own: MicroEmulator shows its launcher after it. */
public class QuitTest {
  @Test
  public void job6QuitEndsTheMidletAndStopsTheGame() {
    MarsHopper midlet = Host.start();
    // The MIDlet must stay usable after this, as a game follows.
    midlet.destroyApp(true); // the host closing it before any game

    PlayCanvas game = Host.newGame();
    game.keyPressed(-6);
    Host.choose("Quit Game");
    for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
      Host.sleep(50);
    }
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    try {
      // Timer.schedule throws IllegalStateException once the timer is cancelled, which Quit must
      // do.
      game.timer.schedule(new TimerTask() {
        public void run() { }
      }, 0L);
      fail("the game's timer still runs");
    } catch (IllegalStateException cancelled) {
      // expected
    }
  }
}
