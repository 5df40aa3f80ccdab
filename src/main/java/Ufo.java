/*
 * Animated UFO sprite that cycles two shared frames and moves under WRAP_PENEMY. The base update
 * therefore wraps it horizontally and flags it out of range once it rises above the top bound.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Ufo extends Sprite {
	public static Image [] images;
	public Ufo(int bwidth, int bheight, int x, int y,int vx,int vy) {
		// With frame step 1 and delay 5, the frame advances on every fifth update.
		super(images, 0,1, 5, x, y,vx,vy,20,bwidth,bheight,WRAP_PENEMY);
	}

	
	public static final void loadImages() {
		try {
			images = new Image[2];
			for (int i = 0; i < 2; i++)
				images[i] = Image.createImage("/ufo" + i + ".png");
				
	    }
	      catch(IOException e) {
	    	  System.err.println("Failed loading images! 22");
	      }
	  }

	  public final int update() {
	    return super.update();
	  }
}
