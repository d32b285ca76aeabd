/*
 * Builds a line-only model that outlines the given bounding box and adds one instance of it to the
 * shared GUPPY.others list. All the work happens in the constructor, and the helper object keeps
 * no reference to what it made.
 */
package com.jalnetor.myguppy.util.My;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * Shows a bounding box as a wire box of the given colour among GUPPY.others.
 */
public class Box3Helper {
	public Box3Helper(BoundingBox box, Color color) {
		ModelBuilder builder = new ModelBuilder();
		builder.begin();
		// GL_LINES with only a position attribute draws the box's edges as lines, and the diffuse
		// colour material gives them the given colour.
		BoxShapeBuilder.build(builder.part("box3helper", GL20.GL_LINES, VertexAttributes.Usage.Position,
				new Material(ColorAttribute.createDiffuse(color))), box);
		// The built model is held only through this instance in GUPPY.others.
		GUPPY.others.add(new ModelInstance(builder.end()));
	}
}
