/*
 * Plays a six-frame explosion once: each update advances one frame until frame 5, then adds
 * STAT_OUTRANGE to the status from Sprite. loadExplosionImages must run first and passes load
 * errors to its caller.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Explosion extends Sprite {
    protected static Image[] explosionFrames = new Image[6];

    public Explosion(int x, int y, int width, int height) {
        super(explosionFrames, 0, 1, 2, x, y, 0, 0, 18, width, height, WRAP_REMOVE);
    }

    public static final void loadExplosionImages() throws IOException {
        for (int i = 0; i < 6; ++i) {
            explosionFrames[i] = Image.createImage("/ex" + i + ".png");
        }

    }

    public final int update() {
        int result = super.update();
        if (this.frame >= 5) {
            result |= STAT_OUTRANGE;
        } else {
            this.advanceFrame();
        }

        return result;
    }
}
