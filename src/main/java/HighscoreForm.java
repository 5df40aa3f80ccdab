import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * This class shows a form for entering the player's name after a highscore
 */
public class HighscoreForm extends Form implements CommandListener {
    private Command cancelCommand = new Command("", Command.CANCEL, 1);
    private Command saveCommand = new Command("", Command.OK, 3);
    private MarsHopper midlet = null;
    private MainMenu returnScreen = null;

    /* score entry */
    private TextField nameField;
    private String scoreText;
    private String prompt;

    /**
     * Constructor
     *
     * @param title        title of form
     * @param midlet       parent application
     * @param returnScreen displayable to return to
     */
    public HighscoreForm(String title, MarsHopper midlet, MainMenu returnScreen) {
        super(title);
        this.midlet = midlet;
        this.returnScreen = returnScreen;
        this.addCommand(cancelCommand);
        this.addCommand(saveCommand);
        this.setCommandListener(this);

        // The score and the prefilled name are read from the static PlayCanvas fields when the
        // form is built, not when it is saved.
        scoreText = "Score: " + String.valueOf(PlayCanvas.score) + "\n";
        prompt = "Enter your name:";

        this.append(scoreText);
        this.append(prompt);
        // Names are limited to six characters. The field starts with the last name entered.
        nameField = new TextField("", PlayCanvas.playerName, 6, TextField.ANY);
        this.append(nameField);
    }

    /**
     * Command handling
     *
     * @param command    command that was issued
     * @param displayable displayable instance that sent the command
     */
    public final void commandAction(Command command, Displayable displayable) {
        // Cancel saves nothing.
        if (command == cancelCommand) {
            midlet.setDisplayable(returnScreen);
        }
        // Stores the score under the typed name and keeps that name as the prefill for the next
        // entry. Both commands return to the same menu.
        if (command == saveCommand) {
            ScoreStore scoreStore = new ScoreStore();
            scoreStore.saveScore(PlayCanvas.score, nameField.getString());
            PlayCanvas.playerName = nameField.getString();
            midlet.setDisplayable(returnScreen);
        }
    }
}
