package com.jalnetor.myguppy.file;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.jalnetor.myguppy.file.dataType.COLORKIND;

/**
 * The genes the skin png is painted from: body and fin colours (RGBA8888) and the seed of the
 * colour kind's pattern.
 */
public class GuppyTexGenome {
	public int body_color;
	public int fin_color;
	public int pattern_seed;

	public GuppyTexGenome(){
	}

	public GuppyTexGenome(COLORKIND colorkind){
		switch(colorkind){
		case red:
			body_color=shade(0.85f,0.5f,0.4f);
			fin_color=shade(0.9f,0.1f,0.1f);
			break;
		case black:
			body_color=shade(0.2f,0.2f,0.22f);
			fin_color=shade(0.06f,0.06f,0.07f);
			break;
		case tuxe:
			body_color=shade(0.8f,0.8f,0.75f);
			fin_color=shade(0.1f,0.1f,0.12f);
			break;
		default:
			body_color=shade(0.9f,0.6f,0.25f);
			fin_color=shade(0.25f,0.15f,0.1f);
		}
		pattern_seed=MathUtils.random(Integer.MAX_VALUE-1);
	}

	/** A child's genes: both colours lie between the parents'. */
	public GuppyTexGenome(GuppyTexGenome father, GuppyTexGenome mother){
		float t=MathUtils.random();
		body_color=Color.rgba8888(new Color(father.body_color).lerp(new Color(mother.body_color),t));
		fin_color=Color.rgba8888(new Color(father.fin_color).lerp(new Color(mother.fin_color),t));
		pattern_seed=MathUtils.random(Integer.MAX_VALUE-1);
	}

	static int shade(float r,float g,float b){
		float s=MathUtils.random(0.85f,1.1f);
		return Color.rgba8888(Math.min(r*s,1f),Math.min(g*s,1f),Math.min(b*s,1f),1f);
	}
}
