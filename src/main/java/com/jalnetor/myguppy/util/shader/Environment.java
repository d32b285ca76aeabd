package com.jalnetor.myguppy.util.shader;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class Environment extends com.badlogic.gdx.graphics.g3d.Environment {
	/** Adds the light and appends to helpers a yellow arrow that points along it. */
	public Environment add(com.badlogic.gdx.graphics.g3d.environment.DirectionalLight light, Array<ModelInstance> helpers) {
		add(light);
		Vector3 from = new Vector3(light.direction).scl(-10f);
		helpers.add(new ModelInstance(new ModelBuilder().createArrow(from, Vector3.Zero, new Material(ColorAttribute.createDiffuse(Color.YELLOW)), Usage.Position | Usage.Normal)));
		return this;
	}
	/** Appends to helpers the X (red), Y (green) and Z (blue) axes. */
	public Environment addAxe(Array<ModelInstance> helpers) {
		helpers.add(new ModelInstance(new ModelBuilder().createXYZCoordinates(10f, new Material(), Usage.Position | Usage.ColorUnpacked)));
		return this;
	}
}
