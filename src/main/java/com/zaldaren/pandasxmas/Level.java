/*
 * Builds the level being played and holds the play state that the game loop, UI and physics read
 * through statics and Box2d.level. The constructor starts a fresh physics world, resets the play
 * flags and score, then hands each start tag of the level's XML to load, which sets the background
 * and thrower, creates the ground, landscape, obstacles and ninjas, and lists the pandas. lives
 * starts at the number of listed pandas, and throwPanda uses that count to take them in order.
 * Each tick, update runs the physical objects and then the other objects, and finally
 * checkEndLevel sets onWin or onCompleteLost from what is left.
 */
package com.zaldaren.pandasxmas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.util.Xml;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;
import com.zaldaren.pandasxmas.obstacles.Landscape;
import com.zaldaren.pandasxmas.obstacles.Obstacle;
import com.zaldaren.pandasxmas.pandas.Panda;
import com.zaldaren.pandasxmas.pandas.PandaTypes;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The level being played and its static play state. Its data is the packaged
 * assets/levels/&lt;scenario name&gt;_&lt;level number&gt;.xml; Y values there are measured against a
 * 320-pixel height, as Landscape and Obstacle shift them.
 */
public class Level {
	public static int currentLevelInt = 0;
	public static String currentLevelStr = "1";
	public static boolean onPlay, onWin, onLost, onCompleteLost, onTutorial;
	public static int score;
	public static Bitmap mBackgroundImage;
	/** The scenario's backgrounds, loaded by LoadingScreen. */
	public static Bitmap[] backs = new Bitmap[3];

	public Context context;
	public ArrayList<GameObject> gameObjects = new ArrayList<GameObject>();
	public ArrayList<PhysicalGameObject> physicalGameObjects = new ArrayList<PhysicalGameObject>();
	/** Pandas not yet thrown. */
	public int lives;
	public int livesDisapearedPanda;
	public int goldScore, silverScore, bronzeScore;
	/** Where pandas are thrown from, in world pixels. */
	public int throwerX, throwerY;
	/** The pandas to throw, in order. */
	public ArrayList<PandaTypes> pandas = new ArrayList<PandaTypes>();

	public Level(Context context) {
		this.context = context;
		// The world is replaced and Box2d.level points here before parsing, so the bodies that
		// load creates go into this new world and this level.
		Box2d.init();
		Box2d.level = this;
		ParticleSystem.reset();
		score = 0;
		onPlay = true;
		onWin = false;
		onLost = false;
		onCompleteLost = false;
		onTutorial = false;
		// Level numbers in file names start at 1: with currentLevelInt 0 and a scenario named s,
		// the file read is levels/s_1.xml.
		String file = "levels/" + SelectScenarios.currentScenario.name + "_" + (currentLevelInt + 1) + ".xml";
		if (MainMenuScreen.showLogLoadLevel) Log.i("-", "load " + file);
		try (InputStream in = context.getAssets().open(file)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, "UTF-8");
			for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
				if (e == XmlPullParser.START_TAG) load(p);
			}
		} catch (Exception e) {
			// A missing asset, malformed XML or unparsable attribute ends the construction with a
			// RuntimeException carrying the file name.
			throw new RuntimeException(file, e);
		}
		lives = pandas.size();
	}

	/** One element of the level data. */
	private void load(XmlPullParser p) {
		String tag = p.getName();
		if (tag.equals("level")) {
			int back = num(p, "background");
			// A loaded background stays in its backs slot, so later levels with the same index
			// reuse it instead of decoding it again.
			if (backs[back] == null) backs[back] = Textures.getBitmapById(back);
			mBackgroundImage = backs[back];
			// dy moves the 320-based Y values down to the background's real bottom: for a
			// 480-pixel-high background, dy is 160 and a throwerY of 200 becomes 360.
			int dy = mBackgroundImage.getHeight() - 320;
			throwerX = num(p, "throwerX");
			throwerY = num(p, "throwerY") + dy;
			goldScore = num(p, "gold");
			silverScore = num(p, "silver");
			bronzeScore = num(p, "bronze");
			// parseBoolean gives false when the attribute is absent, so the tutorial image is
			// decoded only for levels that set it.
			onTutorial = Boolean.parseBoolean(p.getAttributeValue(null, "tutorial"));
			if (onTutorial) Textures.tutorial = BitmapFactory.decodeResource(context.getResources(), R.drawable.tutorial);
			Landscape.createGroundBox();
		} else if (tag.equals("landscape")) {
			Landscape.createLandscape(num(p, "x1"), num(p, "y1"), num(p, "x2"), num(p, "y2"), num(p, "x3"), num(p, "y3"),
					num(p, "x4"), num(p, "y4"), Float.parseFloat(p.getAttributeValue(null, "angle")));
		} else if (tag.equals("obstacle")) {
			String type = p.getAttributeValue(null, "type");
			String image = p.getAttributeValue(null, "image");
			String angle = p.getAttributeValue(null, "angle");
			// The attributes present choose the form: r makes a circle, no x4 a three-point shape,
			// and x4 a four-point shape with or without an image.
			if (p.getAttributeValue(null, "r") != null) {
				if (image == null) Obstacle.createObstacle(type, num(p, "x"), num(p, "y"), num(p, "r"));
				else Obstacle.createObstacle(type, num(p, "x"), num(p, "y"), num(p, "r"), image);
			} else if (p.getAttributeValue(null, "x4") == null) {
				Obstacle.createObstacle(type, num(p, "x1"), num(p, "y1"), num(p, "x2"), num(p, "y2"), num(p, "x3"), num(p, "y3"),
						image, Float.parseFloat(angle));
			} else if (image == null) {
				Obstacle.createObstacle(type, num(p, "x1"), num(p, "y1"), num(p, "x2"), num(p, "y2"), num(p, "x3"), num(p, "y3"),
						num(p, "x4"), num(p, "y4"));
			} else {
				Obstacle.createObstacle(type, num(p, "x1"), num(p, "y1"), num(p, "x2"), num(p, "y2"), num(p, "x3"), num(p, "y3"),
						num(p, "x4"), num(p, "y4"), image, Float.parseFloat(angle));
			}
		} else if (tag.equals("ninja")) {
			// Ninja Y values get the same shift as throwerY.
			Ninja.createNinja(NinjaTypes.valueOf(p.getAttributeValue(null, "type")), num(p, "x"),
					num(p, "y") + mBackgroundImage.getHeight() - 320);
		} else if (tag.equals("panda")) {
			pandas.add(PandaTypes.valueOf(p.getAttributeValue(null, "type")));
		}
	}

	private static int num(XmlPullParser p, String name) {
		// A missing or non-numeric attribute makes parseInt throw a NumberFormatException, which
		// the constructor wraps.
		return Integer.parseInt(p.getAttributeValue(null, name));
	}

	public String medalFor(int score) {
		// The thresholds are checked from gold down: with gold 6000, silver 4000 and bronze 2000,
		// a score of 5000 gives silver.
		if (score >= goldScore) return "gold";
		if (score >= silverScore) return "silver";
		if (score >= bronzeScore) return "bronze";
		return "no";
	}

	/** Objects may remove themselves (null slots, or out of gameObjects) while they update. */
	public void update(long dt) {
		// The size is read again on every turn, so objects added during an update are also updated
		// this tick, and nulled slots are skipped.
		for (int i = 0; i < physicalGameObjects.size(); i++) {
			PhysicalGameObject o = physicalGameObjects.get(i);
			if (o != null) o.update(dt);
		}
		// Running backwards with the bound check lets an object remove itself, or earlier ones,
		// without the loop skipping an object or going past the end.
		for (int i = gameObjects.size() - 1; i >= 0; i--) {
			if (i < gameObjects.size()) gameObjects.get(i).update(dt);
		}
		checkEndLevel();
	}

	public void draw(Canvas canvas, Paint paint) {
		// The background is shifted by the camera, and the objects are drawn over it.
		canvas.drawBitmap(mBackgroundImage, Camera.currentPosition3.x, -Camera.currentPosition.y, paint);
		for (PhysicalGameObject o : physicalGameObjects) {
			if (o != null) o.draw(canvas, paint);
		}
		for (GameObject o : gameObjects) o.draw(canvas, paint);
	}

	/**
	 * The next panda of the list at the thrower with the velocity (m/s); null when none is left.
	 */
	public Panda throwPanda(float vx, float vy) {
		if (lives <= 0) return null;
		// With three pandas and lives at 3, the first throw takes index 0 and the next index 1.
		Panda panda = Panda.createPanda(pandas.get(pandas.size() - lives), throwerX, throwerY);
		Box2d.setVelocity(panda.box2dId, vx, vy);
		lives--;
		onTutorial = false;
		// pandaUsed keeps adding across every play of this level.
		SelectScenarios.currentScenario.level.get(currentLevelInt).pandaUsed++;
		return panda;
	}

	/** No ninja left: the level is won; no panda left to throw or flying: onCompleteLost. */
	public void checkEndLevel() {
		// Once onWin or onLost is set, the result no longer changes.
		if (onWin || onLost) return;
		int ninjas = 0, flying = 0;
		for (PhysicalGameObject o : physicalGameObjects) {
			if (o == null) continue;
			if (o.typeDinamicalObjects == TypeDinamicalObjects.NINJAS) ninjas++;
			if (o.typeDinamicalObjects == TypeDinamicalObjects.PANDA) flying++;
		}
		// The win is tested first, so clearing the last ninja counts as a win even when no panda
		// is left to throw.
		if (ninjas == 0) {
			onWin = true;
			onCompleteLost = false;
		} else if (lives == 0 && flying == 0) onCompleteLost = true;
	}
}
