package com.jalnetor.myguppy.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * A page: a stage of the given size whose lengths are measured in rem, like a web page's.
 * An actor added with a MEMORY_TYPE other than DISPOSE, and what it holds, belongs to someone
 * else; dispose() frees only what the page owns: pictures and generated fonts of its widgets,
 * its background and the UI resources registered with it.
 */
public class HTML extends Stage {
	private final float pageWidth, pageHeight;
	private int fontSize = GUPPY.font_size;
	private boolean disposeDebug;
	private String screenName;
	private final Array<Disposable> owned = new Array<Disposable>();
	private Image background;

	public HTML(Viewport viewport) {
		this(viewport, (int) viewport.getWorldWidth(), (int) viewport.getWorldHeight());
	}

	public HTML(Viewport viewport, int width, int height) {
		super(viewport);
		pageWidth = width;
		pageHeight = height;
	}

	/** One rem is the root font size on a screen whose short side is 1080 pixels. */
	public float rem(float x) {
		return x * fontSize * Math.min(pageWidth, pageHeight) / 1080f;
	}

	public void setFontSize(int size) {
		fontSize = size;
	}

	public void setBackground_nodistort(FileHandle file) {
		setBackground_nodistort(Img.load(file), GUPPY.MEMORY_TYPE.DISPOSE);
	}

	public void setBackground_nodistort(Texture texture) {
		setBackground_nodistort(texture, GUPPY.MEMORY_TYPE.DISPOSE);
	}

	/** Covers the whole page behind every actor, keeping the picture's proportions. */
	public void setBackground_nodistort(Texture texture, GUPPY.MEMORY_TYPE type) {
		if (background != null) background.remove();
		background = new Image(texture);
		background.setScaling(Scaling.fill);
		background.setSize(pageWidth, pageHeight);
		background.setTouchable(Touchable.disabled);
		getRoot().addActorAt(0, background);
		keep(texture, type);
	}

	public void setDisposeDebug(boolean debug, String screenName) {
		disposeDebug = debug;
		this.screenName = screenName;
	}

	public void setRegistedUI(com.badlogic.gdx.scenes.scene2d.ui.Skin skin) {
		owned.add(skin);
	}

	public void setRegistedUI(TextureAtlas atlas, GUPPY.MEMORY_TYPE type) {
		keep(atlas, type);
	}

	public void addActor(Actor actor, GUPPY.MEMORY_TYPE type) {
		actor.setUserObject(type);
		addActor(actor);
	}

	private void keep(Disposable resource, GUPPY.MEMORY_TYPE type) {
		if (type == GUPPY.MEMORY_TYPE.DISPOSE) owned.add(resource);
	}

	private static void collect(Actor actor, ObjectSet<Disposable> out) {
		Object type = actor.getUserObject();
		if (type instanceof GUPPY.MEMORY_TYPE && type != GUPPY.MEMORY_TYPE.DISPOSE) return;
		if (actor instanceof Img) out.addAll(((Img) actor).owned);
		if (actor instanceof Text && ((Text) actor).owned != null) out.add(((Text) actor).owned);
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, out);
	}

	@Override
	public void dispose() {
		ObjectSet<Disposable> free = new ObjectSet<Disposable>();
		collect(getRoot(), free);
		free.addAll(owned);
		for (Disposable resource : free) {
			if (disposeDebug) Gdx.app.log("HTML", screenName + " dispose " + resource);
			resource.dispose();
		}
		owned.clear();
		super.dispose();
	}
}
