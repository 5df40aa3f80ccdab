/*
 * Enemy sprite with two shared static frames loaded from PNG resources; loadImages must run before
 * construction, and Hopper6 builds its mirrored frames from these.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Hopper3
	extends Sprite
{
	public static Image frames[];

	public Hopper3(int width, int height, int x, int y, int vx) {
		super(frames, 0, 1, 2, x, y, vx, 0, 20, width, height, WRAP_PENEMY);
	}

	public static final void loadImages() {
		try {
			// Load animation frames
			frames = new Image[2];
			for(int q=0; q<2; q++)
			{
				frames[q] = Image.createImage("/hsr"+q+".png");
			}
		} catch (IOException ioe) {
			System.err.println("Failed loading images! 11");
		}
	}

	public final int update() {
		return super.update();
	}
}
