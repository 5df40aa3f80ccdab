/*
 * Switches the crosshair sprite between its four frames using shared game state in PlayCanvas.
 * loadCrossImages must run before any Cross is built, because the constructor passes the static
 * frame array to Sprite. Each update runs Sprite's own update, then picks a frame from the current
 * phase and ammo, and may reset the phase to 0.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public class Cross extends Sprite {
    public static Image[] crossFrames;
    private int screenWidth;
    private int screenHeight;

    public Cross(int screenWidth, int screenHeight) {
        // crossFrames is read at construction time, so if it has not been loaded yet, Sprite
        // receives null here.
        super(crossFrames, 0, 1, 5, 40, 25, 0, 0, 90, screenWidth, screenHeight, 0);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }

    public static final void loadCrossImages() {
        try {
            crossFrames = new Image[4];

            for (int i = 0; i < 4; ++i) {
                crossFrames[i] = Image.createImage("/c" + i + ".png");
            }
        } catch (IOException e) {
            // Frames after the failing one stay null.
            System.err.println("Failed loading images! 7");
        }

    }

    public final int update() {
        int result = super.update();
        switch (PlayCanvas.phase) {
            case 0:
                if (PlayCanvas.ammo > 1) {
                    this.frame = 0;
                }

                if (PlayCanvas.shotFired) {
                    this.frame = 1;
                }

                // Later checks override earlier ones, so ammo 1 with a shot fired ends on frame 2.
                if (PlayCanvas.ammo == 1) {
                    this.frame = 2;
                }

                if (PlayCanvas.ammo == 0) {
                    this.frame = 3;
                }
                break;
            case 1:
                this.frame = 1;
                break;
            case 2:
                this.frame = 2;
                break;
            case 3:
                if (PlayCanvas.ammo == 0) {
                    this.frame = 3;
                } else if (this.frame >= 2) {
                    this.frame = 0;
                } else {
                    // Once stepping reaches frame 2, the frame is pulled back to 1 and phase
                    // returns to 0, which ends this sequence.
                    this.advanceFrame();
                    if (this.frame >= 2) {
                        this.frame = 1;
                        PlayCanvas.phase = 0;
                    }
                }
        }

        return result;
    }
}
