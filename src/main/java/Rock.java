/*
 * Motionless rock sprite that shows one frame from a shared image array. loadImages must fill that
 * array before any Rock is built, because the constructor reads it.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Rock extends Sprite  {
	public static Image [] images;
	public Rock(int frame,int bwidth,int bheight,int x, int y) {
		// Zero velocity, zero frame delay and WRAP_OFF keep the rock still and unanimated at depth
		// 11.
		super(images,frame,0, 0, x, y,0,0, 11,bwidth,bheight,WRAP_OFF);
	}

	
	public static final void loadImages() {
		try {
			images = new Image[3];
			images[0]=Image.createImage("/r0.png");
			images[1]=Image.createImage("/r1.png");
			images[2]=Image.createImage("/r0.png");
	    }
	      catch(IOException e) {
	    	  System.err.println("Failed loading images! 20");
	      }
	  }

	  
	  public final int update() {
	    // move the rock
		  return super.update();
	  }
}
