/*
 * Dresses a reused guppy model as a genome. run stores the genome on the model and calls shape,
 * which resets every listed node to unit scale and then scales some of them by the fin, tail, body
 * and sex genes. run then picks a colour texture: one already loaded by external_assets, a PNG
 * read fresh from external storage, or a sample skin. It puts that texture and the sex's normal
 * map on the first material, and the eye texture on the second material if there is one. A freshly
 * read texture is handed either to textureLinks or to the model, never to both.
 */
package com.jalnetor.myguppy.running;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.BODY;
import com.jalnetor.myguppy.file.dataType.DOSAL;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.TAIL;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.util.shader.MultiTextureAttribute;

/**
 * Dresses a guppy model (5 male, 6 female) as the given genome: fin and body shape, then the
 * genome's own texture with the normal map and eyes.
 */
public class ChangeGenomeSequeceForTVPopupG_group2 {

	/**
	 * Only nodes listed here are reset before the genes apply; a node that shape scales but is
	 * missing here would keep the previous genome's scale.
	 */
	static final String[] SHAPE_NODES = {"dosal2", "dosal3", "dosal4", "dosal5", "dosal6", "tail_root", "spine6", "spine2", "stomach"};

	/**
	 * A texture made here is added to textureLinks for the caller to dispose; with textureLinks
	 * null the model owns it instead.
	 */
	public static void run(Guppy displayModel, GuppyGenome genome, Array<Texture> textureLinks) {
		displayModel.genome = genome;
		shape(displayModel, genome);

		// The same string serves as the asset-manager key and the external file path, so a texture
		// external_assets already holds is shared and not disposed here.
		String key = ExternalMemory.return_path(genome.data_path) + "/" + genome.identity_file_name + ".png";
		Texture color;
		if(JalneTorGame.getManager().external_assets.isLoaded(key, Texture.class)){
			color = JalneTorGame.getManager().external_assets.get(key, Texture.class);
		}else{
			FileHandle f = Gdx.files.external(key);
			// Not painted yet: the sample skin keeps the fish visible.
			if(!f.exists()){
				// Sample skins belong to the internal asset manager, so they are neither added to
				// textureLinks nor marked DISPOSE.
				color = JalneTorGame.getManager().assets.get(genome.sex == SEX.male ? "maketexture/sample_red_su_256.png" : "maketexture/sample_red_arm_256.png", Texture.class);
			}else{
				// true asks for mipmaps.
				color = new Texture(f, true);
				if(textureLinks != null){
					textureLinks.add(color);
				}else{
					// The old texture is freed only when the model made it (DISPOSE), so a texture
					// owned by an asset manager is never disposed here.
					if(displayModel.colorTmemoryType == GUPPY.MEMORY_TYPE.DISPOSE && displayModel.colorTexture != null) displayModel.colorTexture.dispose();
					displayModel.colorTexture = color;
					displayModel.colorTmemoryType = GUPPY.MEMORY_TYPE.DISPOSE;
				}
			}
		}

		Texture normal = JalneTorGame.getManager().assets.get(genome.sex == SEX.male ? "maketexture/normal1fresh_256.png" : "maketexture/normal2fresh_256.png", Texture.class);
		Texture eye = JalneTorGame.getManager().assets.get("maketexture/eye_256.png", Texture.class);

		Material body = displayModel.materials.get(0);
		// Blending is on at full opacity, so the PNG's own alpha decides what shows.
		body.set(new BlendingAttribute(true, 1f));
		body.set(ColorAttribute.createDiffuse(Color.WHITE));
		body.set(TextureAttribute.createDiffuse(color));
		body.set(new MultiTextureAttribute(MultiTextureAttribute.Phong));
		body.set(TextureAttribute.createNormal(normal));
		// A model with a single material gets no eye texture.
		if(displayModel.materials.size > 1){
			Material eyes = displayModel.materials.get(1);
			eyes.set(new BlendingAttribute(true, 1f));
			eyes.set(ColorAttribute.createDiffuse(Color.WHITE));
			eyes.set(TextureAttribute.createDiffuse(eye));
		}
	}

	/**
	 * The models are reused, so every shape node is reset before the genes are applied.
	 */
	static void shape(Guppy g, GuppyGenome genome) {
		for(String name : SHAPE_NODES){
			Node n = g.getNode(name);
			if(n != null) n.scale.set(1, 1, 1);
		}
		GuppyDescriptionData d = genome.guppyDescriptionData;
		if(genome.sex == SEX.male){
			// Only males get a dorsal change; each minus case squeezes dosal2 in y and scales one
			// further dorsal node in y by the inverse factor (0.01 with 100, 0.001 with 1000).
			if(d.dosal == DOSAL.none){ scale(g, "dosal2", 1, 0, 1); }
			else if(d.dosal == DOSAL.minus1){ scale(g, "dosal2", 1, 0.01f, 0.9f); scale(g, "dosal3", 1, 100, 1.05f); }
			else if(d.dosal == DOSAL.minus2){ scale(g, "dosal2", 1, 0.01f, 0.9f); scale(g, "dosal4", 1, 100, 0.95f); }
			else if(d.dosal == DOSAL.minus3){ scale(g, "dosal2", 1, 0.001f, 0.8f); scale(g, "dosal5", 1, 1000, 1.02f); }
			else if(d.dosal == DOSAL.minus4){ scale(g, "dosal2", 1, 0.001f, 0.74f); scale(g, "dosal6", 1, 1000, 1); }
		}
		// At most one tail branch applies; wide and longwide scale spine6 instead of tail_root,
		// and any other tail value keeps the unit scale from the reset.
		if(d.tail == TAIL.shortwide) scale(g, "tail_root", 1, 0.6f, 1);
		else if(d.tail == TAIL.shortmiddle) scale(g, "tail_root", 1, 0.6f, 0.8f);
		else if(d.tail == TAIL.shortnarrow) scale(g, "tail_root", 1, 0.6f, 0.6f);
		else if(d.tail == TAIL.shortwide2) scale(g, "tail_root", 1, 0.8f, 1);
		else if(d.tail == TAIL.shortmiddle2) scale(g, "tail_root", 1, 0.8f, 0.8f);
		else if(d.tail == TAIL.shortnarrow2) scale(g, "tail_root", 1, 0.8f, 0.6f);
		else if(d.tail == TAIL.wide) scale(g, "spine6", 1, 1, 1.2f);
		else if(d.tail == TAIL.narrow) scale(g, "tail_root", 1, 1, 0.8f);
		else if(d.tail == TAIL.longwide) scale(g, "spine6", 1, 1.2f, 1.2f);
		else if(d.tail == TAIL.longy) scale(g, "tail_root", 1, 1.2f, 1);
		else if(d.tail == TAIL.longnarrow) scale(g, "tail_root", 1, 1.2f, 0.8f);

		// Body genes change spine2 only in y and z; any other body value keeps it at unit scale.
		if(d.body == BODY.small) scale(g, "spine2", 1, 0.8f, 1);
		else if(d.body == BODY.smallfat) scale(g, "spine2", 1, 0.8f, 1.2f);
		else if(d.body == BODY.smallthin) scale(g, "spine2", 1, 0.8f, 0.8f);
		else if(d.body == BODY.fat) scale(g, "spine2", 1, 1, 1.2f);
		else if(d.body == BODY.thin) scale(g, "spine2", 1, 1, 0.8f);

		// Females also get the stomach node shrunk evenly to 0.4.
		if(genome.sex == SEX.female) scale(g, "stomach", 0.4f, 0.4f, 0.4f);
		// The new node scales reach the drawn mesh only after the transforms are recalculated.
		g.calculateTransforms();
	}

	/**
	 * A node the model lacks is skipped, so that gene has no effect on it.
	 */
	static void scale(Guppy g, String node, float x, float y, float z) {
		Node n = g.getNode(node);
		if(n != null) n.scale.set(x, y, z);
	}
}
