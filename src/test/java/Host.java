import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MarsHopper once in MicroEmulator's headless host (one JVM a test class)
 * and drives it as the player does.
 */
final class Host {
  static MarsHopper midlet;
  static Displayable firstScreen;

  private Host() { }

  /**
   * This starts the game once per JVM, and later callers get the same MIDlet.
   */
  static synchronized MarsHopper start() {
    if (midlet == null) {
      // The system class loader lets the tests read the game's statics, memory RMS starts empty,
      // and 96x65 matches the sprites' bounds.
      Headless.main(new String[]{"--appclassloader", "system", "--rms", "memory",
          "--resizableDevice", "96", "65", "MarsHopper"});
      midlet = (MarsHopper) MIDletBridge.getCurrentMIDlet();
      firstScreen = waitFor(Displayable.class);
      waitFor(MainMenu.class);
    }
    return midlet;
  }

  static Displayable current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** Screens change asynchronously: waits up to 10 s for one of the given type. */
  static <T> T waitFor(Class<T> type) {
    // 200 tries of 50 ms make the 10 s.
    for (int i = 0; i < 200; i++) {
      Displayable d = current();
      if (type.isInstance(d)) {
        return type.cast(d);
      }
      sleep(50);
    }
    fail("expected a " + type.getName() + " on screen, found " + current());
    return null;
  }

  static void choose(String item) {
    MainMenu menu = waitFor(MainMenu.class);
    for (int i = 0; i < menu.size(); i++) {
      if (menu.getString(i).equals(item)) {
        menu.setSelectedIndex(i, true);
        // SELECT_COMMAND acts on the selected item, so the item is selected first.
        menu.commandAction(List.SELECT_COMMAND, menu);
        return;
      }
    }
    fail("no menu item " + item);
  }

  static PlayCanvas newGame() {
    choose("New Game");
    return waitFor(PlayCanvas.class);
  }

  /** Ends the running game as its countdown does, and presses a soft key. */
  static void gameOver(PlayCanvas game, int score) {
    PlayCanvas.score = score;
    // A zero round length lets the countdown end the game.
    PlayCanvas.roundLength = 0;
    for (int i = 0; i < 200 && !MarsHopper.isGameOver; i++) {
      sleep(50);
    }
    assertTrue("game over", MarsHopper.isGameOver);
    // -7 is the soft key that moves on from game over.
    game.keyPressed(-7);
  }

  /** Answers a form through its command of the given type (the soft key the phone maps it to). */
  static void answer(Displayable form, int commandType) throws Exception {
    // getCommands is not public, hence the reflection.
    Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
    getCommands.setAccessible(true);
    for (Object c : (Vector<?>) getCommands.invoke(form)) {
      Command command = (Command) c;
      if (command.getCommandType() == commandType) {
        ((CommandListener) form).commandAction(command, form);
        return;
      }
    }
    fail("no command of type " + commandType);
  }

  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}
