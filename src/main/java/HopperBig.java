/*
 * Large enemy drawn from one static image. Creating it starts a shared timer, and each update
 * flags game over once six seconds have passed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class HopperBig
	extends Sprite
{
	public static Image bigImage;
	public static Image bangImage;
	private int screenWidth = 0;
	private int screenHeight = 0;
	/**
	 * Static, so creating a new HopperBig restarts the timer for every instance.
	 */
	public static long spawnTime = 0;

	public HopperBig(int width, int height, int x, int y) {
		super(bigImage, x, y, 0, -5, 80, width, height, WRAP_LAND);
		screenWidth = width;
		screenHeight = height;
		spawnTime = System.currentTimeMillis();
	}

	public static final void loadImages() {
		try {
			// Load images
			bigImage = Image.createImage("/hbig.png");
			bangImage = Image.createImage("/bang.png");

		} catch (IOException ioe) {
			System.err.println("Failed loading images! 17");
		}
	}

	/**
	 * Counts whole seconds: at 5999 ms the result is 5 and nothing changes; from 6000 ms on, every
	 * update sets both flags.
	 */
	public final int update() {
		int res = super.update();

		// Check if time is over and remember
		if((System.currentTimeMillis() - spawnTime)/1000 >= 6)
		{
			PlayCanvas.showBigHopperIcon = true;
			MarsHopper.isGameOver = true;
		}
		return res;
	}
}
