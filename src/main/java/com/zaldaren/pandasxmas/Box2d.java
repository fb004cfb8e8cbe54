package com.zaldaren.pandasxmas;

import android.graphics.Point;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;

import java.util.ArrayList;

/**
 * The physics world over JBox2D. Bodies are kept by int id, which is also the object's index in
 * level.physicalGameObjects; 1 m = 100 px, y grows downwards as on the screen.
 */
public class Box2d {
	public static Level level;

	/** Fixed step of the world; step() runs as many as the elapsed time holds. */
	static final float STEP = 1f / 60f;
	/**
	 * Turns the strongest normal impulse of a contact (N*s) into the force OnCollision gets:
	 * bodies resting on each other stay under 5, a panda thrown hard passes 21.
	 */
	static final float FORCE_SCALE = 25f;

	static World world;
	static ArrayList<Body> bodies = new ArrayList<Body>();
	static float accumulator;

	/** A new, empty world. */
	public static void init() {
		world = new World(new Vec2(0, 10f));
		bodies.clear();
		accumulator = 0;
		world.setContactListener(new ContactListener() {
			public void beginContact(Contact contact) {
			}

			public void endContact(Contact contact) {
			}

			public void preSolve(Contact contact, Manifold oldManifold) {
			}

			public void postSolve(Contact contact, ContactImpulse impulse) {
				float max = 0;
				for (int i = 0; i < impulse.count; i++) max = Math.max(max, impulse.normalImpulses[i]);
				PhysicalGameObject a = (PhysicalGameObject) contact.getFixtureA().getBody().getUserData();
				PhysicalGameObject b = (PhysicalGameObject) contact.getFixtureB().getBody().getUserData();
				a.OnCollision(b, max * FORCE_SCALE);
				b.OnCollision(a, max * FORCE_SCALE);
			}
		});
	}

	/**
	 * Makes the body of obj from its points (pixels): a circle at the first point with obj.radius,
	 * or a polygon whose origin is the top-left of the points (width and height set from them).
	 */
	public static int createBody(PhysicalGameObject obj, ArrayList<Point> points) {
		BodyDef bd = new BodyDef();
		bd.type = obj.isStatic ? BodyType.STATIC : BodyType.DYNAMIC;
		bd.bullet = obj.isBullet;
		bd.fixedRotation = obj.fixedRotation;
		bd.angle = obj.angle;
		Shape shape;
		if (obj.isCircle) {
			bd.position.set(points.get(0).x / 100f, points.get(0).y / 100f);
			shape = new CircleShape();
			shape.m_radius = obj.radius / 100f;
		} else {
			int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE;
			for (Point p : points) {
				minX = Math.min(minX, p.x);
				minY = Math.min(minY, p.y);
				maxX = Math.max(maxX, p.x);
				maxY = Math.max(maxY, p.y);
			}
			obj.width = maxX - minX;
			obj.height = maxY - minY;
			bd.position.set(minX / 100f, minY / 100f);
			Vec2[] v = new Vec2[points.size()];
			for (int i = 0; i < v.length; i++) v[i] = new Vec2((points.get(i).x - minX) / 100f, (points.get(i).y - minY) / 100f);
			PolygonShape polygon = new PolygonShape();
			polygon.set(v, v.length);
			shape = polygon;
		}
		FixtureDef fd = new FixtureDef();
		fd.shape = shape;
		fd.density = obj.density;
		fd.friction = obj.friction;
		fd.restitution = obj.restitution;
		Body body = world.createBody(bd);
		body.createFixture(fd);
		body.setUserData(obj);
		bodies.add(body);
		return bodies.size() - 1;
	}

	/** Advances the world by elapsed milliseconds in fixed steps (at most a quarter second). */
	public static void step(long dt) {
		accumulator = Math.min(accumulator + dt / 1000f, 0.25f);
		while (accumulator >= STEP) {
			world.step(STEP, 8, 3);
			accumulator -= STEP;
		}
	}

	public static float getX(int id) {
		return bodies.get(id).getPosition().x;
	}

	public static float getY(int id) {
		return bodies.get(id).getPosition().y;
	}

	public static float getAngle(int id) {
		return bodies.get(id).getAngle();
	}

	public static float getMass(int id) {
		return bodies.get(id).getMass();
	}

	public static float getCenterX(int id) {
		return bodies.get(id).getWorldCenter().x;
	}

	public static float getCenterY(int id) {
		return bodies.get(id).getWorldCenter().y;
	}

	public static float getVelocityX(int id) {
		return bodies.get(id).getLinearVelocity().x;
	}

	public static float getVelocityY(int id) {
		return bodies.get(id).getLinearVelocity().y;
	}

	/** Velocity of the body in m/s. */
	public static void setVelocity(int id, float vx, float vy) {
		bodies.get(id).setLinearVelocity(new Vec2(vx, vy));
	}

	/** Removes the body; its id stays taken so later ids keep matching their list indexes. */
	public static void destroyGameObject(int id) {
		world.destroyBody(bodies.get(id));
		bodies.set(id, null);
	}
}
