/*
 * A debugging aid that copies a material and prints each of its attributes to standard output. The
 * printed value depends on the attribute's type: colour, float, int, texture or blending opacity.
 */
package com.jalnetor.myguppy.util.forPrint;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;

/**
 * A copy of a material that prints its attributes, one per line.
 */
public class forPrintMaterial extends Material {
	public forPrintMaterial(Material material) {super(material);}

	public void seeObject() {
		// Walks the attributes of the copy, not of the original material, although the copy holds
		// the same attributes.
		for (Attribute a : this) {
			String value = "";
			if (a instanceof ColorAttribute) value = ((ColorAttribute)a).color.toString();
			else if (a instanceof FloatAttribute) value = ""+((FloatAttribute)a).value;
			else if (a instanceof IntAttribute) value = ""+((IntAttribute)a).value;
			else if (a instanceof TextureAttribute) value = ""+((TextureAttribute)a).textureDescription.texture;
			else if (a instanceof BlendingAttribute) value = "opacity="+((BlendingAttribute)a).opacity;
			// Any attribute type not matched above prints with nothing after the colon. Each line
			// is indented four spaces; a float attribute of 0.5, for example, ends in ":0.5".
			System.out.println("    "+a+":"+value);
		}
	}
}
