/*
 * Makes a sprite from a static array of three images, which loadExtraImages must fill first;
 * unlike BonusTime it passes 0 rather than WRAP_REMOVE to Sprite. Load failures print a message.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Extra extends Sprite {
    public static Image[] extraFrames;

    public Extra(int kind, int screenWidth, int screenHeight, int x, int y) {
        super(extraFrames, kind, 0, 0, x, y, 0, 0, 11, screenWidth, screenHeight, 0);
    }

    public static final void loadExtraImages() {
        try {
            extraFrames = new Image[3];

            for (int i = 0; i < 3; ++i) {
                extraFrames[i] = Image.createImage("/extra" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 8");
        }

    }

    public final int update() {
        return super.update();
    }


}
