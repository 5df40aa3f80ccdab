/*
 * Drives the game through the player's jobs in one emulator host that starts once for the class,
 * choosing menu items, pressing keys and answering forms through Host, then checking the screen
 * shown and PlayCanvas's static fields. All tests share one running MIDlet and its in-memory
 * record store, so they run in name order: job1 sees the splash only because it runs first, and
 * job4 counts records from an empty store. Most jobs end back at the main menu, where the next job
 * starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The player's jobs, on the game as MicroEmulator runs it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest {
  /**
   * Key code passed to keyPressed and keyReleased to fire a shot, as the tests use it.
   */
  private static final int FIRE = -5;

  @BeforeClass
  public static void startHost() {
    // Host.start is guarded, so later calls in this JVM return the same MIDlet without a second
    // launch.
    Host.start();
  }

  @Test
  public void job1StartShowsSplashThenMenu() {
    // Host.start records the first Displayable it sees, before waiting for the menu.
    assertTrue(Host.firstScreen instanceof SplashCanvas);
    MainMenu menu = Host.waitFor(MainMenu.class);
    String[] items = {"New Game", "Instructions", "Highscores", "Credits", "Quit Game"};
    assertEquals(items.length, menu.size());
    for (int i = 0; i < items.length; i++) {
      assertEquals(items[i], menu.getString(i));
    }
  }

  @Test
  public void job2NewGameFireAndReload() {
    PlayCanvas game = Host.newGame();
    MarsHopper.gamePaused = true; // hold the sprites still: no hit may change the ammo
    int crosses = 0, rocks = 0, hoppers = 0;
    // Copies the world into a new Vector so the loop counts a snapshot rather than the live list.
    for (Object sprite : new Vector<Object>(PlayCanvas.getWorld(game))) {
      String name = sprite.getClass().getName();
      crosses += name.equals("Cross") ? 1 : 0;
      rocks += name.equals("Rock") ? 1 : 0;
      // Counts every Hopper class and the saucer as one group of enemies, by class name.
      hoppers += name.startsWith("Hopper") || name.equals("Ufo") ? 1 : 0;
    }
    assertEquals(1, crosses);
    assertEquals(3, rocks);
    assertEquals(4, hoppers);

    // One shot from a full magazine of five leaves four.
    game.keyPressed(FIRE);
    assertEquals(4, PlayCanvas.ammo);
    game.keyPressed('#');
    assertEquals("no reload while bullets are left", 4, PlayCanvas.ammo);
    // Four of these five shots empty the magazine, and the fifth is fired with none left, so ammo
    // stays at zero rather than going below it.
    for (int i = 0; i < 5; i++) {
      game.keyPressed(FIRE);
      game.keyReleased(FIRE);
    }
    assertEquals(0, PlayCanvas.ammo);
    // With the magazine empty, '*' refills it to five.
    game.keyPressed('*');
    assertEquals(5, PlayCanvas.ammo);
    // Leaves the round for the main menu so the next job starts there.
    game.keyPressed(-6);
    Host.waitFor(MainMenu.class);
  }

  @Test
  public void job3PauseAndResume() {
    PlayCanvas game = Host.newGame();
    long startTime = game.startTime;
    game.keyPressed(-6);
    MainMenu menu = Host.waitFor(MainMenu.class);
    assertEquals("Resume", menu.getString(0));
    Host.sleep(300);
    Host.choose("Resume");
    // Resume brings back the same canvas rather than a new game.
    assertSame(game, Host.waitFor(PlayCanvas.class));
    // Resume moves startTime forward by at least the 300 ms the menu was up, so the round clock
    // leaves out the pause.
    assertTrue("clock moved on by the pause", game.startTime - startTime >= 300);
    game.keyPressed(-6);
    Host.waitFor(MainMenu.class);

    // a pause over the big hopper's sixth second: its six seconds go on after Resume
    game = Host.newGame();
    PlayCanvas.bigHopperTimes = new int[]{990, 990}; // no big hopper of the round's own
    PlayCanvas.getWorld(game).insertSorted(new HopperBig(96, 65, 0, 70));
    // Backdates the hopper to 5.5 s old. After Resume and 100 ms it is 5.6 s old, so no game over
    // yet, and 1 s later it is 6.6 s old. If the 1.6 s pause counted, it would already be over six
    // seconds at Resume.
    HopperBig.spawnTime -= 5500;
    game.keyPressed(-6);
    Host.sleep(1600);
    Host.choose("Resume");
    Host.sleep(100);
    assertFalse("the pause does not count", MarsHopper.isGameOver);
    Host.sleep(1000);
    assertTrue("the big hopper ends the game", MarsHopper.isGameOver);
    game.keyPressed(-6);
    Host.waitFor(MainMenu.class);
  }

  /**
   * Ends a new round at the given score, types the name into the form's third item and confirms
   * with OK.
   */
  private static void saveHighscore(int score, String name) throws Exception {
    Host.gameOver(Host.newGame(), score);
    HighscoreForm form = Host.waitFor(HighscoreForm.class);
    ((TextField) form.get(2)).setString(name);
    Host.answer(form, Command.OK);
    Host.waitFor(MainMenu.class);
  }

  @Test
  public void job4GameOverAndHighscore() throws Exception {
    saveHighscore(120, "ANNA");
    saveHighscore(300, "BEN");
    // The host keeps records in memory, so the store holds just these two saves.
    assertEquals(2, RecordStore.openRecordStore("scores", false).getNumRecords());
    Host.choose("Highscores");
    Host.waitFor(HighscoreCanvas.class).keyPressed(FIRE);
    // The table lists the best score first, whatever order the scores were saved in.
    assertEquals(300, PlayCanvas.highscores[0]);
    assertEquals("BEN", PlayCanvas.highscoreNames[0]);
    assertEquals(120, PlayCanvas.highscores[1]);
    assertEquals("ANNA", PlayCanvas.highscoreNames[1]);
    Host.waitFor(MainMenu.class);

    Host.gameOver(Host.newGame(), 50);
    Host.answer(Host.waitFor(HighscoreForm.class), Command.CANCEL);
    Host.waitFor(MainMenu.class);
    assertEquals("cancel stores nothing", 2, RecordStore.openRecordStore("scores", false).getNumRecords());

    // A score of zero goes straight to the menu without a form and stores nothing.
    Host.gameOver(Host.newGame(), 0);
    Host.waitFor(MainMenu.class);
    assertEquals(2, RecordStore.openRecordStore("scores", false).getNumRecords());
  }

  @Test
  public void job5InstructionsCreditsAndHighscoresReturnToMenu() throws Exception {
    Host.choose("Instructions");
    Host.answer(Host.waitFor(HelpForm.class), Command.BACK);
    Host.waitFor(MainMenu.class);
    Host.choose("Credits");
    Host.answer(Host.waitFor(AboutForm.class), Command.BACK);
    Host.waitFor(MainMenu.class);
    Host.choose("Highscores");
    // Pressing '1' also leaves the highscore screen, as FIRE did in job4.
    Host.waitFor(HighscoreCanvas.class).keyPressed('1');
    Host.waitFor(MainMenu.class);
  }

  @Test
  public void job7NewGameAfterGameOverStartsAfresh() {
    PlayCanvas game = Host.newGame();
    game.keyPressed(FIRE);
    Host.gameOver(game, 0);
    Host.waitFor(MainMenu.class);
    // The same canvas is reused, so starting a game must reset the score, the spent shot, the
    // round length that gameOver set to zero, the clock and the game-over flag.
    assertSame(game, Host.newGame());
    assertEquals(0, PlayCanvas.score);
    assertEquals(5, PlayCanvas.ammo);
    assertEquals(90, PlayCanvas.roundLength);
    assertTrue(System.currentTimeMillis() - game.startTime < 1000);
    assertFalse(MarsHopper.isGameOver);
  }
}
