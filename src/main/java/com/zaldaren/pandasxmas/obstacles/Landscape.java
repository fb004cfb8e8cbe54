/*
 * Builds the static ground bodies of a level and draws them. createLandscape turns four level-file
 * corners into a static quad and shifts every Y down by the background height minus 320. It picks
 * a tiled shader texture or a per-scenario bitmap depending on MainMenuScreen.versionSDK, then
 * stores the object in Box2d.level.physicalGameObjects at its box2dId. draw later reads that
 * body's position and angle back from Box2d, scales them by 100 to pixels and applies the camera
 * offset. createGroundBox adds an untextured strip along the bottom of the background.
 */
package com.zaldaren.pandasxmas.obstacles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.Log;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Camera;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.StaticShaderBitmapDrawable;
import com.zaldaren.pandasxmas.Textures;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;
import com.zaldaren.pandasxmas.activities.MainMenuScreen;
import com.zaldaren.pandasxmas.activities.SelectScenarios;

import java.util.ArrayList;

/**
 * br
 *  класс, описывающий поведение земли
 *  br
 *
 */
public class Landscape extends PhysicalGameObject{
 	/**
 	 * Tiled texture, set only on the versionSDK>3 path; the other path draws frames instead, so
 	 * image stays null there.
 	 */
 	StaticShaderBitmapDrawable image;

    @Override
    public void draw(Canvas canvas, Paint paint)
     {
        float a=Box2d.getAngle(box2dId);
        float x=Box2d.getX(box2dId);
        float y=Box2d.getY(box2dId);
        int  frame=getCurrentFrame();

        // save and restore bracket the rotation so it does not carry over to objects drawn
        // afterwards.
        canvas.save();

        // Box2d angles are radians and 180*a/π gives degrees, so a=π/2 turns the canvas 90 degrees
        // about the body's screen position.
        if (a!=0) canvas.rotate((180*a/(float)Math.PI), x*100.0f + Camera.currentPosition3.x , y*100.0f- Camera.currentPosition.y);

		if (MainMenuScreen.versionSDK>3)	{
				// Bounds span width by height from the body's screen position, with x offset by
				// currentPosition3.x and y by currentPosition.y.
				image.setBounds((int)(x*100.0f + Camera.currentPosition3.x), (int)(y*100.0f- Camera.currentPosition.y), (int)(x*100.0f + Camera.currentPosition3.x + width), (int)(y*100.0f- Camera.currentPosition.y+height));
				image.draw(canvas);			
		}else  canvas.drawBitmap(frames[frame], (x*100.0f) - radius+ Camera.currentPosition3.x , (y*100.0f) - radius - Camera.currentPosition.y,paint);
				if (MainMenuScreen.showLog) Log.i("-","landscape angle="+String.valueOf(a)+" dx="+String.valueOf((x*100.0f) - radius+Camera.currentPosition3.x)+" dy="+String.valueOf((y*100.0f) - radius - Camera.currentPosition.y));
        	canvas.restore();
    }

    public static void createLandscape(int X1,int Y1,int X2,int Y2,int X3,int Y3,int X4,int Y4, float angle) {
    if (MainMenuScreen.showLogLoadLevel) Log.i("-","createLandscape");
			// Level coordinates are laid out for a 320-pixel height; with a 480-pixel background
			// dy is 160, so Y1=100 becomes 260.
			int dy=Level.mBackgroundImage.getHeight()-320;
	        Landscape landscape=new Landscape();
	        landscape.nFrames=1;
	        landscape.typeDinamicalObjects=TypeDinamicalObjects.LANDSCAPE;
	        landscape.isStatic=true;
	        landscape.restitution=0.2f;
	        landscape.friction=0.9f;
	        landscape.angle=angle;
	      	ArrayList<Point> points = new ArrayList<Point>();
          points.add(new Point(X1,Y1+dy));
          points.add(new Point(X2,Y2+dy));
          points.add(new Point(X3,Y3+dy));
          points.add(new Point(X4,Y4+dy));
       
          if (MainMenuScreen.versionSDK>3){
								// Texture index is the scenario index plus one, the same number
								// the older path switches on.
								landscape.image= new StaticShaderBitmapDrawable(Textures.landsscapes[SelectScenarios.indexCurrentScenario+1]);
								landscape.image.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
								Rect r=new Rect(100,0,200,0);
								landscape.image.getPadding(r);
         }else {
         	    // Only scenarios 1 to 4 load a bitmap; any other value leaves the landscape
         	    // without frames.
         	    switch(SelectScenarios.indexCurrentScenario+1){
								case 1: landscape.loadImage("materialone",points); 	 break;
								case 2: landscape.loadImage("materialtwo",points);   break;
								case 3: landscape.loadImage("materialthree",points); break;
								case 4: landscape.loadImage("materialfour",points);  break;
						}
				}
	     landscape.setShape(points, false, false);
       // The object is stored at the list index equal to its box2dId, read after setShape has
       // built the body.
       Box2d.level.physicalGameObjects.add(landscape.box2dId,landscape);
	   	 if (MainMenuScreen.showLogLoadLevel)	Log.i("","i="+String.valueOf(Box2d.level.physicalGameObjects.size()-1)+" Landscape");
    }

    public static void createGroundBox() {
            // A plain PhysicalGameObject with nFrames 0, so it has no image of its own.
            PhysicalGameObject ground=new PhysicalGameObject();
            ground.typeDinamicalObjects=TypeDinamicalObjects.LANDSCAPE;
            ground.isStatic=true;
            ground.restitution=0.2f;
            ground.nFrames=0;
	        ArrayList<Point> points = new ArrayList<Point>();
            // A 3000-pixel-wide, 21-pixel-high strip ending at the background's bottom edge; no dy
            // shift is applied because the background height is used directly.
            points.add(new Point(0,Level.mBackgroundImage.getHeight()-21));
            points.add(new Point(3000,Level.mBackgroundImage.getHeight()-21));
            points.add(new Point(3000,Level.mBackgroundImage.getHeight()));
            points.add(new Point(0,Level.mBackgroundImage.getHeight()));
            ground.setShape(points, false, false);
            Box2d.level.physicalGameObjects.add(ground.box2dId,ground);
        float a=Box2d.getAngle(ground.box2dId);
        float x=Box2d.getX(ground.box2dId);
        float y=Box2d.getY(ground.box2dId);
        if (MainMenuScreen.showLog) Log.i("-","GroundBox angle="+String.valueOf(a)+" dx="+String.valueOf(x*100.0f)+" dy="+String.valueOf(y*100.0f));
    }
}
