/*
 * Builds a help screen that shows a gameplay hint followed by three labelled icons taken from the
 * BonusTime and Extra frame arrays. Its back command returns the midlet to the menu screen passed
 * in at construction, using setDisplayable.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;

public class HelpForm
	extends Form
	implements CommandListener
{
	/**
	 * The label is empty; the BACK type lets the device decide how to present it.
	 */
	private Command backCommand = new Command("", Command.BACK, 1);

	private MarsHopper game = null;
	private MainMenu screen = null;

	public HelpForm(String title, MarsHopper midletInstance, MainMenu previousScreen)
	{
		super(title);
		game = midletInstance;
		screen = previousScreen;

		this.addCommand(backCommand);
		this.setCommandListener(this);

		ImageItem timeIcon = new ImageItem("Extra time", BonusTime.bonusTimeFrames[2], Item.LAYOUT_LEFT, "");
		ImageItem extraBullets = new ImageItem("Extra bullets", Extra.extraFrames[2], Item.LAYOUT_LEFT, "");
		ImageItem extraPoints = new ImageItem("Extra points", Extra.extraFrames[0], Item.LAYOUT_LEFT, "");

		StringItem hint1 = new StringItem("", "Shoot as many Hoppers as possible! Be careful not to kill your own people in the flying saucer. Some Hoppers/Rocks need more than one shoot to be blown away. Control the cursor with the numbers and push 5 to shoot. Use # or * to reload.");

		// Items appear in the order they are appended, so the hint text sits above the icons.
		this.append(hint1);
		this.append(timeIcon);
		this.append(extraBullets);
		this.append(extraPoints);
	}

	public final void commandAction(Command c, Displayable s)
	{
		// This is an identity check; the back command is the only command added to this form.
		if(c == backCommand)
		{
			game.setDisplayable(screen);
		}
	}
}
