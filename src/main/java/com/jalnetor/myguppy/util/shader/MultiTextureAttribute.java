package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.g3d.Attribute;

/**
 * A flag on a material that carries both a diffuse and a normal texture.
 */
public class MultiTextureAttribute extends Attribute {
	public static final long Phong = register("multiTexturePhong");

	public MultiTextureAttribute(long type) {super(type);}

	@Override public Attribute copy() {return new MultiTextureAttribute(type);}
	@Override public int compareTo(Attribute o) {return (int)(type - o.type);}
}
