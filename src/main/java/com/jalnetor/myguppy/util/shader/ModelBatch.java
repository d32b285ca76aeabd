package com.jalnetor.myguppy.util.shader;

/**
 * libGDX's ModelBatch with the default shader provider; materials that carry
 * MultiTextureAttribute.Phong are drawn by the same default shader.
 */
public class ModelBatch extends com.badlogic.gdx.graphics.g3d.ModelBatch {}
