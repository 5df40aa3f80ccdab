/*
 * Makes a sprite from a static array of three images, which loadBonusTimeImages must fill before
 * any instance is built. If a load fails, a message is printed and later entries stay null.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class BonusTime extends Sprite {
    public static Image[] bonusTimeFrames;

    public BonusTime(int kind, int x, int y, int width, int height) {
        super(bonusTimeFrames, kind, 0, 0, x, y, 0, 1, 11, width, height, WRAP_REMOVE);
    }

    public static final void loadBonusTimeImages() {
        try {
            bonusTimeFrames = new Image[3];

            for (int i = 0; i < 3; ++i) {
                bonusTimeFrames[i] = Image.createImage("/time" + i + ".png");
            }
        } catch (IOException e) {
            System.err.println("Failed loading images! 6");
        }

    }

    public final int update() {
        return super.update();
    }


}
