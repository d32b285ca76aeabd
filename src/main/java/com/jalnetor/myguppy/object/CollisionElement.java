package com.jalnetor.myguppy.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CapsuleShapeBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.ConeShapeBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.CylinderShapeBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.SphereShapeBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.btBoxShape;
import com.badlogic.gdx.physics.bullet.collision.btCapsuleShape;
import com.badlogic.gdx.physics.bullet.collision.btCollisionShape;
import com.badlogic.gdx.physics.bullet.collision.btConeShape;
import com.badlogic.gdx.physics.bullet.collision.btConvexHullShape;
import com.badlogic.gdx.physics.bullet.collision.btCylinderShape;
import com.badlogic.gdx.physics.bullet.collision.btSphereShape;

/**
 * One part of a compound collision shape and its wireframe. make gives both, make2 the shape
 * only, make3 the wireframe only. Every wireframe becomes a node of one shared model until end()
 * hands that model over, so each run of make calls must close with end(). All shapes are centred
 * on the origin; the caller places them.
 * <p>Types and their numbers (X is the fish's length):
 * box (w,h,d); box2d (w,h,t) a thin panel; plane (size) a thin size×size floor; sphere (diameter);
 * cone (radius,height); capsule (radius,height of the straight part); cylinder (w,h,d) standing on Y;
 * arrow (length, front height, back height, front y-shift, front-top, back-top, front-bottom,
 * back-bottom z-widths, 4 unused) a prismoid along X whose front is +X;
 * sadari (top x-width, bottom x-width, height, top x-shift, top-front, top-back, bottom-front,
 * bottom-back z-widths, 4 unused) a trapezoid prism;
 * diamond (length, height, width, widest point from the front, y-offset of the widest ring);
 * hexahedron (8 points x,y,z in the order x-low z-low, x-low z-high, x-high z-low, x-high z-high,
 * each bottom then top).
 */
public class CollisionElement {
	public Node bounding;
	public btCollisionShape collision;

	static ModelBuilder builder;
	static int parts;
	static final Material material = new Material(ColorAttribute.createDiffuse(Color.RED));

	public static CollisionElement make(String type, float... d) {return make(type, true, true, d);}
	public static CollisionElement make2(String type, float... d) {return make(type, true, false, d);}
	public static CollisionElement make3(String type, float... d) {return make(type, false, true, d);}

	/** The model holding every wireframe made since the last end(), or null when there was none. */
	public static Model end() {
		if(builder == null) return null;
		Model model = builder.end();
		builder = null;
		parts = 0;
		return model;
	}

	static CollisionElement make(String type, boolean shape, boolean wire, float[] d) {
		CollisionElement e = new CollisionElement();
		MeshPartBuilder b = null;
		if(wire){
			if(builder == null){builder = new ModelBuilder(); builder.begin();}
			e.bounding = builder.node();
			e.bounding.id = type + parts;
			b = builder.part(type + parts, GL20.GL_LINES, Usage.Position, material);
			parts++;
		}
		if("sphere".equals(type)){
			if(shape) e.collision = new btSphereShape(d[0] / 2);
			if(wire) SphereShapeBuilder.build(b, d[0], d[0], d[0], 12, 8);
		}else if("cone".equals(type)){
			if(shape) e.collision = new btConeShape(d[0], d[1]);
			if(wire) ConeShapeBuilder.build(b, d[0] * 2, d[1], d[0] * 2, 12);
		}else if("capsule".equals(type)){
			if(shape) e.collision = new btCapsuleShape(d[0], d[1]);
			if(wire) CapsuleShapeBuilder.build(b, d[0], d[1] + d[0] * 2, 12);
		}else if("cylinder".equals(type)){
			if(shape) e.collision = new btCylinderShape(new Vector3(d[0] / 2, d[1] / 2, d[2] / 2));
			if(wire) CylinderShapeBuilder.build(b, d[0], d[1], d[2], 12);
		}else if("arrow".equals(type)){
			float l = d[0] / 2, hf = get(d, 1, 1) / 2, hb = get(d, 2, 1) / 2, s = get(d, 3, 0);
			float tf = get(d, 4, hf * 2) / 2, tb = get(d, 5, hb * 2) / 2, bf = get(d, 6, hf * 2) / 2, bb = get(d, 7, hb * 2) / 2;
			hull(e, shape, b,
				new Vector3(-l, -hb, -bb), new Vector3(-l, hb, -tb), new Vector3(l, s - hf, -bf), new Vector3(l, s + hf, -tf),
				new Vector3(-l, -hb, bb), new Vector3(-l, hb, tb), new Vector3(l, s - hf, bf), new Vector3(l, s + hf, tf));
		}else if("sadari".equals(type)){
			float t = d[0] / 2, w = d[1] / 2, h = d[2] / 2, s = d[3];
			hull(e, shape, b,
				new Vector3(-w, -h, -d[6] / 2), new Vector3(-t + s, h, -d[4] / 2), new Vector3(w, -h, -d[6] / 2), new Vector3(t + s, h, -d[4] / 2),
				new Vector3(-w, -h, d[7] / 2), new Vector3(-t + s, h, d[5] / 2), new Vector3(w, -h, d[7] / 2), new Vector3(t + s, h, d[5] / 2));
		}else if("hexahedron".equals(type)){
			Vector3[] v = new Vector3[8];
			for(int i = 0; i < 8; i++) v[i] = new Vector3(d[i * 3], d[i * 3 + 1], d[i * 3 + 2]);
			hull(e, shape, b, v[0], v[1], v[4], v[5], v[2], v[3], v[6], v[7]);
		}else if("diamond".equals(type)){
			float l = d[0] / 2, x = l - d[3];
			Vector3[] v = {new Vector3(l, 0, 0), new Vector3(-l, 0, 0), new Vector3(x, d[4] + d[1] / 2, 0),
				new Vector3(x, d[4] - d[1] / 2, 0), new Vector3(x, d[4], d[2] / 2), new Vector3(x, d[4], -d[2] / 2)};
			if(shape) e.collision = hull(v);
			if(wire) for(int i = 2; i < 6; i++){
				b.line(v[0], v[i]);
				b.line(v[1], v[i]);
				b.line(v[i], v[i == 2 ? 4 : i == 4 ? 3 : i == 3 ? 5 : 2]);
			}
		}else{
			// box, box2d (a panel of thickness d[2]) and plane (a thin floor d[0] wide); a thin box
			// stands in for a plane, whose infinite extent a compound shape cannot hold.
			float w, h, z;
			if("plane".equals(type)){w = d[0]; h = 0.1f; z = d[0];}
			else{w = d[0]; h = get(d, 1, d[0]); z = get(d, 2, d[0]);}
			if(shape) e.collision = new btBoxShape(new Vector3(w / 2, h / 2, z / 2));
			if(wire) BoxShapeBuilder.build(b, w, h, z);
		}
		return e;
	}

	static float get(float[] d, int i, float otherwise) {return i < d.length ? d[i] : otherwise;}

	/** Eight corners in BoxShapeBuilder order (000, 010, 100, 110, 001, 011, 101, 111). */
	static void hull(CollisionElement e, boolean shape, MeshPartBuilder b, Vector3... v) {
		if(shape) e.collision = hull(v);
		if(b != null) BoxShapeBuilder.build(b, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7]);
	}

	static btConvexHullShape hull(Vector3[] v) {
		btConvexHullShape hull = new btConvexHullShape();
		for(Vector3 p : v) hull.addPoint(p, false);
		hull.recalcLocalAabb();
		return hull;
	}
}
