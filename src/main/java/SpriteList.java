import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Sprites are kept in ascending depth order, and painting follows list order, so deeper values are
 * drawn on top.
 */
public class SpriteList extends Vector {
  protected Backdrop backdrop;

  public SpriteList(Backdrop back) {
    super(30, 10);
    this.backdrop = back;
  }

  /**
   * Updates all sprites in this list, handling removal and reverting.
   */
  public final void updateSprites() {
    // i is advanced by hand because removals and insertions shift the elements.
    for (int i = 0; i < size(); ) {
      Sprite sprite = (Sprite)elementAt(i);

      // record original position for revert
      int prevX = sprite.getPosX();
      int prevY = sprite.getPosY();

      // update the sprite
      int status = sprite.update();

      if ((status & Sprite.STAT_ATTACHED) == Sprite.STAT_ATTACHED) {
        // insert the attached sprite, if any
        Sprite attached = sprite.getAttached(status);
        if (attached != null) {
          int spritepos = insertSorted(attached);
          // An insertion at or before i shifts the current sprite right, so i is moved to keep
          // pointing at it.
          if (spritepos >= 0 && spritepos <= i) // adjust current position if behind
            i++;
        }
      }
      if ((status & Sprite.STAT_REVERT) == Sprite.STAT_REVERT) {
        // temporary: just revert to old position
        sprite.setPosition(prevX, prevY);
      }
      if ((status & Sprite.STAT_OUTRANGE) == Sprite.STAT_OUTRANGE) {
        // remove from list, don't advance the position
        removeElementAt(i);
        // i is not advanced, because the next sprite has moved into slot i.
        continue;
      }

      // this sprite hasn't been removed, so test for collisions
      int collidee = findCollision(sprite);
      if (collidee >= 0) {
        if (handleCollision(i, collidee)) { // revert, if needed
          sprite.setPosition(prevX, prevY);
        }
      }

      i++;
    }
  }

  /**
   * Paints all sprites in this list onto the specified graphics context.
   * 
   * @param g graphics to paint on
   */
  public final void paintSprites(Graphics g) {
    // paint the backdrop first
    backdrop.paint(g);

    // paint each of the sprites
    for (int i = 0; i < size(); i++) {
      // The clip is reset to the 128x128 area before each sprite, so nothing a sprite's paint
      // leaves behind carries over.
      g.setClip(0, 0, 128, 128);
      ((Sprite)elementAt(i)).paint(g);
    }
  }

  public final int countSprites() {
    int count = 0;
    for (int i = 0; i < size(); i++) {
		count++;  
    }
    return count;
  }

  /**
   * Inserts the given sprite into a sorted list, by depth.
   * 
   * @param sprite sprite to insert
   * @return the index of the insertion
   */
  public final int insertSorted(Sprite sprite) {
    int min, max, current = 0, currDepth;
    min = 0;
    max = size();
    final int depth = sprite.getDepth();
    // Starting above the new depth means an empty list inserts at index 0.
    currDepth = depth + 1; // start below
    // perform search to insert at the correct depth
    while (max > min) {
      current = (min + max) / 2;
      currDepth = ((Sprite)elementAt(current)).getDepth();
      if (depth < currDepth) {
        max = current;
      } else {
        min = current + 1;
      }
      // An equal depth stops the search, and the sprite goes right after that match, not always
      // after every equal one. For depths [1,2,2,2], a new 2 lands at index 3.
      if (depth == currDepth) // just make it above
        break;
    }
    if (depth >= currDepth)
      current++;
    insertElementAt(sprite, current);
    return current;
  }

  /**
   * Utility to find a sprite being collided with.
   * 
   * @param other sprite to collide with
   * @return -1 if no collision, index of sprite collided with if yes
   */
  protected final int findCollision(Sprite other) {
    // The search goes from the end, so the colliding sprite with the highest depth is returned.
    for (int i = size() - 1; i > -1; i--) {
      Sprite check = (Sprite)elementAt(i);
      if (check != other && other.collidesWith(check))
        return i;
    }
    return -1;
  }

  /**
   * Default sprite collision handling: swaps the velocities of both sprites.
   * 
   * @param sella first sprite involved in collision
   * @param selb second sprite involved in collision
   * @return always true, so the first sprite is reverted to its old position
   */
  protected boolean handleCollision(int sella, int selb) {
    // The swap is symmetric: each sprite takes the other's velocity.
    Sprite a = (Sprite)elementAt(sella);
    Sprite b = (Sprite)elementAt(selb);
    int ax = a.getVelX();
    int ay = a.getVelY();
    a.setVelocity(b.getVelX(), b.getVelY());
    b.setVelocity(ax, ay);
    return true;
  }
}
