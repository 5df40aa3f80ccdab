/*
 * Draws the top five highscores with ranks and names over the splash background, and returns to
 * the menu on any key press. The constructor has a ScoreStore load the stored scores, and paint
 * reads them from the static arrays in PlayCanvas. Each string is drawn twice, first in black one
 * pixel down and right and then in colour on top, which gives a drop shadow.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class HighscoreCanvas extends FullCanvas {
    private MarsHopper midlet = null;

    private MainMenu returnScreen = null;
    private PlayCanvas playCanvas = null;

    public HighscoreCanvas(MarsHopper midlet, MainMenu returnScreen) {
        this.midlet = midlet;
        this.returnScreen = returnScreen;
        ScoreStore scoreStore = new ScoreStore();
        scoreStore.loadScores();
    }

    protected final void paint(Graphics graphics) {
        graphics.drawImage(SplashCanvas.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        graphics.setColor(0, 0, 0);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        graphics.drawString("HIGHSCORES", getWidth() / 2, 7, Graphics.BASELINE | Graphics.HCENTER);
        graphics.setColor(255, 204, 0);
        graphics.drawString("HIGHSCORES", getWidth() / 2 - 1, 8, Graphics.BASELINE | Graphics.HCENTER);
        graphics.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        int originX = 12;
        int originY = 20;
        int scoreWidth = 50;
        int nameWidth = 57;
        Font font = graphics.getFont();

        // Only five of the ten stored entries are shown, on rows 10 pixels apart starting at
        // baseline 20.
        for (int i = 0; i < 5; ++i) {
            // Rank and score are right-aligned by subtracting their text width from fixed right
            // edges, 12 and 50; a score 20 pixels wide starts at x 30.
            int rankX = originX - font.stringWidth(String.valueOf(i + 1));
            int scoreX = scoreWidth - font.stringWidth(String.valueOf(PlayCanvas.highscores[i]));
            graphics.setColor(0, 0, 0);
            graphics.drawString("" + (i + 1), rankX + 1, originY + 1 + 10 * i, Graphics.BASELINE | Graphics.LEFT);
            graphics.drawString(String.valueOf(PlayCanvas.highscores[i]), scoreX + 1, originY + 1 + 10 * i, Graphics.BASELINE | Graphics.LEFT);
            graphics.drawString(PlayCanvas.highscoreNames[i], nameWidth + 1, originY + 1 + 10 * i, Graphics.BASELINE | Graphics.LEFT);
            graphics.setColor(255, 255, 255);
            graphics.drawString("" + (i + 1), rankX, originY + 10 * i, Graphics.BASELINE | Graphics.LEFT);
            graphics.drawString(String.valueOf(PlayCanvas.highscores[i]), scoreX, originY + 10 * i, Graphics.BASELINE | Graphics.LEFT);
            graphics.drawString(PlayCanvas.highscoreNames[i], nameWidth, originY + 10 * i, Graphics.BASELINE | Graphics.LEFT);
        }
    }

    /**
     * Every key, whatever its code, leaves the screen.
     */
    protected final void keyPressed(int keyCode) {
        midlet.setDisplayable(returnScreen);
    }
}
