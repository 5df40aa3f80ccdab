/*
 * Enemy sprite whose frames are horizontally flipped copies of Hopper2's frames.
 * Hopper2.loadImages must therefore run before Hopper5.loadImages, and both must run before any
 * Hopper5 is created.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Hopper 5: mirrored Hopper2 frames
public class Hopper5
	extends Sprite
{
	public static Image frames[];

	public Hopper5(int width, int height, int x, int y, int vx) {
		super(frames, 0, 1, 4, x, y, vx, 0, 20, width, height, WRAP_PENEMY);
	}

	/**
	 * Copies pic onto a DirectUtils image filled with 0xffffff, draws that copy flipped left to
	 * right into a second such image, and returns an immutable Image made from the result.
	 */
	public static final Image createFrame(Image pic) {

		Image src = null;

		Image tmp = DirectUtils.createImage(pic.getWidth(), pic.getHeight(), 0xffffff);
		tmp.getGraphics().drawImage(pic, 0, 0, Graphics.TOP | Graphics.LEFT);

		src = DirectUtils.createImage(pic.getWidth(), pic.getHeight(), 0xffffff);

		DirectGraphics d = DirectUtils.getDirectGraphics(src.getGraphics());
		d.drawImage(tmp,       // source
					0, 0,   // x,y coordinates
					0,		// anchor
					DirectGraphics.FLIP_HORIZONTAL
				);

		return Image.createImage(src);
	}

	/**
	 * Throws if Hopper2.frames is still null.
	 */
	public static final void loadImages() {
		frames = new Image[2];
		frames[0] = createFrame(Hopper2.frames[0]);
		frames[1] = createFrame(Hopper2.frames[1]);
	}

	public final int update() {
		return super.update();
	}
}
