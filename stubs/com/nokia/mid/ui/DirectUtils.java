/*
 * Stand-in for the phone's Nokia UI API (com.nokia.mid.ui), which no registry serves:
 * mutable images of a given colour and DirectGraphics over MIDP 2.0 Graphics.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectUtils {
    public static Image createImage(int width, int height, int argb) {
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(argb & 0xffffff);
        g.fillRect(0, 0, width, height);
        return image;
    }

    public static DirectGraphics getDirectGraphics(Graphics g) {
        return new DirectGraphics(g);
    }
}
