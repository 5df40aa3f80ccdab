/*
 * Shows a credits line and, when its back command is chosen, switches the midlet back to the menu
 * screen given at construction.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class AboutForm extends Form implements CommandListener {
    /**
     * commandAction recognises this command by object identity, so the instance added in the
     * constructor must be the one it compares against.
     */
    private Command backCommand = new Command("", Command.BACK, 1);
    private MarsHopper midlet = null;
    private MainMenu returnScreen = null;

    public AboutForm(String title, MarsHopper midlet, MainMenu returnScreen) {
        super(title);
        this.midlet = midlet;
        this.returnScreen = returnScreen;
        this.addCommand(this.backCommand);
        this.setCommandListener(this);
        StringItem item = new StringItem("", "Concept, graphics and programming by BRIGHTWORKS.");
        this.append(item);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == this.backCommand) {
            this.midlet.setDisplayable(this.returnScreen);
        }

    }
}
