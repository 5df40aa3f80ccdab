/*
 * Each timer tick, unless the game is paused, moves the player, repaints synchronously and then
 * updates the sprite list.
 */
import java.util.TimerTask;

class GameTask extends TimerTask {
    private final PlayCanvas game;

    public GameTask(PlayCanvas game) {
        this.game = game;
    }

    public final void run() {
        if (!MarsHopper.gamePaused) {
            this.game.movePlayer();
            this.game.repaint();
            this.game.serviceRepaints();
            PlayCanvas.getWorld(this.game).updateSprites();
        }

    }
}
