import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener {

  private PlayCanvas gameScreen = null;
  private MarsHopper hopper = null;

  public MainMenu(String title, int listType, MarsHopper mdl) {
    super(title, listType);
    hopper = mdl;
    buildMenu(hopper);
  }

  /**
   * Fills the menu entries, adding or removing "Resume" depending on the game state.
   */
  public final void buildMenu(MarsHopper mdl) {
    hopper = mdl;
    setCommandListener(this);
    // The && matters: getString(0) is read only when the flag is set, so the list must already
    // have entries whenever a game is paused or over.
    if (MarsHopper.gamePaused && !(getString(0).equals("Resume"))) {
      insert(0, "Resume", null);
      setSelectedIndex(0, true);
    }
    if (MarsHopper.isGameOver && getString(0).equals("Resume")) {
      delete(0);
    }
    // Entries are appended only while no game screen exists, so later rebuilds keep the five
    // entries instead of appending them again.
    if (gameScreen == null) {
      append("New Game", null);
      append("Instructions", null);
      append("Highscores", null);
      append("Credits", null);
      append("Quit Game", null);
    }
  }

  /**
   * Handles all menu events.
   * 
   * @param c command to handle
   * @param d displayable which fired this event
   */
  public final void commandAction(Command c, Displayable d) {
    List currentScreen = (List)d;
    // Each menu action matches on the selected entry's text, so these strings must equal those
    // added in buildMenu.
    String itemName = currentScreen.getString(currentScreen.getSelectedIndex());

    // if resuming from paused state
    if (itemName.equals("Resume")) {
      MarsHopper.gamePaused = false;
      // Moving startTime and spawnTime forward by the paused span keeps the pause out of
      // elapsed-time values; a 3000 ms pause shifts both by 3000.
      long pauseLength = System.currentTimeMillis() - gameScreen.pauseStart;
      gameScreen.startTime += pauseLength;
      HopperBig.spawnTime += pauseLength;
      hopper.setDisplayable(gameScreen);
    }
    // if the user starts a new game
    if (itemName.equals("New Game")) {
        if (gameScreen == null) {
          // The first New Game creates the canvas and stores it in both fields; later ones reuse
          // it through resetGame.
          gameScreen = hopper.playCanvas = new PlayCanvas(hopper, this);
          MarsHopper.gamePaused = false;
          MarsHopper.isGameOver = false;
          hopper.setDisplayable(gameScreen);
        } else {
        	gameScreen.resetGame();
            hopper.setDisplayable(gameScreen);
        }
    }
    if (itemName.equals("Quit Game")) {
      hopper.closeApp();
    }
    // if the user clicks on Credits
    if (itemName.equals("Credits")) {
      hopper.setDisplayable(new AboutForm("Credits", hopper, this));
    }
    // if the user clicks on Instructions
    if (itemName.equals("Instructions")) {
      hopper.setDisplayable(new HelpForm("Instructions", hopper, this));
    }
    // if the user clicks on Highscore
    if (itemName.equals("Highscores")) {
      hopper.setDisplayable(new HighscoreCanvas(hopper, this));
    }
  }
}
