/*
 * Wraps one image as a backdrop sized to that image and painted at the top-left corner.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Simple single image background.
 */
public class ImageBackground extends Backdrop {
  protected Image image;

  public ImageBackground(Image bg) {
    // The backdrop takes the image's own dimensions, so a null image fails here.
    super(bg.getWidth(), bg.getHeight());
    image = bg;
  }

  public final void paint(Graphics g) {
    g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}
