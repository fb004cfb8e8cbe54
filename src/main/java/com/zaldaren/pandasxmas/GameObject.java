/*
 * Serves as a base for game objects with a point position and a panda flag; onCreate, draw and
 * update do nothing here.
 */
package com.zaldaren.pandasxmas;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public class GameObject extends BaseObject{

    public Point position = new Point();
    
    public void onCreate(){
    }
    
    @Override
    public void draw(Canvas canvas, Paint paint){	    	
    }

	@Override
    public void update(long dt){

    }
	
	public boolean panda = false;
}
