/*
 * Keeps a width and height and paints that rectangle white from the origin.
 */
import javax.microedition.lcdui.Graphics;

public class Backdrop
{
	protected int width;
	protected int height;

	public Backdrop(int w, int h) {
		width = w;
		height = h;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public void paint(Graphics g) {
		int colr = g.getColor();

		g.setColor(0xffffff);
		g.fillRect(0, 0, width, height);

		// Restores the caller's colour so later drawing is unaffected.
		g.setColor(colr);
	}
}
