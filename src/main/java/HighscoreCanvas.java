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
        graphics.drawImage(SplashCanvas.backgroundImage, 0, 0, 20);
        graphics.setColor(0, 0, 0);
        graphics.setFont(Font.getFont(64, 1, 8));
        graphics.drawString("HIGHSCORES", getWidth() / 2, 7, 65);
        graphics.setColor(255, 204, 0);
        graphics.drawString("HIGHSCORES", getWidth() / 2 - 1, 8, 65);
        graphics.setFont(Font.getFont(64, 0, 8));

        int originX = 12;
        int originY = 20;
        int scoreWidth = 50;
        int nameWidth = 57;
        Font font = graphics.getFont();

        for (int i = 0; i < 5; ++i) {
            int rankX = originX - font.stringWidth(String.valueOf(i + 1));
            int scoreX = scoreWidth - font.stringWidth(String.valueOf(PlayCanvas.highscores[i]));
            graphics.setColor(0, 0, 0);
            graphics.drawString("" + (i + 1), rankX + 1, originY + 1 + 10 * i, 68);
            graphics.drawString(String.valueOf(PlayCanvas.highscores[i]), scoreX + 1, originY + 1 + 10 * i, 68);
            graphics.drawString(PlayCanvas.highscoreNames[i], nameWidth + 1, originY + 1 + 10 * i, 68);
            graphics.setColor(255, 255, 255);
            graphics.drawString("" + (i + 1), rankX, originY + 10 * i, 68);
            graphics.drawString(String.valueOf(PlayCanvas.highscores[i]), scoreX, originY + 10 * i, 68);
            graphics.drawString(PlayCanvas.highscoreNames[i], nameWidth, originY + 10 * i, 68);
        }
    }

    protected final void keyPressed(int keyCode) {
        midlet.setDisplayable(returnScreen);
    }
}
