/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves:
 * draws images flipped, through MIDP 2.0's Graphics.drawRegion.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DirectGraphics {
    public static final int FLIP_HORIZONTAL = 8192;

    private final Graphics graphics;

    DirectGraphics(Graphics graphics) {
        this.graphics = graphics;
    }

    public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
        // Other manipulations draw unflipped here, unlike Nokia's.
        int transform = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
        graphics.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y, anchor);
    }
}
