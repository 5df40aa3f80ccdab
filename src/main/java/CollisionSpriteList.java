/*
 * Decides what happens when a Cross sprite overlaps another sprite in the list. handleCollision
 * takes two list indices and picks one branch by the runtime class names of the pair. Apart from
 * the Explosion branch, each branch needs sp1 to be a Cross, sets PlayCanvas.phase to 3, acts only
 * while PlayCanvas.shotFired is set, and then clears that flag, so one shot resolves at most one
 * hit. A resolved hit changes PlayCanvas counters, removes the target and inserts explosions or
 * pickups through insertSorted. It may also request new enemies through spawnPending and
 * pendingSpawns.
 */
import java.util.Random;

public class CollisionSpriteList
	extends SpriteList
{
	/**
	 * Playfield size taken from the backdrop and handed to every Explosion, BonusTime and Extra
	 * created here.
	 */
	private int width;
	private int height;

	/**
	 * Seeded from the clock, so respawn counts and dropped item types vary from run to run.
	 */
	private Random random = new Random(System.currentTimeMillis());

	/**
	 * Reads the backdrop's width and height once, here, for the sprites that handleCollision
	 * creates later.
	 */
	public CollisionSpriteList(Backdrop b) {
		super(b);
		width = b.getWidth();
		height = b.getHeight();
	}

	/**
	 * i indexes the Cross and j the sprite it touches; only the first branch whose class names
	 * match runs. Always returns false, and any change made to i stays local to this call.
	 */
	protected final boolean handleCollision(int i, int j) {
		Sprite sp1 = (Sprite) elementAt(i);
		Sprite sp2 = (Sprite) elementAt(j);
		int cnt = 0;
		// New enemies are only requested while the list holds fewer than 20 sprites.
		int maxBaddies = 20;

		// An Explosion touching the Cross is ignored, so explosion effects never score or spawn
		// anything.
		if(sp2.getClass().getName().equals("Explosion"))  { }

		// Ufo hit by shot
		else if(sp2.getClass().getName().equals("Ufo") && sp1.getClass().getName().equals("Cross"))
		{
			// Set on contact whether or not a shot is live; scoring and removal need shotFired as
			// well.
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// Hitting the saucer resets score and ammo
				PlayCanvas.score = 0;
				PlayCanvas.maxAmmo = 5;
				PlayCanvas.ammo = 0;

				// Centre of the target: for a 20x16 sprite at (100,40) this gives (110,48), and
				// the explosion below is placed at (98,35).
				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				// The target is removed before anything is inserted, so the sprite count checked
				// below no longer includes it.
				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				// When the index returned by insertSorted is at or below i, i is raised by one,
				// matching an insertion ahead of the Cross's slot.
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					// Math.abs(nextInt()%2) is 0 or 1, so one or two enemies are requested;
					// without Math.abs a remainder of -1 would request none.
					PlayCanvas.pendingSpawns = 1+Math.abs(random.nextInt()%2);
				}
			}
			// Cleared even when nothing was hit, so the same shot cannot count again on a later
			// pair.
			PlayCanvas.shotFired = false;
		}
		// Hopper2 hit by shot
		else if(sp2.getClass().getName().equals("Hopper2") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// Hopper2 and Hopper5 are worth 50, Hopper3 and Hopper6 70, Hopper7 and Hopper8
				// 100.
				PlayCanvas.score += 50;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				// Only Hopper2 and Hopper5 drop a BonusTime, and only while timeLow is set;
				// Math.abs(nextInt()%3) gives frame 0, 1 or 2, the three frames the BonusTime
				// branch handles.
				if(PlayCanvas.timeLow)
				{
					// Spawn bonus time
					Sprite bonus = new BonusTime(Math.abs(random.nextInt()%3), cnt-12, cnt2-13, width, height);
					insertSorted(bonus);
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					PlayCanvas.pendingSpawns = 1+Math.abs(random.nextInt()%2);

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Hopper3 hit by shot
		else if(sp2.getClass().getName().equals("Hopper3") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				PlayCanvas.score += 70;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					PlayCanvas.pendingSpawns = 1+Math.abs(random.nextInt()%2);

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Hopper5 hit by shot
		else if(sp2.getClass().getName().equals("Hopper5") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				PlayCanvas.score += 50;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(PlayCanvas.timeLow)
				{
					// Spawn bonus time
					Sprite bonus = new BonusTime(Math.abs(random.nextInt()%3), cnt-12, cnt2-13, width, height);
					insertSorted(bonus);
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					// Hopper5, Hopper6 and Hopper8 always request exactly one respawn; the other
					// hoppers and the Ufo request one or two.
					PlayCanvas.pendingSpawns = 1;

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Hopper6 hit by shot
		else if(sp2.getClass().getName().equals("Hopper6") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				PlayCanvas.score += 70;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					PlayCanvas.pendingSpawns = 1;

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Hopper7 hit by shot
		else if(sp2.getClass().getName().equals("Hopper7") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				PlayCanvas.score += 100;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					PlayCanvas.pendingSpawns = 1+Math.abs(random.nextInt()%2);

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Hopper8 hit by shot
		else if(sp2.getClass().getName().equals("Hopper8") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				PlayCanvas.score += 100;

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}

				if(countSprites() < maxBaddies)
				{
					PlayCanvas.spawnPending = true;
					PlayCanvas.pendingSpawns = 1;

					if(PlayCanvas.debugLog)
					System.err.println("SpriteCount:  "+countSprites());
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Rock hit by shot
		else if(sp2.getClass().getName().equals("Rock") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// Hits are counted per frame index in rockHits, so rocks that share a frame share
				// one counter. With rockLives 3 for that frame, the third hit destroys the rock
				// and adds 30 points.
				PlayCanvas.rockHits[sp2.getFrame()]++;
				if(PlayCanvas.rockHits[sp2.getFrame()] == PlayCanvas.rockLives[sp2.getFrame()])
				{
					PlayCanvas.score += PlayCanvas.rockLives[sp2.getFrame()] * 10;

					cnt = sp2.getPosX() + sp2.getWidth()/2;
					int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

					removeElementAt(j);
					Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
					if(insertSorted(exp) <= i)
					{
						i++;
					}

					// Spawn a special item?
					if(PlayCanvas.extrasLeft > 0 && Math.abs(random.nextInt()%2) == 0)
					{
						// Half the time, while extrasLeft is positive, an Extra with frame 0 to 2
						// is placed 5 pixels up and left of the rock's centre, and extrasLeft
						// drops by one.
						Sprite item = new Extra(Math.abs(random.nextInt()%3), width, height, cnt-5, cnt2-5);
						insertSorted(item);
						PlayCanvas.extrasLeft--;
					}
				}
				// Push up
				else
				{
					// A rock that survives a hit is nudged 3 pixels up.
					sp2.setPosition(sp2.getPosX(), sp2.getPosY()-3);
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Big Hopper hit by shot
		else if(sp2.getClass().getName().equals("HopperBig") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// hitCount is a single static counter in PlayCanvas; it is reset to 0 only when
				// the big hopper dies.
				PlayCanvas.hitCount++;
				// Dead!
				if(PlayCanvas.hitCount == PlayCanvas.bigHopperLives)
				{
					PlayCanvas.score += 100;

					cnt = sp2.getPosX() + sp2.getWidth()/2;
					int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

					removeElementAt(j);
					PlayCanvas.hitCount = 0;
					// Three explosions around the centre, 20 pixels above, left and right, each
					// adjusting i in the same way as the single explosions.
					Sprite exp = new Explosion(cnt, cnt2-20, width, height);
					if(insertSorted(exp) <= i)
					{
						i++;
					}
					exp = new Explosion(cnt-20, cnt2, width, height);
					if(insertSorted(exp) <= i)
					{
						i++;
					}
					exp = new Explosion(cnt+20, cnt2, width, height);
					if(insertSorted(exp) <= i)
					{
						i++;
					}
				}
				// Push down
				else
				{
					// A big hopper that survives a hit is pushed 5 pixels down.
					sp2.setPosition(sp2.getPosX(), sp2.getPosY()+5);
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Time hit by shot
		else if(sp2.getClass().getName().equals("BonusTime") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// Frames 0, 1 and 2 add 5, 10 and 20 to roundLength; any other frame adds nothing,
				// but the item is still removed.
				switch(sp2.getFrame())
				{
					case 0: PlayCanvas.roundLength+=5;
							if(PlayCanvas.debugLog)
							System.err.println("Time + 5");
							break;
					case 1: PlayCanvas.roundLength+=10;
							if(PlayCanvas.debugLog)
							System.err.println("Time + 10");
							break;
					case 2: PlayCanvas.roundLength+=20;
							if(PlayCanvas.debugLog)
							System.err.println("Time + 20");
							break;
				}

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}
			}
			PlayCanvas.shotFired = false;
		}
		// Extra hit by shot
		else if(sp2.getClass().getName().equals("Extra") && sp1.getClass().getName().equals("Cross"))
		{
			PlayCanvas.phase = 3;
			if(PlayCanvas.shotFired)
			{
				// Frames 0 and 1 add 100 and 200 points; frame 2 sets maxAmmo to 10 and fills ammo
				// to it, so ammo 3 gains 7.
				switch(sp2.getFrame())
				{
					case 0: PlayCanvas.score+=100;
							if(PlayCanvas.debugLog)
							System.err.println("Score + 100");
							break;
					case 1: PlayCanvas.score+=200;
							if(PlayCanvas.debugLog)
							System.err.println("Score + 200");
							break;
					case 2: PlayCanvas.maxAmmo = 10;
							PlayCanvas.ammo += PlayCanvas.maxAmmo-PlayCanvas.ammo;
							if(PlayCanvas.debugLog)
							System.err.println("Munition = 10");
							break;
				}

				cnt = sp2.getPosX() + sp2.getWidth()/2;
				int cnt2 = sp2.getPosY() + sp2.getHeight()/2;

				removeElementAt(j);
				Sprite exp = new Explosion(cnt-12, cnt2-13, width, height);
				if(insertSorted(exp) <= i)
				{
					i++;
				}
			}
			PlayCanvas.shotFired = false;
		}

		return false;
	}
}
