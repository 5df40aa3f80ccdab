import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base class for all sprites.
 */
public class Sprite {
  // sprite properties
  protected Image[] frames;  // the sprite's animation frames
  protected int frame;       // the current animation frame
  protected int frameStep;   // determines the frame animation style
  protected int frameDelay;  // the animation frame delay timer
  protected int frameTimer;  // the animation frame timer
  
  protected int posX, posY;  // location and size
  protected int width, height;
  protected int depth;       // the sprite's render depth

  protected int velX, velY;  // velocity

  protected int boundX;      // bounds and wrapping
  protected int boundY;
  protected int boundWidth;
  protected int boundHeight;
  protected int wrapMode;
  protected boolean hidden = false;

  // return values from update()
  public static final int STAT_OUTRANGE = 0x0001; // outside of test range
  public static final int STAT_REVERT   = 0x0002; // attempt to mitigate collision
  public static final int STAT_ATTACHED = 0x0004; // attached sprite available

  // wrapping types for update()
  public static final int WRAP_LOOP     = 0x0001; // wrap around to other edge
  public static final int WRAP_BOUNCE   = 0x0002; // bounce off of edge (requires sprite bounds)
  public static final int WRAP_REMOVE   = 0x0003; // remove sprite
  public static final int WRAP_VERT     = 0x0004; // constrain horizontally only (requires sprite bounds)
  public static final int WRAP_PENEMY   = 0x0005; // wrap horizontally, remove above the top bound (requires sprite bounds)
  public static final int WRAP_LAND     = 0x0006; // stop moving once near the bound height
  public static final int WRAP_OFF      = 0x0007; // no wrapping

  /**
   * A single frame with zero delay means advanceFrame never changes the frame.
   */
  public Sprite(Image frame, int x, int y, int vx, int vy, int depth,
      int bwidth, int bheight, int bwrap) {
    this.frames = new Image[1];
    this.frames[0] = frame;
    setPosition(x, y);
    this.width = frame.getWidth();
    this.height = frame.getHeight();
    setVelocity(vx, vy);
    this.frame = 0;
    this.frameStep = 0;
    this.frameTimer = 0;
    this.frameDelay = 0;
    this.depth = depth;
    // The bounds origin is always 0,0; only the bounds width and height are set by callers.
    this.boundX = 0;
    this.boundY = 0;
    this.boundWidth = bwidth;
    this.boundHeight = bheight;
    this.wrapMode = bwrap;
  }

  public Sprite(Image[] frames, int frame, int fstep, int fdelay,
      int x, int y, int vx, int vy, int depth,
      int bwidth, int bheight, int bwrap) {
    this.frames = frames;
    setPosition(x, y);
    // frame must be a valid index into frames. The size comes from that frame only, so all frames
    // should share its dimensions.
    this.width = frames[frame].getWidth();      
    this.height = frames[frame].getHeight();
    setVelocity(vx, vy);
    this.frame = frame;
    this.frameStep = fstep;
    // The timer starts at the full delay, so the first frame change happens after fdelay updates.
    this.frameTimer = fdelay;
    this.frameDelay = fdelay;
    this.depth = depth;
    this.boundX = 0;
    this.boundY = 0;
    this.boundWidth = bwidth;
    this.boundHeight = bheight;
    this.wrapMode = bwrap;
  }

  public final int getFrame() {
    return frame;
  }

  /**
   * Advances to the next animation frame if the frame timer has expired.
   */
  protected final void advanceFrame() {
    // A delay of 0 turns animation off. With delay 5 and step 1, the frame advances on every fifth
    // call. A negative step plays backwards and rewinds to the last frame.
    if (frameDelay > 0) {
      if (--frameTimer <= 0) { // advance the frame
        frameTimer = frameDelay;
        frame += frameStep;
        // wrap-around/rewind on the animation
        if (frame >= frames.length)
          frame = 0;
        else if (frame < 0)
          frame = frames.length - 1;
      }
    }
  }

  /**
   * Retrieve the sprite's position and size information.
   * 
   * @return a value, or 0 if none
   */
  public final int getPosX() {
    return posX;
  }

  public final int getPosY() {
    return posY;
  }

  public final int getWidth() {
    return width;
  }

  public final int getHeight() {
    return height;
  }

  public final void setPosition(int x, int y) {
    this.posX = x;
    this.posY = y;
  }

  public final int getDepth() {
    return depth;
  }

  /**
   * Retrieve the sprite's velocity on each axis.
   * 
   * @return a value, or 0 if none
   */
  public final int getVelX() {
    return velX;
  }

  public final int getVelY() {
    return velY;
  }

  public final void setVelocity(int vx, int vy) {
    this.velX = vx;
    this.velY = vy;
  }

  /**
   * Paints the sprite's current frame.
   * 
   * @param g graphics to paint on
   */
  public final void paint(Graphics g) {
    if (!hidden)
      g.drawImage(frames[frame], posX, posY, Graphics.TOP | Graphics.LEFT);
  }

  /**
   * Retrieves an attached sprite, depending on provided context.
   * 
   * @see STAT_ATTACHED status code from update()
   * 
   * @param context the current context of the sprite 
   * @return a new sprite derived from the current sprite, or null if no sprite available
   */
  protected final Sprite getAttached(int context) {
    return null;
  }

  /**
   * Edges count as touching: with posX 0 and width 10, a sprite at x 10 overlaps. Only the other
   * sprite's position and size are used.
   */
  protected final boolean collidesWith(Sprite sprite) {
    // sprite cannot collide with self
    if (sprite != this) 
      // use an intersection test for a collision
      return overlaps(sprite.getPosX(), sprite.getPosY(), sprite.getWidth(), sprite.getHeight());
    else
      return false;
  }

  /**
   * Determines if a given area intersects with the sprite's bounds.
   */
  protected final boolean overlaps(int x, int y, int w, int h) {
    // perform simple rectangular intersection
    return ((x >= posX && x <= posX + width) || (posX >= x && posX <= x + w)) &&
    ((y >= posY && y <= posY + height) || (posY >= y && posY <= y + h));
  }

  /**
   * Handles all derived updates, including animation, movement, and bounds testing.
   * 
   * @return a status code, depending on the context of the update
   */
  public int update() {
    // Movement is worked out in locals and stored once at the end, so a caller can still restore
    // the previous position on STAT_REVERT.
    int status = 0;
    // handle animation
    if (frames.length > 1)
      advanceFrame();

    // test the bounds, depending on wrapping policy
    int x = this.posX;
    int y = this.posY;
    x += velX;
    y += velY;
    // The sprite reappears on the far side only after it has fully left. With boundX 0 and width
    // 8, x -9 jumps to boundWidth.
    if (wrapMode == WRAP_LOOP) {
      // loop from one side to the other
      if (x + width < boundX)
        x = boundX + boundWidth;
      else if (x > boundX + boundWidth)
        x = boundX - width;
      if (y + height < boundY)
        y = boundY + boundHeight;
      else if (y > boundY + boundHeight)
        y = boundY - height;
    } else if (wrapMode==WRAP_LAND) {
      // This compares against boundHeight alone. The move for this step still applies, and only
      // later updates stop.
      if (y + height - 5 < boundHeight) {
        setVelocity(0, 0);
      }
    } 
    else if (wrapMode == WRAP_BOUNCE) {
      // bounce off the walls
      boolean bounce = false;
      int vx = velX;
      int vy = velY;
      // The sprite is clamped to the edge and its velocity reversed. STAT_REVERT then makes
      // SpriteList restore the previous position, which overrides the clamp.
      if (x < boundX) { // left boundary
        bounce = true;
        x = boundX;
        vx = -vx;
      } else if (x + width > boundX + boundWidth) { // right boundary
        bounce = true;
        x = boundX + boundWidth - width;
        vx = -vx;
      }
      if (y < boundY) { // top boundary
        bounce = true;
        y = boundY;
        vy = -vy;
      } else if (y + height > boundY + boundHeight) { // bottom boundary
        bounce = true;
        y = boundY + boundHeight - height;
        vy = -vy;
      }
      if (bounce) {
        status |= STAT_REVERT; // signal it
        setVelocity(vx, vy);
      }
    } else if (wrapMode == WRAP_REMOVE) {
      // record and remove if out of bounds
      if (x + width < boundX || x > boundWidth ||
          y + height < boundY || y > boundHeight)
        status |= STAT_OUTRANGE;
    } else if (wrapMode == WRAP_PENEMY) {
      // wrap horizontally, record and remove if above the top bound
      int noff = 128;
        // A fixed 128 offset is used instead of the bounds: leaving past -128 moves x to 256, and
        // passing 256 moves it to -128.
        if (x + width < 0-noff)
          x = noff+noff;
        else if (x > noff+noff)
          x = 0-noff;
        // Only leaving over the top bound removes the sprite; the bottom is never checked.
        if (y + height < boundY )
          status |= STAT_OUTRANGE;
    }
    else if (wrapMode == WRAP_VERT) {
      // constrain horizontally
      if (x < boundX)
        x = boundX;
      else if (x + width > boundX + boundWidth)
        x = boundX + boundWidth - width;
    } 
    else if(wrapMode ==WRAP_OFF){
    	
    }
    else {
    	 // Any unlisted wrap mode behaves like WRAP_LOOP.
    	 if (x + width < boundX)
             x = boundX + boundWidth;
           else if (x > boundX + boundWidth)
             x = boundX - width;
           if (y + height < boundY)
             y = boundY + boundHeight;
           else if (y > boundY + boundHeight)
             y = boundY - height;
    }
    setPosition(x, y);

    return status;
  }
}
