package com.zaldaren.pandasxmas.obstacles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Camera;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.SoundSystem;
import com.zaldaren.pandasxmas.SpecialEffect;
import com.zaldaren.pandasxmas.Textures;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;

import java.util.ArrayList;

/**
 * br
 *   класс, описывающий поведение ядра бомбы
 *  br
 *
 */
public class ObstacleBomb extends Obstacle{
	
	public ObstacleBomb()
	  {
	        // With score and durability both 0 and damage left at 0, Obstacle.update never awards
	        // points for a bomb.
	        isPlayerPenetratable=true;
	        fixedRotation=true;
	        score=0;
	        durability=0;
	  }
	
	/**
	 * br
	 *   событие коллизии ядра бомбы 
	 *  br
	 *
	 * @param box2 физический объект, с которым произошла коллизия
	 * @param Force сила столкновения
	 */
	@Override
        public void OnCollision(PhysicalGameObject box2,float Force) {
            // Ninjas and any obstacle that is not a bomb are destroyed together with the bomb.
            // Bombs never destroy each other, landscape destroys only the bomb, and a panda has no
            // effect.
            if (box2.typeDinamicalObjects.equals(TypeDinamicalObjects.NINJAS))	{
                    ability(box2);
            }
            if (box2.typeDinamicalObjects.equals(TypeDinamicalObjects.OBSTACLE))	{
                    if (!(box2 instanceof ObstacleBomb))  ability(box2);
            }
			if (box2.typeDinamicalObjects.equals(TypeDinamicalObjects.PANDA))	{
			}
			if (box2.typeDinamicalObjects.equals(TypeDinamicalObjects.LANDSCAPE))	{
	            onDestroy=true;
			}

		}

	@Override
	/**
	 * br
	 *   отрисовка ядра бомбы на экране
	 *  br
	 *
	 * @param canvas канвас для помещения в него результата отрисовки
	 * @param paint класс-описатель для отрисовки
	 */
	public void draw(Canvas canvas,Paint paint)
	    {
	        float a=Box2d.getAngle(box2dId);
	        float x=Box2d.getX(box2dId);
	        float y=Box2d.getY(box2dId);
	                canvas.save();

	        // The int cast skips rotation for angles under one whole degree, so 0.9 degrees draws
	        // unrotated.
	        if ((int)(180*a/(float)Math.PI)!=0) canvas.rotate((180*a/(float)Math.PI), x*100.0f + Camera.currentPosition3.x , y*100.0f- Camera.currentPosition.y);

	        // Offsetting by radius centres the bitmap on the body; with radius 5 the bitmap's
	        // corner is 5 pixels up and left of the centre.
	        canvas.drawBitmap(frames[0], (x*100.0f) - radius + Camera.currentPosition3.x , (y*100.0f) - radius - Camera.currentPosition.y,paint);
	        	canvas.restore();
	    }

	@Override
	/**
	 * br
	 *   обновление действий ядра бомбы 
	 *  br
	 *
	 * @param dt прошедшее время
	 */
	public void update(long dt)
	    {
	        if (onDestroy)
	          {
	            SoundSystem.SOUND_ON_BRICK_DESTROY.play();
	            SpecialEffect.createSpecialBomb(this);
	            // Frames are not recycled here, since frames[0] is the shared Textures.effects[1]
	            // bitmap. Nulling the slot keeps other indexes in place.
	            Box2d.destroyGameObject(box2dId);
	            Box2d.level.physicalGameObjects.set(Box2d.level.physicalGameObjects.indexOf(this), null);

	        }
	        else {
	                if (Level.onPlay);
	        }
	        super.update(dt);
	    }

	
	/**
	 * br
	 *   ядро бомбы уничтожает попавший в нее box2d физический объект
	 *  br
	 *
	 * @param box2 физический объект, с которым произошла коллизия
	 */
	public void ability(PhysicalGameObject box2) {
            box2.onDestroy=true;
            onDestroy=true;
	}
	
	
    /**
	 * br
	 *   создание ядра бомбы  
	 *  br
	 *
	 * @param box объект, из центра которого создается ядро
	 * @param dx смещение по X
	 * @param dy смещение по Y
	 * @return box2dId созданного ядра
	 */
    public static int createObstacle(PhysicalGameObject box,int dx,int dy)
    {
            ObstacleBomb bomb=new ObstacleBomb();
            ArrayList<Point> points=new ArrayList<Point>();
            bomb.typeDinamicalObjects=TypeDinamicalObjects.OBSTACLE;
            bomb.isCircle=true;
            // Places the bomb at the centre of box in pixels, offset by dx and dy.
            points.add(new Point((int)(Box2d.getCenterX(box.box2dId)*100.0f+dx),(int)(Box2d.getCenterY(box.box2dId)*100.0f)+dy));
            bomb.radius=5f;
            bomb.frames= new Bitmap[1];
            bomb.nFrames=1;
            bomb.frames[0]=Textures.effects[1];
            bomb.setShape(points, false, false);
            Box2d.level.physicalGameObjects.add(bomb.box2dId,bomb);
            // The mass can only be read once setShape has created the body.
            bomb.mass=Box2d.getMass(bomb.box2dId);
            return bomb.box2dId;
    }
}
