package com.zaldaren.pandasxmas.obstacles;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.zaldaren.pandasxmas.Box2d;
import com.zaldaren.pandasxmas.Level;
import com.zaldaren.pandasxmas.PhysicalGameObject;
import com.zaldaren.pandasxmas.Point_system;
import com.zaldaren.pandasxmas.SpecialEffect;
import com.zaldaren.pandasxmas.TypeDinamicalObjects;
import com.zaldaren.pandasxmas.activities.MainMenuScreen;

/**
 * br
 *   класс, описывающий поведение Obstacle
 *  br
 *
 */
public class Obstacle extends PhysicalGameObject{
    public ObstacleTypes type;
    int score;
    int durability;		//прочность препятствий
    int damage;
    public float collisionForce=0;
    public boolean isCrushable=true;

    /**
	 * br
	 *   конструктор класса Obstacle 
	 *  br
	 *
	 */
    public Obstacle()
    {
          typeDinamicalObjects=TypeDinamicalObjects.OBSTACLE;
    }

    /**
     * Draws nothing; subclasses supply their own drawing.
     */
    @Override
    public void draw(Canvas canvas, Paint paint)
    {

    };

    @Override
    public void update(long dt)
     {
        // A destroyed obstacle is scored for all its remaining durability.
        if (onDestroy) durability=0;
        if (durability!=damage)	{
                // Clamping at zero caps the points at what durability was left, however hard the
                // last hit.
                if (durability<0) durability=0;
                // Scores only the durability lost since the last update. Example: damage=10,
                // durability=4, score=5 gives 30 points, then damage becomes 4. A subclass must
                // start damage equal to durability, or the difference is scored on the first
                // update.
                int point=(damage-durability)*score;
                Point_system.createPoints(this,point);
                Level.score=Level.score+point;
                if (MainMenuScreen.showLogScore) Log.i("--",String.valueOf(type)+":"+String.valueOf((damage-durability)*score));
                damage=durability;
        }
    }
    @Override
    public void OnCollision(PhysicalGameObject box,float Force)
    {
    };
    
    /**
   	 * br
   	 *   создание Obstacle
   	 *  br
   	 *
   	 * @param tip тип препятствия
   	 * @param X1 координаты X1 препятствия 
   	 * @param Y1 координаты Y1 препятствия 
   	 * @param X2 координаты X2 препятствия 
   	 * @param Y2 координаты Y2 препятствия 
   	 * @param X3 координаты X3 препятствия 
   	 * @param Y3 координаты Y3 препятствия 
   	 * @param X4 координаты X4 препятствия 
   	 * @param Y4 координаты Y4 препятствия 
   	 */
    public static void createObstacle(String tip,
                int X1,int Y1,int X2,int Y2,int X3,int Y3,int X4,int Y4)
    {
			int dy=Level.mBackgroundImage.getHeight()-320;
			// ObstacleTypes.valueOf throws IllegalArgumentException for a name that is not a
			// constant. Only one branch can match. Y values get the same bottom-aligned shift as
			// in Landscape.
			if (ObstacleTypes.BRICK==ObstacleTypes.valueOf(tip))	ObstacleBrick.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.GLASS==ObstacleTypes.valueOf(tip))	ObstacleGlass.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.STONE==ObstacleTypes.valueOf(tip))	ObstacleStone.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.WOOD==	ObstacleTypes.valueOf(tip))	ObstacleWood.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.METAL==ObstacleTypes.valueOf(tip))	ObstacleMetal.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.RUBBER==ObstacleTypes.valueOf(tip))	ObstacleRubber.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			if (ObstacleTypes.CLAY==ObstacleTypes.valueOf(tip))	ObstacleClay.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy);
			
    }
    /**
   	 * br
   	 *   создание Obstacle
   	 *  br
   	 *
   	 * @param tip тип препятствия
   	 * @param X1 координаты X1 препятствия 
   	 * @param Y1 координаты Y1 препятствия 
   	 * @param X2 координаты X2 препятствия 
   	 * @param Y2 координаты Y2 препятствия 
   	 * @param X3 координаты X3 препятствия 
   	 * @param Y3 координаты Y3 препятствия 
   	 * @param X4 координаты X4 препятствия 
   	 * @param Y4 координаты Y4 препятствия 
   	 * @param nameImage имя загружаемой картинки 
   	 * @param angle угол плоской фигуры
   	 */
    public static void createObstacle(String tip,
                    int X1,int Y1,int X2,int Y2,int X3,int Y3,int X4,int Y4,String nameImage,float angle)
    {
    		int dy=Level.mBackgroundImage.getHeight()-320;
			if (ObstacleTypes.BRICK==ObstacleTypes.valueOf(tip))	ObstacleBrick.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.GLASS== ObstacleTypes.valueOf(tip))	ObstacleGlass.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.STONE== ObstacleTypes.valueOf(tip))	ObstacleStone.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.WOOD==	ObstacleTypes.valueOf(tip))	ObstacleWood.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.METAL==ObstacleTypes.valueOf(tip))	ObstacleMetal.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.RUBBER==ObstacleTypes.valueOf(tip))	ObstacleRubber.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
			if (ObstacleTypes.CLAY==ObstacleTypes.valueOf(tip))	ObstacleClay.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
            // BOX is handled only by this overload; in the other overloads a BOX name creates
            // nothing.
            if (ObstacleTypes.BOX==ObstacleTypes.valueOf(tip))	 ObstacleBox.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,X4,Y4+dy,nameImage,angle);
    }
    /**
   	 * br
   	 *   создание Obstacle
   	 *  br
   	 *
   	 * @param tip тип препятствия
   	 * @param X координаты X препятствия 
   	 * @param Y координаты Y препятствия 
   	 * @param R радиус препятствия 
   	 */
    public static void createObstacle(String tip,int X, int Y, int R) {
    		int dy=Level.mBackgroundImage.getHeight()-320;
    		if (ObstacleTypes.BRICK==ObstacleTypes.valueOf(tip))	ObstacleBrick.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.GLASS== 	ObstacleTypes.valueOf(tip))	ObstacleGlass.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.STONE== 	ObstacleTypes.valueOf(tip))	ObstacleStone.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.WOOD==	ObstacleTypes.valueOf(tip))		ObstacleWood.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.METAL==	ObstacleTypes.valueOf(tip))	ObstacleMetal.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.RUBBER==	ObstacleTypes.valueOf(tip))	ObstacleRubber.createObstacle(X,Y+dy,R);
			if (ObstacleTypes.CLAY==	ObstacleTypes.valueOf(tip))	ObstacleClay.createObstacle(X,Y+dy,R);
    }
    /**
   	 * br
   	 *   создание Obstacle
   	 *  br
   	 *
   	 * @param tip тип препятствия
   	 * @param X координаты X препятствия 
   	 * @param Y координаты Y препятствия 
   	 * @param R радиус препятствия 
   	 * @param nameImage имя загружаемой картинки 
   	 */
    public static void createObstacle(String tip,int X, int Y,int R,String nameImage) {
    		int dy=Level.mBackgroundImage.getHeight()-320;
			if (ObstacleTypes.BRICK==ObstacleTypes.valueOf(tip))	ObstacleBrick.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.GLASS== 	ObstacleTypes.valueOf(tip))	ObstacleGlass.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.STONE== 	ObstacleTypes.valueOf(tip))	ObstacleStone.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.WOOD==	ObstacleTypes.valueOf(tip))	ObstacleWood.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.METAL==	ObstacleTypes.valueOf(tip))	ObstacleMetal.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.RUBBER==	ObstacleTypes.valueOf(tip))	ObstacleRubber.createObstacle(X,Y+dy,R,nameImage);
			if (ObstacleTypes.CLAY==	ObstacleTypes.valueOf(tip))	ObstacleClay.createObstacle(X,Y+dy,R,nameImage);
    }
    /**
   	 * br
   	 *   создание Obstacle
   	 *  br
   	 *
   	 * @param tip тип препятствия
   	 * @param X1 координаты X1 препятствия 
   	 * @param Y1 координаты Y1 препятствия 
   	 * @param X2 координаты X2 препятствия 
   	 * @param Y2 координаты Y2 препятствия 
   	 * @param X3 координаты X3 препятствия 
   	 * @param Y3 координаты Y3 препятствия 
   	 * @param nameImage имя загружаемой картинки 
   	 * @param angle угол плоской фигуры
   	 */
    public static void createObstacle(String tip,
                                        int X1,int Y1,int X2,int Y2,int X3,int Y3,String nameImage,float angle)
        {
    			int dy=Level.mBackgroundImage.getHeight()-320;
    			if (ObstacleTypes.BRICK==ObstacleTypes.valueOf(tip))	ObstacleBrick.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.GLASS==ObstacleTypes.valueOf(tip))	ObstacleGlass.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.STONE==ObstacleTypes.valueOf(tip))	ObstacleStone.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.WOOD==ObstacleTypes.valueOf(tip))	ObstacleWood.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.RUBBER==ObstacleTypes.valueOf(tip))	ObstacleRubber.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.METAL==ObstacleTypes.valueOf(tip))	ObstacleMetal.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
                if (ObstacleTypes.CLAY==ObstacleTypes.valueOf(tip))	ObstacleClay.createObstacle(X1,Y1+dy,X2,Y2+dy,X3,Y3+dy,nameImage,angle);
        }

    public void destroyObstacle() {
            Box2d.destroyGameObject(box2dId);
            // The frame bitmaps are recycled here and must not be drawn after this call.
            for (int i=0;i<nFrames;i++) frames[i].recycle();
            // The slot is set to null rather than removed, so the indexes of later objects, which
            // equal their box2dIds, do not shift. If this object is not in the list, indexOf
            // returns -1 and set throws.
            Box2d.level.physicalGameObjects.set(Box2d.level.physicalGameObjects.indexOf(this),null);

        }

    public void crushObstacle(Obstacle obstacle) {
           // Builds the effect from the argument, not from this object.
           SpecialEffect.createDestroyObstacle(obstacle);
    }

}
