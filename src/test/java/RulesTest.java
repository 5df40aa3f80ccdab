/*
 * Checks the rules the jobs rest on without going through menus: tests build small worlds by hand
 * with a crosshair over a still target, fire by setting shotFired and running one update, then
 * read score, ammo and round length from PlayCanvas's static fields. The highscore test saves and
 * reloads through ScoreStore, and the last two tests move bare sprites to check depth order and
 * each wrap mode on a 96 by 65 screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The rules that the jobs rest on: hits, the highscore table, depth order and wrapping. */
public class RulesTest {
  @Before
  public void resetTheRound() {
    Host.start(); // the splash screen loads the sprites' images
    PlayCanvas.score = 0;
    PlayCanvas.ammo = 5;
    PlayCanvas.maxAmmo = 5;
    PlayCanvas.roundLength = 90;
    PlayCanvas.hitCount = 0;
    PlayCanvas.rockHits = new int[]{0, 0, 0};
  }

  private static CollisionSpriteList world(Sprite target) {
    CollisionSpriteList world = new CollisionSpriteList(new ImageBackground(SplashCanvas.backgroundImage));
    world.insertSorted(new Cross(96, 65));
    target.setPosition(40, 25); // under the crosshair
    // Zero velocity keeps the update from moving the target before the hit is checked.
    target.setVelocity(0, 0);
    world.insertSorted(target);
    return world;
  }

  private static void shoot(CollisionSpriteList world) {
    // The flag makes the next updateSprites test the crosshair against the sprites, so each call
    // is one shot.
    PlayCanvas.shotFired = true;
    world.updateSprites();
  }

  /** Shoots the target once; returns the points it gave, and checks that it is gone. */
  private static int points(Sprite target) {
    int before = PlayCanvas.score;
    CollisionSpriteList world = world(target);
    shoot(world);
    assertFalse(world.contains(target));
    return PlayCanvas.score - before;
  }

  @Test
  public void hits() {
    assertEquals(50, points(new Hopper2(96, 65, 0, 0, 0)));
    assertEquals(70, points(new Hopper3(96, 65, 0, 0, 0)));
    assertEquals(50, points(new Hopper5(96, 65, 0, 0, 0)));
    assertEquals(70, points(new Hopper6(96, 65, 0, 0, 0)));
    assertEquals(100, points(new Hopper7(96, 65, 0, 0, 0)));
    assertEquals(100, points(new Hopper8(96, 65, 0, 0, 0)));

    // Score is 440 here from the six hoppers above. The saucer takes it back to 0, empties the
    // magazine and sets the magazine size back to five.
    PlayCanvas.ammo = 3;
    PlayCanvas.maxAmmo = 10;
    points(new Ufo(96, 65, 0, 0, 0, 0));
    assertEquals("the saucer resets the score", 0, PlayCanvas.score);
    assertEquals(0, PlayCanvas.ammo);
    assertEquals(5, PlayCanvas.maxAmmo);

    Rock rock = new Rock(2, 96, 65, 0, 0);
    CollisionSpriteList field = world(rock);
    shoot(field);
    shoot(field);
    assertTrue("a rock of frame 2 needs three hits", field.contains(rock));
    // Starting from y 25, two hits leave it at 19, three pixels up each time.
    assertEquals("each hit pushes it up", 19, rock.getPosY());
    shoot(field);
    assertFalse(field.contains(rock));
    // Score goes from 0, after the saucer, to 30 over the rock's three hits.
    assertEquals(30, PlayCanvas.score);

    // Bonus frames 0, 1 and 2 add 5, 10 and 20 seconds to the round.
    int[] seconds = {5, 10, 20};
    for (int frame = 0; frame < 3; frame++) {
      int before = PlayCanvas.roundLength;
      points(new BonusTime(frame, 0, 0, 96, 65));
      assertEquals(seconds[frame], PlayCanvas.roundLength - before);
    }

    assertEquals(100, points(new Extra(0, 96, 65, 0, 0)));
    assertEquals(200, points(new Extra(1, 96, 65, 0, 0)));
    PlayCanvas.ammo = 2;
    // Extra of frame 2 raises ammo from 2 to 10 and the magazine size to 10.
    points(new Extra(2, 96, 65, 0, 0));
    assertEquals(10, PlayCanvas.ammo);
    assertEquals(10, PlayCanvas.maxAmmo);

    HopperBig big = new HopperBig(96, 65, 0, 70);
    CollisionSpriteList attack = world(big);
    for (int hit = 1; hit < 4; hit++) {
      // Put back under the crosshair before each shot, since each hit moves it from 25 down to 30.
      big.setPosition(40, 25);
      shoot(attack);
      assertTrue(attack.contains(big));
      assertEquals("each hit pushes it down", 30, big.getPosY());
    }
    big.setPosition(40, 25);
    int before = PlayCanvas.score;
    shoot(attack);
    assertFalse("the big hopper falls to the fourth hit", attack.contains(big));
    assertEquals(100, PlayCanvas.score - before);
    // The hit count is back to zero once the big hopper falls.
    assertEquals(0, PlayCanvas.hitCount);
  }

  @Test
  public void scoreStoreKeepsTheBestTenInOrder() {
    ScoreStore store = new ScoreStore();
    int[] scores = {400, 100, 1200, 700, 50, 900, 300, 1100, 200, 1000, 600, 800};
    for (int i = 0; i < scores.length; i++) {
      store.saveScore(scores[i], "P" + scores[i]);
    }
    // Of twelve saved scores, pruning keeps the ten best, so 100 and 50 are dropped.
    store.pruneScores();
    // Clears the array so the checks read what loadScores fills in, not earlier values.
    PlayCanvas.highscores = new int[10];
    new ScoreStore().loadScores();
    int[] best = {1200, 1100, 1000, 900, 800, 700, 600, 400, 300, 200};
    for (int i = 0; i < 10; i++) {
      assertEquals(best[i], PlayCanvas.highscores[i]);
      assertEquals("P" + best[i], PlayCanvas.highscoreNames[i]);
    }
  }

  @Test
  public void insertSortedKeepsDepthOrder() {
    SpriteList list = new SpriteList(new Backdrop(96, 65));
    Image image = Image.createImage(4, 4);
    // Equal depths, 11 and 20, appear twice each, and both copies stay in the list in ascending
    // order.
    int[] depths = {20, 90, 11, 20, 18, 80, 11};
    for (int i = 0; i < depths.length; i++) {
      list.insertSorted(new Sprite(image, 0, 0, 0, 0, depths[i], 96, 65, Sprite.WRAP_OFF));
    }
    int[] sorted = {11, 11, 18, 20, 20, 80, 90};
    for (int i = 0; i < sorted.length; i++) {
      assertEquals(sorted[i], ((Sprite) list.elementAt(i)).getDepth());
    }
  }

  private static Sprite moved(int x, int y, int vx, int vy, int wrap) {
    // A 10 by 10 sprite at depth 0 on a 96 by 65 screen, moved by a single update.
    Sprite sprite = new Sprite(Image.createImage(10, 10), x, y, vx, vy, 0, 96, 65, wrap);
    sprite.update();
    return sprite;
  }

  @Test
  public void updateWrapModes() {
    Sprite loop = moved(90, 30, 8, 0, Sprite.WRAP_LOOP);
    // 90 plus 8 is 98, past the right edge at 96, so the sprite jumps to minus its width, -10.
    assertEquals("loops to the left edge", -10, loop.getPosX());

    Sprite bounce = moved(84, 30, 8, 0, Sprite.WRAP_BOUNCE);
    // 84 plus 8 is 92, and its right side at 102 passes 96, so it sits at 96 minus 10 with its
    // velocity reversed.
    assertEquals(86, bounce.getPosX());
    assertEquals("turns back", -8, bounce.getVelX());

    SpriteList list = new SpriteList(new Backdrop(96, 65));
    // Moving down from y 60 by 3, the first update reaches 63, still within the height of 65, and
    // the second reaches 66, which removes it.
    list.insertSorted(new Sprite(Image.createImage(10, 10), 30, 60, 0, 3, 0, 96, 65, Sprite.WRAP_REMOVE));
    list.updateSprites();
    assertEquals("kept while in range", 1, list.size());
    list.updateSprites();
    assertEquals("removed once out of range", 0, list.size());

    Sprite flying = moved(40, 70, 0, -5, Sprite.WRAP_LAND);
    // From 70 it rises to 65 and keeps its velocity.
    assertEquals(-5, flying.getVelY());
    Sprite landed = moved(40, 55, 0, -5, Sprite.WRAP_LAND);
    // From 55 it rises to 50, where its vertical velocity drops to zero.
    assertEquals(50, landed.getPosY());
    assertEquals("stops near the bound height", 0, landed.getVelY());
  }
}
