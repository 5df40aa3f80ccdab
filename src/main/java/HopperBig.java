import java.io.IOException;

import javax.microedition.lcdui.Image;

public class HopperBig
	extends Sprite
{
	public static Image bigImage;
	public static Image bangImage;
	private int startX = 0;
	private int startY = 0;
	public static long spawnTime = 0;

	public HopperBig(int width, int height, int cutWidth, int cutHeight) {
		super(bigImage, cutWidth, cutHeight, 0, -5, 80, width, height, 6);
		startX = width;
		startY = height;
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
