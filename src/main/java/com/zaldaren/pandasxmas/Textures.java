/*
 * Loads the game's sprite images into public static Bitmap arrays and fields, and releases them
 * again. initResources keeps the Resources it is given, renders each drawable through loadBitmap
 * into an ARGB_8888 bitmap of the drawable's intrinsic size, stores the results in fixed slot
 * order, and only then sets isInited. recycleBitmaps clears isInited and recycles the bitmaps in
 * the arrays and fields it lists. A separate table of 265 drawable names backs getBitmapIdByName
 * and getBitmapById, which decode a resource by index on demand. getBitmapById works only after
 * initResources has stored the Resources.
 */
package com.zaldaren.pandasxmas;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.zaldaren.pandasxmas.activities.MainMenuScreen;

/**
 * Holds only static state and static methods, so every caller reads the same slots, and the
 * rendering helpers share scratch fields.
 */
public class Textures {
	/**
	 * Sets both the size of the names table and the bound of the search in getBitmapIdByName. The
	 * static block fills indices 0 to 264, so no slot is left null. Adding a name means raising
	 * this count; otherwise the new assignment throws ArrayIndexOutOfBoundsException when the
	 * class loads.
	 */
	private final static int BITMAP_COUNT = 265;
	/**
	 * Maps an integer id to a drawable resource name. getBitmapById resolves the name at the given
	 * index, and getBitmapIdByName does the reverse lookup.
	 */
	private static String [] names = new String[BITMAP_COUNT];
	/**
	 * Stays null until initResources stores it. getBitmapById dereferences it, so calling that
	 * method first throws NullPointerException.
	 */
	private static Resources res = null; 
	/**
	 * Slots 0 to 4 receive, in order, the materialnull, materialone, materialtwo, materialthree
	 * and materialfour drawables.
	 */
	public static Bitmap []landsscapes = new Bitmap[5];
	
	/**
	 * Slot 0 is effect_trace01, slot 1 is bomb and slot 2 is aim. The aim drawable here is a
	 * different resource from aim2, which fills aim[0].
	 */
	public static Bitmap []effects = new Bitmap[3];
	public static Bitmap[] fireworks = new Bitmap[5];
	public static Bitmap []snow = new Bitmap[1];
	public static Bitmap []aim = new Bitmap[1];
	public static Bitmap []leaf = new Bitmap[1];
	public static Bitmap []pandaSeeker = new Bitmap[1];

	
	/**
	 * Slots 0 to 7 hold the eight cannon_fr frames. Slots 8 to 11 hold front_bamboo, back_bamboo,
	 * front_cannon and back_cannon, in that order.
	 */
	public static Bitmap []launcher_cannon = new Bitmap[12];
    public static Bitmap []launcher_papa = new Bitmap[8];
    /**
     * Holds 33 slots. Slots 0 to 17 are the charge frames, slot 18 points at the same bitmap as
     * slot 0, slots 19 to 25 are the hand frames, and slots 26 to 32 are the head frames.
     */
    public static Bitmap []launcher_papa_punk = new Bitmap[33];
	public static Bitmap []bombeffect = new Bitmap[9];
	/**
	 * Index n holds the image of digit n, so a value can be drawn one decimal digit at a time by
	 * indexing with each digit from 0 to 9.
	 */
	public static Bitmap[]digits = new Bitmap[10];
	/**
	 * initResources fills only slots 0 (high_score) and 1 (score). Slots 2 to 9 stay null, which
	 * is why recycleBitmaps checks each slot for null before recycling.
	 */
	public static Bitmap[]score = new Bitmap[10];
	public static Bitmap[]timer = new Bitmap[4];
	/**
	 * Slots 0 to 3 are the ninjanormal frames. Slots 4 to 7 each hold their own bitmap rendered
	 * from the same ninja_die drawable.
	 */
	public static Bitmap []ninjanormal = new Bitmap[8];
	/**
	 * Slots 0 to 3 are the ninjareinforced frames, slots 4 to 6 are the ninja_stunned frames, and
	 * slot 7 is rendered from ninjanormal1.
	 */
	public static Bitmap []ninjareinforced = new Bitmap[8];
	/**
	 * Slots 0 to 3 are the ninjastrong frames, slots 4 to 6 are the helmet frames, and slot 7 is
	 * rendered from ninjareinforced1.
	 */
	public static Bitmap []ninjastrong = new Bitmap[8];
	
	public static Bitmap []smoke = new Bitmap[14];
	public static Bitmap []smoke2 = new Bitmap[11];
	
	public static Bitmap []explotion = new Bitmap[10];
	public static Bitmap []pandaGhost = new Bitmap[8];
	public static Bitmap []pandaSuper = new Bitmap[8];
	public static Bitmap []pandaNormal = new Bitmap[8];
	public static Bitmap []pandaKamikaze = new Bitmap[8];
	public static Bitmap []pandaGhostMini = new Bitmap[8];
	/**
	 * Holds 25 slots, arranged as four frames for each of six wind groups around one centre frame
	 * at index 12 (zero_wind).
	 */
	public static Bitmap[] windFlag = new Bitmap[25];
	public static Bitmap[] stars = new Bitmap[6];
	/**
	 * Slot order follows the drawable names: 0 is points_50, 1 is 100, 2 is 200, 3 is 300, 4 is
	 * 400, 5 is 1000, 6 is 2000, 7 is 3000 and 8 is 5000.
	 */
	public static Bitmap[] points = new Bitmap[9];
	public static Bitmap endlevelRestart;
	public static Bitmap endlevelPapirus;
	public static Bitmap endlevelNext;
	public static Bitmap endlevelNextOff;
	public static Bitmap endlevelExit;
	public static Bitmap endlevelStatisticsOff;
	public static Bitmap endlevelStatistics;
	
	public static Bitmap medalBronze;
	public static Bitmap medalSilver;
	public static Bitmap medalGold;
	public static Bitmap medalOff;
	 
	public static Bitmap pauseButton;
	public static Bitmap pauseSelectLevel;
	public static Bitmap pauseRestart;
	public static Bitmap pausePause;
	public static Bitmap pauseMainMenu;
	public static Bitmap pauseBack;
	public static Bitmap pauseSoundOn;
	public static Bitmap pauseSoundOff;
	public static Bitmap pauseBottom;
	public static Bitmap pauseTop;
	public static Bitmap tutorial;
	
   /**
    * This is the config that the one-argument loadBitmap passes on. ARGB_8888 keeps alpha at 4
    * bytes per pixel, so a 100 by 100 sprite takes 40,000 bytes.
    */
   public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    /**
     * RGB_565 drops alpha and uses 2 bytes per pixel, so the same 100 by 100 sprite takes 20,000
     * bytes. Transparent areas would not survive this config.
     */
    public static final Bitmap.Config FAST_BITMAP_CONFIG = Bitmap.Config.RGB_565;

	
	/**
	 * Slots 0 to 4 hold the brick, glass, wood, stone and clay crush images, in that order.
	 */
	public static Bitmap [] obstacleCrush = new Bitmap[5];
	/**
	 * Slot 0 is clay_crush_circle, then blue, red and green in slots 1 to 3.
	 */
	public static Bitmap [] clayDestroy = new Bitmap [4];
	
	/**
	 * initResources sets this to true only after its final load returns, so it stays false if any
	 * load throws partway through. recycleBitmaps resets it to false before it frees anything.
	 */
	public static boolean isInited = false;
	
	/**
	 * Fills every slot eagerly, in a fixed order, on the calling thread, rendering one drawable
	 * per assignment. A second call replaces each slot with a new bitmap and does not recycle the
	 * bitmap the slot held before.
	 */
	public static void initResources(Resources resources) {
	    if (MainMenuScreen.showLogLoadLevel) Log.i("Testures 312", "start init resources");
		// This is stored first because the loads below read the field, and so does getBitmapById
		// later.
		res = resources;
		
		// Each loadBitmap call creates a separate Bitmap. Two slots filled from the same drawable
		// therefore never share a bitmap, unless one slot is assigned from another directly.
		landsscapes[0] =loadBitmap(res.getDrawable(R.drawable.materialnull));
		landsscapes[1] =loadBitmap(res.getDrawable(R.drawable.materialone));
		landsscapes[2] =loadBitmap(res.getDrawable(R.drawable.materialtwo));
		landsscapes[3] =loadBitmap(res.getDrawable(R.drawable.materialthree));
		landsscapes[4] =loadBitmap(res.getDrawable(R.drawable.materialfour));
				
		// effects[0] and leaf[0] are each rendered from effect_trace01, so they are two distinct
		// bitmaps with the same pixels.
		effects[0] = loadBitmap(res.getDrawable(R.drawable.effect_trace01));
		effects[1] = loadBitmap(res.getDrawable(R.drawable.bomb));
		effects[2] = loadBitmap(res.getDrawable(R.drawable.aim));
		// obstacleCrush is filled here, but recycleBitmaps has no loop for it.
		obstacleCrush[0]=loadBitmap(res.getDrawable(R.drawable.brick_crush));
		obstacleCrush[1]=loadBitmap(res.getDrawable(R.drawable.glass_crush));
		obstacleCrush[2]=loadBitmap(res.getDrawable(R.drawable.wood_crush));
		obstacleCrush[3]=loadBitmap(res.getDrawable(R.drawable.stone_crush));
		obstacleCrush[4]=loadBitmap(res.getDrawable(R.drawable.clay_crush));
				
		
		fireworks[0] = loadBitmap(res.getDrawable(R.drawable.fireworks1));
		fireworks[1] = loadBitmap(res.getDrawable(R.drawable.fireworks2));
		fireworks[2] = loadBitmap(res.getDrawable(R.drawable.fireworks3));
		fireworks[3] = loadBitmap(res.getDrawable(R.drawable.fireworks4));
		fireworks[4] = loadBitmap(res.getDrawable(R.drawable.fireworks5));
		
		pandaSeeker[0]=loadBitmap(res.getDrawable(R.drawable.tri_panda_seeker_top));
		
		
		aim[0] =loadBitmap(res.getDrawable(R.drawable.aim2));
		
		snow[0] =loadBitmap(res.getDrawable(R.drawable.snow));
		leaf[0] =loadBitmap(res.getDrawable(R.drawable.effect_trace01));
	    // Runs only when the MainMenuScreen flag is set. It logs a checkpoint label and the value
	    // returned by MainMenuScreen.vr.getExternalBytesAllocated(), so memory use can be compared
	    // between groups. Loading does not depend on it.
	    if (MainMenuScreen.showLogHEapSize) {
		Log.i("-", "loaded effects");
		Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
	    }
				
		// Nine small-explosion frames fill slots 0 to 8 in frame-number order, so frame k of the
		// sequence sits at index k minus 1.
		bombeffect[0] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small01));
		bombeffect[1] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small02));
		bombeffect[2] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small03));
		bombeffect[3] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small04));
		bombeffect[4] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small05));
		bombeffect[5] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small06));
		bombeffect[6] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small07));
		bombeffect[7] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small08));
		bombeffect[8] = loadBitmap(
				res.getDrawable(R.drawable.effect_explosion_small09));
	    if (MainMenuScreen.showLogHEapSize) {
			Log.i("-", "loaded bombeffects");
			Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
	    }
				
			// Four timer images are stored at indices 0 to 3, matching the numeric suffix of each
			// drawable.
			timer[0] = loadBitmap(
					res.getDrawable(R.drawable.timer_0));
			timer[1] = loadBitmap(
					res.getDrawable(R.drawable.timer_1));
			timer[2] = loadBitmap(
					res.getDrawable(R.drawable.timer_2));
			timer[3] = loadBitmap(
					res.getDrawable(R.drawable.timer_3));
			
			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded timer");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
			
			
			ninjanormal[0] = loadBitmap(
					res.getDrawable(R.drawable.ninjanormal1));
			ninjanormal[1] = loadBitmap(
					res.getDrawable(R.drawable.ninjanormal2));
			ninjanormal[2] = loadBitmap(
					res.getDrawable(R.drawable.ninjanormal3));
			ninjanormal[3] = loadBitmap(
					res.getDrawable(R.drawable.ninjanormal4));
			// Slots 4 to 7 repeat the same drawable, so each call renders a fresh copy. Recycling
			// all eight slots later never recycles one bitmap twice.
			ninjanormal[4] = loadBitmap(
					res.getDrawable(R.drawable.ninja_die));
			ninjanormal[5] = loadBitmap(
					res.getDrawable(R.drawable.ninja_die));
			ninjanormal[6] = loadBitmap(
					res.getDrawable(R.drawable.ninja_die));
			ninjanormal[7] = loadBitmap(
					res.getDrawable(R.drawable.ninja_die));
			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded ninjanormal");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
				
			ninjastrong[0] = loadBitmap(
					res.getDrawable(R.drawable.ninjastrong1));
			ninjastrong[1] = loadBitmap(
					res.getDrawable(R.drawable.ninjastrong2));
			ninjastrong[2] = loadBitmap(
					res.getDrawable(R.drawable.ninjastrong3));
			ninjastrong[3] = loadBitmap(
					res.getDrawable(R.drawable.ninjastrong4));
			// The three helmet frames take slots 4 to 6 of the ninjastrong set.
			ninjastrong[4] = loadBitmap(
					res.getDrawable(R.drawable.helmet_fr1));
			ninjastrong[5] = loadBitmap(
					res.getDrawable(R.drawable.helmet_fr2));

			ninjastrong[6] = loadBitmap(
					res.getDrawable(R.drawable.helmet_fr3));
			// The last ninjastrong slot comes from ninjareinforced1. It is a separate bitmap from
			// ninjareinforced[0], so each array can recycle its own copy.
			ninjastrong[7] = loadBitmap(
					res.getDrawable(R.drawable.ninjareinforced1));
			
			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded ninjastrong");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
				
			ninjareinforced[0] = loadBitmap(
					res.getDrawable(R.drawable.ninjareinforced1));
			ninjareinforced[1] = loadBitmap(
					res.getDrawable(R.drawable.ninjareinforced2));
			ninjareinforced[2] = loadBitmap(
					res.getDrawable(R.drawable.ninjareinforced3));
			ninjareinforced[3] = loadBitmap(
					res.getDrawable(R.drawable.ninjareinforced4));
			// The three ninja_stunned frames take slots 4 to 6 of this set.
			ninjareinforced[4] = loadBitmap(
					res.getDrawable(R.drawable.ninja_stunned_fr1));
			ninjareinforced[5] = loadBitmap(
					res.getDrawable(R.drawable.ninja_stunned_fr2));
			ninjareinforced[6] = loadBitmap(
					res.getDrawable(R.drawable.ninja_stunned_fr3));
			// The last ninjareinforced slot comes from ninjanormal1. It is rendered again here,
			// not shared with ninjanormal[0].
			ninjareinforced[7] = loadBitmap(
					res.getDrawable(R.drawable.ninjanormal1));
	
			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded ninjaforced");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
			
				
			// The ten explode frames map fr1 to fr10 onto indices 0 to 9.
			explotion[0] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr1));
			explotion[1] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr2));
			explotion[2] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr3));
			explotion[3] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr4));
			explotion[4] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr5));
			explotion[5] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr6));
			explotion[6] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr7));
			explotion[7] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr8));
			explotion[8] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr9));
			explotion[9] = loadBitmap(
					res.getDrawable(R.drawable.explode_fr10));
			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded explotion");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
			
				
			// The fourteen smoke_1 frames fill indices 0 to 13. smoke2, below, holds its own
			// eleven smoke_2 frames.
			smoke[0] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr1));
			smoke[1] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr2));
			smoke[2] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr3));
			smoke[3] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr4));
			smoke[4] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr5));
			smoke[5] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr6));
			smoke[6] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr7));
			smoke[7] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr8));
			smoke[8] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr9));
			smoke[9] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr10));
			smoke[10] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr11));
			smoke[11] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr12));
			smoke[12] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr13));
			smoke[13] = loadBitmap(
					res.getDrawable(R.drawable.smoke_1_fr14));

			    if (MainMenuScreen.showLogHEapSize) {
				Log.i("-", "loaded smoke");
				Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			    }
				smoke2[0] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr1));
				smoke2[1] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr2));
				smoke2[2] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr3));
				smoke2[3] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr4));
				smoke2[4] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr5));
				smoke2[5] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr6));
				smoke2[6] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr7));
				smoke2[7] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr8));
				smoke2[8] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr9));
				smoke2[9] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr10));
				smoke2[10] = loadBitmap(
						res.getDrawable(R.drawable.smoke_2_fr11));
				
				    if (MainMenuScreen.showLogHEapSize) {
					Log.i("-", "loaded smoke2");
					Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
				    }


						// The order of the indices matters to readers of this array: 0 to 7 are
						// the animation frames and 8 to 11 are the static front and back layers.
						launcher_cannon[0] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_1));
						launcher_cannon[1] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_2));
						launcher_cannon[2] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_3));
						launcher_cannon[3] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_4));
						launcher_cannon[4] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_5));
						launcher_cannon[5] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_6));
						launcher_cannon[6] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_7));
						launcher_cannon[7] = loadBitmap(
								res.getDrawable(R.drawable.cannon_fr_8));
						// Slots 8 to 11 alternate front and back: bamboo at 8 and 9, cannon at 10
						// and 11.
						launcher_cannon[8] = loadBitmap(
								res.getDrawable(R.drawable.front_bamboo));
						launcher_cannon[9] = loadBitmap(
								res.getDrawable(R.drawable.back_bamboo));
						launcher_cannon[10] = loadBitmap(
								res.getDrawable(R.drawable.front_cannon));
						launcher_cannon[11] = loadBitmap(
								res.getDrawable(R.drawable.back_cannon));
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded launcher_cannon");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }

						// The eighteen charge frames take indices 0 to 17, with charge_01 at 0 and
						// charge_18 at 17.
						launcher_papa_punk[0] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_01));
						launcher_papa_punk[1] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_02));
						launcher_papa_punk[2] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_03));
						launcher_papa_punk[3] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_04));
						launcher_papa_punk[4] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_05));
						launcher_papa_punk[5] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_06));
						launcher_papa_punk[6] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_07));
						launcher_papa_punk[7] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_08));
						launcher_papa_punk[8] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_09));
						launcher_papa_punk[9] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_10));
						launcher_papa_punk[10] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_11));
						launcher_papa_punk[11] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_12));
						launcher_papa_punk[12] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_13));
						launcher_papa_punk[13] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_14));
						launcher_papa_punk[14] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_15));
						launcher_papa_punk[15] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_16));
						launcher_papa_punk[16] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_17));
						launcher_papa_punk[17] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_charge_18));
						// shares the first frame's bitmap; recycleBitmaps() skips this slot
						launcher_papa_punk[18] = launcher_papa_punk[0] ;
						
						
						// The hand frames start at index 19 because slot 18 is taken by the alias
						// above. hand_01 is at 19 and hand_07 at 25.
						launcher_papa_punk[19] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_01));
						launcher_papa_punk[20] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_02));
						launcher_papa_punk[21] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_03));
						launcher_papa_punk[22] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_04));
						launcher_papa_punk[23] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_05));
						launcher_papa_punk[24] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_06));
						launcher_papa_punk[25] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_hand_07));
						
						// The head frames follow at 26 to 32, so head_0k sits at index 25 plus k.
						// For example, head_04 is at 29.
						launcher_papa_punk[26] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_01));
						launcher_papa_punk[27] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_02));
						launcher_papa_punk[28] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_03));
						launcher_papa_punk[29] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_04));
						launcher_papa_punk[30] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_05));
						launcher_papa_punk[31] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_06));
						launcher_papa_punk[32] = loadBitmap(
								res.getDrawable(R.drawable.punk_papa_panda_head_07));
						
						
	
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded LAUNCHER_PAPA");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
						
						// Seven distinct ghost frames fill slots 0 to 6. Slot 7 renders
						// ghost_panda7 again as its own bitmap.
						pandaGhost[0] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda1));
						pandaGhost[1] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda2));
						pandaGhost[2] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda3));
						pandaGhost[3] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda4));
						pandaGhost[4] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda5));
						pandaGhost[5] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda6));
						pandaGhost[6] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda7));
					    pandaGhost[7] = loadBitmap(
							res.getDrawable(R.drawable.ghost_panda7));
					    if (MainMenuScreen.showLogHEapSize) {
						Log.i("-", "loaded pandaGhost");
						Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
					    }
						
						// All eight slots render the same ghost_panda_mini drawable. Each slot is
						// still its own bitmap, so the recycle loop can free each one safely.
						pandaGhostMini[0] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[1] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[2] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[3] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[4] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[5] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
						pandaGhostMini[6] = loadBitmap(
								res.getDrawable(R.drawable.ghost_panda_mini));
				        pandaGhostMini[7] = loadBitmap(
					            res.getDrawable(R.drawable.ghost_panda_mini));
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded pandaGhostMini");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						}	
						
						// Slot k holds the panda_super frame with suffix k plus 1, for k from 0 to
						// 7.
						pandaSuper[0] = loadBitmap(
								res.getDrawable(R.drawable.panda_super1));
						pandaSuper[1] = loadBitmap(
								res.getDrawable(R.drawable.panda_super2));
						pandaSuper[2] = loadBitmap(
								res.getDrawable(R.drawable.panda_super3));
						pandaSuper[3] = loadBitmap(
								res.getDrawable(R.drawable.panda_super4));
						pandaSuper[4] = loadBitmap(
								res.getDrawable(R.drawable.panda_super5));
						pandaSuper[5] = loadBitmap(
								res.getDrawable(R.drawable.panda_super6));
						pandaSuper[6] = loadBitmap(
								res.getDrawable(R.drawable.panda_super7));
						pandaSuper[7] = loadBitmap(
								res.getDrawable(R.drawable.panda_super8));
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded pandaSuper");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
						
						// The pandaKamikaze set is loaded from the ddron1 to ddron8 drawables, in
						// order.
						pandaKamikaze[0] = loadBitmap(
								res.getDrawable(R.drawable.ddron1));
						pandaKamikaze[1] = loadBitmap(
								res.getDrawable(R.drawable.ddron2));
						pandaKamikaze[2] = loadBitmap(
								res.getDrawable(R.drawable.ddron3));
						pandaKamikaze[3] = loadBitmap(
								res.getDrawable(R.drawable.ddron4));
						pandaKamikaze[4] = loadBitmap(
								res.getDrawable(R.drawable.ddron5));
						pandaKamikaze[5] = loadBitmap(
								res.getDrawable(R.drawable.ddron6));
						pandaKamikaze[6] = loadBitmap(
								res.getDrawable(R.drawable.ddron7));
						pandaKamikaze[7] = loadBitmap(
								res.getDrawable(R.drawable.ddron8));
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded pandaKamikadze");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
							
						// The pandaNormal set is loaded from the adron1 to adron8 drawables, in
						// order.
						pandaNormal[0] = loadBitmap(
								res.getDrawable(R.drawable.adron1));
						pandaNormal[1] = loadBitmap(
								res.getDrawable(R.drawable.adron2));
						pandaNormal[2] = loadBitmap(
								res.getDrawable(R.drawable.adron3));
						pandaNormal[3] = loadBitmap(
								res.getDrawable(R.drawable.adron4));
						pandaNormal[4] = loadBitmap(
								res.getDrawable(R.drawable.adron5));
						pandaNormal[5] = loadBitmap(
								res.getDrawable(R.drawable.adron6));
						pandaNormal[6] = loadBitmap(
								res.getDrawable(R.drawable.adron7));
						pandaNormal[7] = loadBitmap(
								res.getDrawable(R.drawable.adron8));
									
						
						    if (MainMenuScreen.showLogHEapSize) {
						Log.i("-", "loaded pandaNormal");
						Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
						// Six star frames fill indices 0 to 5 in frame order.
						stars[0] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr1));
						stars[1] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr2));
						stars[2] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr3));
						stars[3] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr4));
						stars[4] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr5));
						stars[5] = loadBitmap(
								res.getDrawable(R.drawable.stars_fr6));
									
						    if (MainMenuScreen.showLogHEapSize) {
						Log.i("-", "loaded stars");
						Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
						
						// The order of points values rises with the index. Code that indexes this
						// array must use the same order, or it will show the wrong value.
						points[0] = loadBitmap(
								res.getDrawable(R.drawable.points_50));
						points[1] = loadBitmap(
								res.getDrawable(R.drawable.points_100));
						points[2] = loadBitmap(
								res.getDrawable(R.drawable.points_200));
						points[3] = loadBitmap(
								res.getDrawable(R.drawable.points_300));
						points[4] = loadBitmap(
								res.getDrawable(R.drawable.points_400));
						points[5] = loadBitmap(
								res.getDrawable(R.drawable.points_1000));
						points[6] = loadBitmap(
								res.getDrawable(R.drawable.points_2000));
						points[7] = loadBitmap(
								res.getDrawable(R.drawable.points_3000));
						points[8] = loadBitmap(
								res.getDrawable(R.drawable.points_5000));
									
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded points");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }
						
						
						
						// clayDestroy is filled here, but recycleBitmaps has no loop for it.
						clayDestroy[0] = loadBitmap(
								res.getDrawable(R.drawable.clay_crush_circle));
						clayDestroy[1] = loadBitmap(
								res.getDrawable(R.drawable.clay_crush_blue));
						clayDestroy[2] = loadBitmap(
								res.getDrawable(R.drawable.clay_crush_red));
						clayDestroy[3] = loadBitmap(
								res.getDrawable(R.drawable.clay_crush_green));
						
						
						//windFlag
						
						windFlag[0] = loadBitmap(
								res.getDrawable(R.drawable.left3_wind0001));
						// Together with slot 0 above, each left group takes four frames: left3 at
						// 0 to 3, left2 at 4 to 7, left1 at 8 to 11. zero_wind sits at 12, and the
						// right groups rise from 13: right1 at 13 to 16, right2 at 17 to 20,
						// right3 at 21 to 24. For example, right2 frame 3 lands at 17 + 2 = 19.
						windFlag[1] = loadBitmap(
								res.getDrawable(R.drawable.left3_wind0002));
						windFlag[2] = loadBitmap(
								res.getDrawable(R.drawable.left3_wind0003));
						windFlag[3] = loadBitmap(
								res.getDrawable(R.drawable.left3_wind0004));
						windFlag[4] = loadBitmap(
								res.getDrawable(R.drawable.left2_wind0001));
						windFlag[5] = loadBitmap(
								res.getDrawable(R.drawable.left2_wind0002));
						windFlag[6] = loadBitmap(
								res.getDrawable(R.drawable.left2_wind0003));
						windFlag[7] = loadBitmap(
								res.getDrawable(R.drawable.left2_wind0004));
						windFlag[8] = loadBitmap(
								res.getDrawable(R.drawable.left1_wind0001));
						windFlag[9] = loadBitmap(
								res.getDrawable(R.drawable.left1_wind0002));
						windFlag[10] = loadBitmap(
								res.getDrawable(R.drawable.left1_wind0003));
						windFlag[11] = loadBitmap(
								res.getDrawable(R.drawable.left1_wind0004));
						windFlag[12] = loadBitmap(
								res.getDrawable(R.drawable.zero_wind));
						windFlag[13] = loadBitmap(
								res.getDrawable(R.drawable.right1_wind0001));
						windFlag[14] = loadBitmap(
								res.getDrawable(R.drawable.right1_wind0002));
						windFlag[15] = loadBitmap(
								res.getDrawable(R.drawable.right1_wind0003));
						windFlag[16] = loadBitmap(
								res.getDrawable(R.drawable.right1_wind0004));
						windFlag[17] = loadBitmap(
								res.getDrawable(R.drawable.right2_wind0001));
						windFlag[18] = loadBitmap(
								res.getDrawable(R.drawable.right2_wind0002));
						windFlag[19] = loadBitmap(
								res.getDrawable(R.drawable.right2_wind0003));
						windFlag[20] = loadBitmap(
								res.getDrawable(R.drawable.right2_wind0004));
						windFlag[21] = loadBitmap(
								res.getDrawable(R.drawable.right3_wind0001));
						windFlag[22] = loadBitmap(
								res.getDrawable(R.drawable.right3_wind0002));
						windFlag[23] = loadBitmap(
								res.getDrawable(R.drawable.right3_wind0003));
						windFlag[24] = loadBitmap(
								res.getDrawable(R.drawable.right3_wind0004));
						
												
			    // Digit images load in numeric order, so digits[d] is the image for d.
			    digits[0] = loadBitmap(
			        res.getDrawable(R.drawable.digit0));
			    digits[1] = loadBitmap(
			        res.getDrawable(R.drawable.digit1));
			    digits[2] = loadBitmap(
			        res.getDrawable(R.drawable.digit2));
			    digits[3] = loadBitmap(
			        res.getDrawable(R.drawable.digit3));
			    digits[4] = loadBitmap(
			        res.getDrawable(R.drawable.digit4));
			    digits[5] = loadBitmap(
			        res.getDrawable(R.drawable.digit5));
			    digits[6] = loadBitmap(
			        res.getDrawable(R.drawable.digit6));
			    digits[7] = loadBitmap(
			        res.getDrawable(R.drawable.digit7));
			    digits[8] = loadBitmap(
			        res.getDrawable(R.drawable.digit8));
			    digits[9] = loadBitmap(
			        res.getDrawable(R.drawable.digit9));
			        
			    // Only the first two score slots are assigned.
			    score[0]=loadBitmap(
			        res.getDrawable(R.drawable.high_score));
			    score[1]=loadBitmap(
			        res.getDrawable(R.drawable.score));			    
						
						    if (MainMenuScreen.showLogHEapSize) {
							Log.i("-", "loaded windFlag");
							Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
						    }

						// Single bitmaps for the end-of-level screen. Each has its own field and
						// its own null-checked recycle call.
						endlevelRestart = loadBitmap(
								res.getDrawable(R.drawable.endlevel_restart_off));
						endlevelPapirus = loadBitmap(
								res.getDrawable(R.drawable.endlevel_papirus));
						endlevelNext = loadBitmap(
								res.getDrawable(R.drawable.endlevel_next));
						endlevelNextOff= loadBitmap(
								res.getDrawable(R.drawable.endlevel_next_off));
						endlevelExit= loadBitmap(
								res.getDrawable(R.drawable.endlevel_exit_off));
						endlevelStatisticsOff = loadBitmap(
								res.getDrawable(R.drawable.endlevel_statistics_n));
						endlevelStatistics = loadBitmap(
								res.getDrawable(R.drawable.endlevel_statistics_off));
						
						// Single bitmaps for the pause screen, each freed by its own recycle call.
						pauseButton = loadBitmap(res.getDrawable(R.drawable.pause_button));														
						pauseSelectLevel = loadBitmap(
								res.getDrawable(R.drawable.pause_select_level_off));
						pauseRestart = loadBitmap(
								res.getDrawable(R.drawable.pause_restart_off));
						pausePause = loadBitmap(
								res.getDrawable(R.drawable.pause_pause));
						pauseMainMenu = loadBitmap(
								res.getDrawable(R.drawable.pause_main_menu_off));
						pauseBack= loadBitmap(
								res.getDrawable(R.drawable.pause_back_off));
						pauseSoundOn = loadBitmap(
								res.getDrawable(R.drawable.pause_volume_on));
						pauseSoundOff = loadBitmap(
								res.getDrawable(R.drawable.pause_volume_off));
						pauseBottom = loadBitmap(
								res.getDrawable(R.drawable.pause_bottom_christmas));
						pauseTop = loadBitmap(
								res.getDrawable(R.drawable.pause_top_christmas));
            					
			if (MainMenuScreen.showLogHEapSize) {
					Log.i("-", "loaded pause and end menu");
					Log.i("-", ""+String.valueOf(MainMenuScreen.vr.getExternalBytesAllocated()));
			}
						
			// The medal images are the last group loaded before isInited is set.
			medalGold= loadBitmap(
				res.getDrawable(R.drawable.level_failed_medals_gold));			   
            medalSilver= loadBitmap(
				res.getDrawable(R.drawable.level_failed_medals_silver));			   				
            medalBronze= loadBitmap(
				res.getDrawable(R.drawable.level_failed_medals_bronz));			   				
            medalOff= loadBitmap(
				res.getDrawable(R.drawable.level_failed_medals_off));			   				
						
	    // This line is reached only if every load above returned without throwing.
	    isInited = true;					
	}
	/**
	 * The flag is cleared first, so code that checks isInited stops treating the textures as ready
	 * before any bitmap is recycled. The null checks let this run even when initResources never
	 * ran, or stopped partway. The arrays keep their references to recycled bitmaps, except slot
	 * 18 of launcher_papa_punk, which is set to null.
	 */
	public static void recycleBitmaps(){
	    isInited = false;	    
		
		// Each loop frees the slots of one array. A slot filled only by an earlier initResources
		// call is skipped if it is null.
		for (int i=0;i<effects.length;i++){
			if (effects[i]!=null) effects[i].recycle();
		}
		
		for (int i=0;i<bombeffect.length;i++){
			if (bombeffect[i]!=null) bombeffect[i].recycle();
		}
		
		for (int i=0;i<timer.length;i++){
			if (timer[i]!=null) timer[i].recycle();
		}
		
		for (int i=0;i<ninjanormal.length;i++){
			if (ninjanormal[i]!=null) ninjanormal[i].recycle();
		}
		
		for (int i=0;i<ninjastrong.length;i++){
			if (ninjastrong[i]!=null) ninjastrong[i].recycle();
		}
		
		for (int i=0;i<ninjareinforced.length;i++){
			if (ninjareinforced[i]!=null) ninjareinforced[i].recycle();
		}
		
		for (int i=0;i<explotion.length;i++){
			if (explotion[i]!=null) explotion[i].recycle();
		}
		
		for (int i=0;i<smoke.length;i++){
			if (smoke[i]!=null) smoke[i].recycle();
		}
		
		for (int i=0;i<smoke2.length;i++){
			if (smoke2[i]!=null) smoke2[i].recycle();
		}
		
		for (int i=0;i<launcher_cannon.length;i++){
			if (launcher_cannon[i]!=null) launcher_cannon[i].recycle();
		}
		
		// launcher_papa_punk needs special handling because two of its slots point to the same
		// bitmap.
		for (int i=0;i<launcher_papa_punk.length;i++){
			// Slot 0 is recycled when i is 0, and slot 18 refers to that same bitmap. So at i = 18
			// the reference is only cleared to null instead of being recycled a second time.
			if (i!=18) {
			    if (launcher_papa_punk[i]!=null) launcher_papa_punk[i].recycle();
			} else launcher_papa_punk[i] = null;
		}
		
		for (int i=0;i<pandaGhost.length;i++){
			if (pandaGhost[i]!=null) pandaGhost[i].recycle();
		}
		
		for (int i=0;i<pandaGhostMini.length;i++){
			if (pandaGhostMini[i]!=null) pandaGhostMini[i].recycle();
		}
		
		for (int i=0;i<pandaSuper.length;i++){
			if (pandaSuper[i]!=null) pandaSuper[i].recycle();
		}
		
		for (int i=0;i<pandaKamikaze.length;i++){
			if (pandaKamikaze[i]!=null) pandaKamikaze[i].recycle();
		}
		
		for (int i=0;i<pandaNormal.length;i++){
			if (pandaNormal[i]!=null) pandaNormal[i].recycle();
		}
		for (int i=0;i<stars.length;i++){
			if (stars[i]!=null) stars[i].recycle();
		}
		for (int i=0;i<points.length;i++){
			if (points[i]!=null) points[i].recycle();
		}
		
		for (int i=0;i<windFlag.length;i++){
			if (windFlag[i]!=null) windFlag[i].recycle();
		}
		for (int i=0;i<score.length;i++){
			if (score[i]!=null) score[i].recycle();
		}
		
		for (int i=0;i<digits.length;i++){
			if (digits[i]!=null) digits[i].recycle();
		}
		
				// The single bitmaps are freed one by one, each behind a null check, because none
				// of them live in an array.
				if (endlevelRestart!=null) endlevelRestart.recycle();
				if (endlevelPapirus!=null) endlevelPapirus.recycle();
				if (endlevelNext!=null) endlevelNext.recycle();
		       	if (endlevelNextOff!=null) endlevelNextOff.recycle();
		       	if (endlevelExit!=null) endlevelExit.recycle();
		       	if (endlevelStatisticsOff!=null) endlevelStatisticsOff.recycle();
		       	if (endlevelStatistics!=null) endlevelStatistics.recycle();
		       	if (pauseButton!=null) pauseButton.recycle();
		       	if (pauseSelectLevel!=null) pauseSelectLevel.recycle();
		       	if (pauseRestart!=null) pauseRestart.recycle();
		       	if (pausePause!=null) pausePause.recycle();
		       	if (pauseMainMenu!=null) pauseMainMenu.recycle();
		       	if (pauseBack!=null) pauseBack.recycle();
		       	if (pauseSoundOn!=null) pauseSoundOn.recycle();
		       	if (pauseSoundOff!=null) pauseSoundOff.recycle();
		       	if (pauseBottom!=null) pauseBottom.recycle();
		       	if (pauseTop!=null) pauseTop.recycle();
		       	if (medalGold!=null) medalGold.recycle();
	       		if (medalSilver!=null) medalSilver.recycle();
	       		if (medalBronze!=null) medalBronze.recycle();
	       		if (medalOff!=null) medalOff.recycle();
	}
	 /**
	  * Decodes a new bitmap for the name at index id every time it is called. The result is not
	  * stored in any field, so recycleBitmaps never frees it and the caller owns it. id must be 0
	  * to 264, or the array access throws. The -1 returned by getBitmapIdByName for an unknown
	  * name throws here as well.
	  */
	 public static Bitmap getBitmapById(int id) {
      // Resolves the name through getIdentifier, limited to drawable resources in the
      // com.zaldaren.pandasxmas package. It then decodes that resource with the Resources stored
      // by initResources.
      return BitmapFactory.decodeResource(res,
          res.getIdentifier(names[id], "drawable", "com.zaldaren.pandasxmas")
          );
  }

  /**
   * Scans linearly from index 0, so the lowest index wins when a name appears twice. For example,
   * "clay_circle_blue1" is stored at 205 and at 211, and this returns 205.
   */
  public static int getBitmapIdByName(String name) {
	  for(int i=0;i<BITMAP_COUNT;i++) {
		  // The comparison is called on the table entry, which is never null, so a null name is
		  // matched against nothing and the method falls through to -1.
		  if (names[i].equals(name)) {
			  return i;
		  }
	  }
	  // -1 marks a name that is not in the table. Callers must check for it before passing the
	  // value to getBitmapById.
	  return -1;
  }
	
	static {
		// Runs once when the class loads, before any method is called. It fills all 265 indices,
		// so names[i].equals never meets a null. Several names occur twice, for example the clay
		// circle colour names at 205 to 210 and again at 211 to 216. Lookups by name always return
		// the first of the two.
		names[0] = "back";
		names[1] = "back5";
		names[2] = "back2";
		names[3] = "adron1";
		names[4] = "adron2";
		names[5] = "adron3";
		names[6] = "adron4";
		names[7] = "adron5";
		names[8] = "adron6";
		names[9] = "adron7";
		names[10] = "bdron1";
		names[11] = "bdron2";
		names[12] = "bdron3";
		names[13] = "bdron4";
		names[14] = "bdron5";
		names[15] = "bdron6";
		names[16] = "bdron7";
		names[17] = "cdron1";
		names[18] = "cdron2";
		names[19] = "cdron3";
		names[20] = "cdron4";
		names[21] = "cdron5";
		names[22] = "cdron6";
		names[23] = "cdron7";
		names[24] = "frame1";
		names[25] = "frame2";
		names[26] = "frame3";
		names[27] = "frame4";
		names[28] = "frame5";
		names[29] = "frame6";
		names[30] = "frame7";
		names[31] = "frame8";
		names[32] = "frame9";
		names[33] = "frame10";
		names[34] = "frame11";
		names[35] = "frame12";
		names[36] = "frame13";
		names[37] = "frame14";
		names[38] = "frame15";
		names[39] = "layerFront1";
		names[40] = "layerMiddle1";
		names[41] = "layerFar1";
		names[42] = "layer1";
		names[43] = "layer2";
		names[44] = "layer3";
		names[45] = "materialone";
		names[46] = "materialtwo";
		names[47] = "materialthree";
		names[48] = "materialfour";
		names[49] = "materialnull";
		names[50] = "materil";
		names[51] = "effect_explosion_big01";
		names[52] = "effect_explosion_big02";
		names[53] = "effect_explosion_big03";
		names[54] = "effect_explosion_big04";
		names[55] = "effect_explosion_big05";
		names[56] = "effect_explosion_big06";
		names[57] = "effect_explosion_big07";
		names[58] = "effect_explosion_big08";
		names[59] = "effect_explosion_big09";
		names[60] = "ninjanormal1";
		names[61] = "ninjanormal2";
		names[62] = "ninjanormal3";
		names[63] = "ninjanormal4";
		names[64] = "brick_rect1";
		names[65] = "brick_rect2";
		names[66] = "brick_square1";
		names[67] = "brick_square2";
		names[68] = "clay_circle1";
		names[69] = "clay_circle2";
		names[70] = "clay_long1";
		names[71] = "clay_long2";
		names[72] = "clay_middle1";
		names[73] = "clay_middle2";
		names[74] = "clay_rect1";
		names[75] = "clay_rect2";
		names[76] = "clay_short1";
		names[77] = "clay_short2";
		names[78] = "clay_square1";
		names[79] = "clay_square2";
		names[80] = "clay_triangle_left1";
		names[81] = "clay_triangle_left2";
		names[82] = "clay_triangle_right1";
		names[83] = "clay_triangle_right2";
		names[84] = "clay_window1";
		names[85] = "clay_window2";
		names[86] = "glass_circle1";
		names[87] = "glass_circle2";
		names[88] = "glass_long1";
		names[89] = "glass_long2";
		names[90] = "glass_middle1";
		names[91] = "glass_middle2";
		names[92] = "glass_rect1";
		names[93] = "glass_rect2";
		names[94] = "glass_short1";
		names[95] = "glass_short2";
		names[96] = "glass_square1";
		names[97] = "glass_square2";
		names[98] = "glass_triangle_left1";
		names[99] = "glass_triangle_left2";
		names[100] = "glass_triangle_right1";
		names[101] = "glass_triangle_right2";
		names[102] = "glass_window1";
		names[103] = "glass_window2";
		names[104] = "metal_circle1";
		names[105] = "metal_circl";
		names[106] = "metal_long1";
		names[107] = "metal_g2";
		names[108] = "metal_middle1";
		names[109] = "metal_mid2";
		names[110] = "metal_rect1";
		names[111] = "metal_rt2";
		names[112] = "metal_short1";
		names[113] = "metal_sh2";
		names[114] = "metal_square1";
		names[115] = "metal_squ2";
		names[116] = "metal_triangle_left1";
		names[117] = "metal_triangle_l2";
		names[118] = "metal_triangle_right1";
		names[119] = "metal_triangle_rit2";
		names[120] = "metal_window1";
		names[121] = "metal_winw2";
		names[122] = "rubber_circle1";
		names[123] = "rubber_ccle2";
		names[124] = "rubber_long1";
		names[125] = "rubber_lg2";
		names[126] = "rubber_middle1";
		names[127] = "rubber_midl";
		names[128] = "rubber_rect1";
		names[129] = "rubber_rt2";
		names[130] = "rubber_short1";
		names[131] = "rubber_sho";
		names[132] = "rubber_square1";
		names[133] = "rubber_squ";
		names[134] = "rubber_triangle_left1";
		names[135] = "rubber_triangft2";
		names[136] = "rubber_triangle_right1";
		names[137] = "rubber_trianght2";
		names[138] = "rubber_window1";
		names[139] = "rubber_win";
		names[140] = "stone_circle1";
		names[141] = "stone_circle2";
		names[142] = "stone_long1";
		names[143] = "stone_long2";
		names[144] = "stone_middle1";
		names[145] = "stone_middle2";
		names[146] = "stone_rect1";
		names[147] = "stone_rect2";
		names[148] = "stone_short1";
		names[149] = "stone_short2";
		names[150] = "stone_square1";
		names[151] = "stone_square2";
		names[152] = "stone_triangle_left1";
		names[153] = "stone_triangle_left2";
		names[154] = "stone_triangle_right1";
		names[155] = "stone_triangle_right2";
		names[156] = "stone_window1";
		names[157] = "stone_window2";
		names[158] = "wood_long1";
		names[159] = "wood_long2";
		names[160] = "wood_middle1";
		names[161] = "wood_middle2";
		names[162] = "wood_rect1";
		names[163] = "wood_rect2";
		names[164] = "wood_short1";
		names[165] = "wood_short2";
		names[166] = "wood_square1";
		names[167] = "wood_square2";
		names[168] = "wood_triangle_left1";
		names[169] = "wood_triangle_left2";
		names[170] = "wood_triangle_right1";
		names[171] = "wood_triangle_right2";
		names[172] = "wood_window1";
		names[173] = "wood_window2";
		names[174] = "box_gift";
		names[175] = "ninjareinforced1";
		names[176] = "ninjareinforced2";
		names[177] = "ninjareinforced3";
		names[178] = "ninjareinforced4";
		names[179] = "ninjastrong1";
		names[180] = "ninjastrong2";
		names[181] = "ninjastrong3";
		names[182] = "ninjastrong4";
		names[183] = "texture1";
		names[184] = "ddron1";
		names[185] = "ddron2";
		names[186] = "ddron3";
		names[187] = "ddron4";
		names[188] = "ddron5";
		names[189] = "ddron6";
		names[190] = "gift";
		names[191] = "brick_long1";
		names[192] = "brick_long2";
		names[193] = "brick_middle1";
		names[194] = "brick_middle2";
		names[195] = "brick_triangle_right1";
		names[196] = "brick_triangle_right2";
		names[197] = "brick_triangle_left1";
		names[198] = "brick_triangle_left2";
		names[199] = "brick_short1";
		names[200] = "brick_short2";
		names[201] = "brick_window1";
		names[202] = "brick_window2";
		names[203] = "wood_circle1";
		names[204] = "wood_circle2";
		names[205] = "clay_circle_blue1";
		names[206] = "clay_circle_blue2";
		names[207] = "clay_circle_green1";
		names[208] = "clay_circle_green2";
		names[209] = "clay_circle_red1";
		names[210] = "clay_circle_red2";
		names[211] = "clay_circle_blue1";
		names[212] = "clay_circle_blue2";
		names[213] = "clay_circle_green1";
		names[214] = "clay_circle_green2";
		names[215] = "clay_circle_red1";
		names[216] = "clay_circle_red2";
		names[217] = "clay_long_blue1";
		names[218] = "clay_long_blue2";
		names[219] = "clay_long_green1";
		names[220] = "clay_long_green2";
		names[221] = "clay_long_red1";
		names[222] = "clay_long_red2";
		names[223] = "clay_middle_blue1";
		names[224] = "clay_middle_blue2";
		names[225] = "clay_middle_green1";
		names[226] = "clay_middle_green2";
		names[227] = "clay_middle_red1";
		names[228] = "clay_middle_red2";
		names[229] = "clay_rect_blue1";
		names[230] = "clay_rect_blue2";
		names[231] = "clay_rect_green1";
		names[232] = "clay_rect_green2";
		names[233] = "clay_rect_red1";
		names[234] = "clay_rect_red2";
		names[235] = "clay_short_blue1";
		names[236] = "clay_short_blue2";
		names[237] = "clay_short_green1";
		names[238] = "clay_short_green2";
		names[239] = "clay_short_red1";
		names[240] = "clay_short_red2";
		names[241] = "clay_square_blue1";
		names[242] = "clay_square_blue2";
		names[243] = "clay_square_green1";
		names[244] = "clay_square_green2";
		names[245] = "clay_square_red1";
		names[246] = "clay_square_red2";
		names[247] = "clay_triangle_left_blue1";
		names[248] = "clay_triangle_left_blue2";
		names[249] = "clay_triangle_left_green1";
		names[250] = "clay_triangle_left_green2";
		names[251] = "clay_triangle_left_red1";
		names[252] = "clay_triangle_left_red2";
		names[253] = "clay_triangle_right_blue1";
		names[254] = "clay_triangle_right_blue2";
		names[255] = "clay_triangle_right_green1";
		names[256] = "clay_triangle_right_green2";
		names[257] = "clay_triangle_right_red1";
		names[258] = "clay_triangle_right_red2";
		names[259] = "clay_window_blue1";
		names[260] = "clay_window_blue2";
		names[261] = "clay_window_green1";
		names[262] = "clay_window_green2";
		names[263] = "clay_window_red1";
		names[264] = "clay_window_red2";

	}
  /**
   * Scratch state shared by every loadBitmap call and overwritten on each one. After
   * initResources, bitmap still refers to the last image loaded, medalOff.
   */
  private static Bitmap bitmap;
  private static int width;
  private static int height;
  private static Canvas canvas;

	/**
	 * Draws the drawable at its intrinsic pixel size onto a new, empty bitmap of the requested
	 * config, then returns that bitmap. Every call allocates a new bitmap, even for the same
	 * drawable.
	 */
	public static Bitmap loadBitmap(Drawable sprite,
			Bitmap.Config bitmapConfig) {
		// A drawable with no intrinsic size reports -1 here. Bitmap.createBitmap then throws
		// IllegalArgumentException, because it rejects a width or height of zero or less.
		width = sprite.getIntrinsicWidth();
		height = sprite.getIntrinsicHeight();

		// The new bitmap starts fully transparent under ARGB_8888, so any transparent pixels in
		// the drawable stay transparent.
		bitmap = Bitmap.createBitmap(width, height, bitmapConfig);
		// The canvas writes straight into the new bitmap's pixels, so the draw call below fills
		// the returned bitmap.
		canvas = new Canvas(bitmap);

		// A Drawable draws only inside its bounds. Without this call the bounds stay empty,
		// nothing would be drawn, and the bitmap would remain blank.
		sprite.setBounds(0, 0, width, height);
		sprite.draw(canvas);

		// The same object stays referenced by the static bitmap field until the next call replaces
		// it.
		return bitmap;
	}

    /**
     * Every load in initResources goes through this overload, so each stored bitmap uses
     * DEFAULT_BITMAP_CONFIG.
     */
    public static Bitmap loadBitmap(Drawable sprite) {
        return loadBitmap(sprite, DEFAULT_BITMAP_CONFIG);
    }
}
