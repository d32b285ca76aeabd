/*
 * All setup runs in the constructor, and show() does nothing. The constructor builds a two-button
 * overlay, a zero-gravity Bullet world and an orbit camera, exports the merged layer image, and
 * then creates one Guppy: its rigid body joins the world and its bounding box joins boundings.
 * render() steps the world with a capped time step, draws instances and boundings in one
 * ModelBatch pass, draws the overlay on top and advances the animation controllers with that same
 * step. dispose() frees the world before the instances whose bodies it holds.
 */
package com.jalnetor.myguppy.scene.geneNtexture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.graphics.g3d.environment.SpotLight;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.Bullet;
import com.badlogic.gdx.physics.bullet.collision.ContactListener;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObject;
import com.badlogic.gdx.physics.bullet.collision.btCompoundShape;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.object.ProtoModel;
import com.jalnetor.myguppy.object.SteerModel;
import com.jalnetor.myguppy.physics.world.Dynamics_level0;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.util.HTML;
import com.jalnetor.myguppy.util.Img;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.shader.Environment;
import com.jalnetor.myguppy.util.shader.ModelBatch;
import com.jalnetor.myguppy.util.shader.MultiTextureAttribute;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.event.IIOWriteProgressListener;
import javax.imageio.stream.ImageOutputStream;

/**
 * Screen that, while being constructed, merges layered PNGs into guppy_information/result.png on
 * external storage. It then shows one guppy with diffuse, normal and eye textures, four paused
 * animations and zero gravity.
 */
public class textureFemaleTest1 extends InputAdapter implements Screen {
	btCompoundShape CCC;
	ModelInstance Ex1;
	protected boolean loading;
	protected AssetManager assets;
	Model mmm;
	Model model;
	Guppy modelA;
	Guppy modelB;
	ShaderProgram shader;
	ShapeRenderer shapeRenderer;
	/**
	 * Bounding-box instances drawn after the guppies each frame; the same array is also passed to
	 * the environment's add and addAxe calls.
	 */
	Array<ModelInstance> boundings = new Array<>();
	/**
	 * Room for 16 guppies, but the constructor fills only index 0.
	 */
	Guppy[] modelC = new Guppy[16];
	
	/**
	 * Gets four controllers per guppy in the constructor; render() updates each one with the
	 * capped physics step.
	 */
	private Array<AnimationController> animationControllers = new Array<AnimationController>();
	
	/**
	 * Built in the field initializer, so the viewport takes the screen size current when the
	 * object is created, before the constructor body runs.
	 */
	private HTML html  = new HTML(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
	SpriteBatch batch;
	Texture texture;
	
	ModelBatch modelBatch;//3Dgdx
	Environment environment;//3Dgdx
	PerspectiveCamera cam;//3Dgdx
	CameraInputController camController;//3Dgdx
	MyContactListener contactListener;
	World_set wset;
	Array<Guppy> instances;
  
    public  textureFemaleTest1(){
  	  
  	  // The font size is set before any of the rem-based sizes and positions below are computed.
  	  html.setFontSize(GUPPY.font_size);
  	  Img img = new Img(Gdx.files.internal("img/menu_btn.png"));
  	  img.size(html.rem(3),html.rem(3));
  	  html.addActor(img);
  	  // The menu button sits 2.5 rem in from the left and 2.5 rem below the top edge, and the back
  	  // button below it sits 2.5 rem from the bottom-left corner.
  	  img.setPosition(html.rem(2.5f),Gdx.graphics.getHeight()-html.rem(2.5f));
  	  /**back btn*/
  	  Img img1 = new Img(Gdx.files.internal("img/back.png"));
  	  img1.size(html.rem(3),html.rem(3));
  	  html.addActor(img1);
  	  img1.setPosition(html.rem(2.5f),html.rem(2.5f));

  	  //3Dgdx
      batch = new SpriteBatch();
      texture = new Texture(Gdx.files.internal("badlogic.jpg"));
      /**3Dgdx*/
  	  Bullet.init();
  	  modelBatch = new ModelBatch();
  	  
  	  /**Environment*/
  	  this.environment = new Environment();
  	  this.environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f,0.4f,0.4f, 1f));
  	  DirectionalLight sun = new DirectionalLight();
  	  // The direction vector of this light is (20, 20, 1).
  	  sun.set(Color.WHITE,20,20,1);
  	  this.environment.add(sun,boundings);
  	  
  	  PointLight pl = new PointLight();
  	  pl.intensity = 100f;
  	  pl.color.add(Color.WHITE);
  	  pl.setPosition(new Vector3(10,10,10));
  	  
  	  PointLight pl2 = new PointLight();
  	  pl2.intensity = 100f;
  	  pl2.color.add(Color.WHITE);
  	  pl2.setPosition(new Vector3(-10,10,10));
  	  
  	  PointLight pl3 = new PointLight();
  	  pl3.intensity = 100f;
  	  pl3.color.add(Color.WHITE);
  	  pl3.setPosition(new Vector3(0,0,-10));
  	  
  	  PointLight pl4 = new PointLight();
  	  pl4.intensity = 100f;
  	  pl4.color.add(Color.WHITE);
  	  pl4.setPosition(new Vector3(-15,0,0));
  	  
  	  SpotLight sp = new SpotLight();
  	  sp.set(Color.WHITE, 10, 10, 10, -1, -1, -1, 200f, 0.7f, 0.7f);
  	  
  	  this.environment.addAxe(boundings);
  	  
  	  /**Camera*/
  	  this.cam = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
  	  this.cam.position.set(0f, 2f, 18f);
  	  this.cam.lookAt(-2.5f, 0f, 0f);
  	  this.cam.near = 1f;
  	  this.cam.far = 300f;
  	  this.cam.update();
  	  
  	  this.camController = new CameraInputController(this.cam);
  	  // The controller takes over input and turns drags into camera moves; render() calls its
  	  // update every frame.
  	  Gdx.input.setInputProcessor(this.camController);
  	  
  	  /** Contact Listener */
  	  this.contactListener = new MyContactListener();
  	  
  	  /**コライダーセット*/
  	  wset = new Dynamics_level0();
  
  	  // A zero vector, so the bodies feel no gravity.
  	  wset.setGravity(new Vector3());

  	  instances = new Array<Guppy>();
  	  
  	  /*
  	   * *********************************************
  	   * create Texture
  	   * *********************************************
  	   * */
  	  InputStream nothing_file = Gdx.files.internal("maketexture/nothing.png").read();
  	  BufferedImage bi = null;
	  try {
		  bi = ImageIO.read(nothing_file);
	  } catch (Exception e1) {
		  console.log("aaa");
	  }
  	  
  	  Graphics2D g = (Graphics2D) bi.getGraphics();
  	  
  	  Array<String> args = new Array<>();
  	  // Builds four layer paths, photoshop/a1/texture0 to texture3; both branches add the same
  	  // pattern.
  	  int n = 4;
  	  for(int i=0;i<n;i++) {
  		  if(i==0) {
  			  String path = "photoshop/a1/texture"+i;
  			  args.add(path);
  		  }
  		  else {
  			  String path = "photoshop/a1/texture"+i;
  			args.add(path);
  		  }
  	  }
  	  // draw every layer over the base image
  	  for(int i=0;i< args.size;i++) {
  		// For i = 2 this opens maketexture/photoshop/a1/texture2.png. Each layer is stretched to
  		// 1024x1024 at the origin and drawn in list order with Graphics2D's default source-over
  		// blending, so a later layer covers earlier ones wherever it is opaque.
  		String fname = "maketexture"+"/"+ args.get(i)+".png";
  		InputStream it_f = Gdx.files.internal(fname).read();
  			try {
  				g.drawImage(ImageIO.read(it_f), 0, 0, 1024, 1024, null );
			} catch (IOException e) {
				e.printStackTrace();
			}
  	  }
  	  
  	// Takes the first PNG writer ImageIO offers. The listener acts only in imageComplete, where it
  	// logs a message once the write finishes.
  	ImageWriter writer = ImageIO.getImageWritersBySuffix("PNG").next();
  	
  	writer.addIIOWriteProgressListener(new IIOWriteProgressListener() {

  		public void imageComplete(ImageWriter source) {
  			console.log("저장되었습니다.");
  		}

  		public void imageProgress(ImageWriter source, float percentageDone) {

  		}

  		public void imageStarted(ImageWriter source, int imageIndex) {

  		}

  		public void thumbnailComplete(ImageWriter source) {

  		}

  		public void thumbnailProgress(ImageWriter source, float percentageDone) {
  		}

  		public void thumbnailStarted(ImageWriter source, int imageIndex,
  				int thumbnailIndex) {
  		}

  		public void writeAborted(ImageWriter source) {
  		}

  	});
  	  
  	// The target is on external storage, so the merged image is kept outside the bundled internal
  	// assets.
  	File resultFile = Gdx.files.external("guppy_information/result.png").file();
  	ImageOutputStream ios = null;
  	try {
  		ios = ImageIO.createImageOutputStream(resultFile);
  	} catch (IOException e) {
  		e.printStackTrace();
  	}
  	writer.setOutput(ios);
  	try {
  		// The stream is closed after the write, and the writer is disposed last to release the
  		// file and the writer's resources.
  		writer.write(bi);
  		ios.close();
  	} catch (IOException e) {
  		e.printStackTrace();
  	}
  	writer.dispose();
  	  
 	  // Runs once, for index 0; the -10*i offsets would place further guppies 10 units apart along
 	  // -z.
 	  for(int i=0;i<1;i++) {
 		  
 		  //proto-type instance
 		  modelC[i] = new Guppy(ProtoModel.make(6,wset));
 		  // Automatic matrix updates are off, so transform is set by hand, and the bounding box
 		  // and collision body are moved to match it.
 		  modelC[i].matrixAutoUpdate = false;
 		  modelC[i].transform.trn(0, 0,-10*i);
 		  modelC[i].bounding_box.transform.trn(0, 0, -10*i);
 		 modelC[i].collision_body.setWorldTransform(modelC[i].transform);
 		
 		  instances.add(modelC[i]);
 		  
 		  
 		/*	  dynamics world に登録①②*/
 		   ((btRigidBody) modelC[i].collision_body).proceedToTransform(modelC[i].transform);
 		   // User value 10 is what the listener receives for this body; the listener's branches
 		   // act only on 11.
 		   modelC[i].collision_body.setUserValue(10);
 		   // The custom material callback flag is what makes Bullet report this body's contacts to
 		   // onContactAdded.
 		   modelC[i].collision_body.setCollisionFlags(modelC[i].collision_body.getCollisionFlags()  | btCollisionObject.CollisionFlags.CF_CUSTOM_MATERIAL_CALLBACK);
 		   wset.addRigidBody((btRigidBody) modelC[i].collision_body);
 		   // Flag 512 marks this body. Filter 256 means this body's match argument is set only
 		   // when the other body's flag has bit 256.
 		   modelC[i].collision_body.setContactCallbackFlag(512);
 		   modelC[i].collision_body.setContactCallbackFilter(256);
 		   
 		   boundings.add(modelC[i].bounding_box);
 		   
 		   
 		   /* Texture*/
 		   //set color attribute
 		  ColorAttribute color = new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE);
 		  		  
 		  String fname = "texture" + i + ".png";
		  // Diffuse map from the bundled maketexture/result2.png, loaded with mipmaps (the true
		  // argument).
		  Texture test_texture = new Texture(Gdx.files.internal("maketexture/result2.png"),true);
		  TextureAttribute test_att = new TextureAttribute(TextureAttribute.Diffuse, test_texture);//get material、set texture
		  // Material 0, the body, gets blending at opacity 1, then a white diffuse color and the
		  // texture.
		  modelC[i].materials.get(0).set(new BlendingAttribute(true,1f));
		  modelC[i].materials.get(0).set(color);
		  modelC[i].materials.get(0).set(test_att);
		  // The model frees the textures it is given when it is disposed.
		  modelC[i].colorTexture = test_texture;
		  
		  //shader 2
		  MultiTextureAttribute multiA = new MultiTextureAttribute(MultiTextureAttribute.Phong);
		  //set normal texture
		  Texture texture = new Texture(Gdx.files.internal("maketexture/normal2fresh.png"),true);
		  
		  // normal2fresh.png fills the Normal slot of material 0, the same material that holds the
		  // diffuse map.
		  TextureAttribute normal2 = new TextureAttribute(TextureAttribute.Normal,texture);
		  modelC[i].materials.get(0).set(multiA);
		  modelC[i].materials.get(0).set(normal2);
		  modelC[i].normalTexture = texture;
		  
		  
		  /* eye texture*/
		  if(i==0) {
			  //Guppy eye texture setup
			   ColorAttribute eye_c = new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE);
			   Texture eye_texture = new Texture(Gdx.files.internal("texture/eye.png"),true);
			   TextureAttribute eye_att = new TextureAttribute(TextureAttribute.Diffuse, eye_texture);
			   modelC[i].materials.get(1).set(new BlendingAttribute(true,1f));
			   modelC[i].materials.get(1).set(eye_c);
			   modelC[i].materials.get(1).set(eye_att);
			   modelC[i].eyeTexture = eye_texture;
		  }else {
			  //Guppy eye texture setup
			   ColorAttribute eye_c = new ColorAttribute(ColorAttribute.Diffuse, Color.WHITE);
			   Texture eye_texture = new Texture(Gdx.files.internal("texture/eye.png"),true);
			   TextureAttribute eye_att = new TextureAttribute(TextureAttribute.Diffuse, eye_texture);
			   modelC[i].materials.get(1).set(eye_c);
			   modelC[i].materials.get(1).set(eye_att);
			   modelC[i].eyeTexture = eye_texture;
		  }
		  
		  /*  AnimationController  */
		  final AnimationController controller_swing = new AnimationController(modelC[i]);
		  controller_swing.setAnimation("Armature|swing", -1);
		  controller_swing.paused = true;
		  animationControllers.add(controller_swing);
		  
		  final AnimationController controller_tail = new AnimationController(modelC[i]);
		  controller_tail.setAnimation("Armature|tail", -1);
		  controller_tail.paused = true;
		  animationControllers.add(controller_tail);
		  
		  final AnimationController controller_mouth = new AnimationController(modelC[i]);
		  controller_mouth.setAnimation("Armature|mouth", -1);
		  controller_mouth.paused = true;
		  animationControllers.add(controller_mouth);
		  
		  final AnimationController controller_stir = new AnimationController(modelC[i]);
		  controller_stir.setAnimation("Armature|stir", -1);
		  controller_stir.paused = true;
		  animationControllers.add(controller_stir);
		  
 	  }
		
  }
    
	@Override
	public void render(float delta) {
		
		// A 0.1 s frame still advances physics and animation by only 0.0333 s.
		float time_step = Math.min(1f/30f, Gdx.graphics.getDeltaTime());//step capped at 1/30 s
		// Fixed 1/60 s substeps, at most 5 per call; a full 1/30 s step runs 2 of them.
		wset.stepSimulation(time_step, 5, 1f/60f);

		//コントローラーとカメラ更新
  	  	this.camController.update();
  	  	Gdx.gl.glClearColor(0.3f, 0.3f, 0.3f, 1.f);//背景
  	  	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

  	  	// Guppies and bounding boxes are drawn in one begin/end pass against the same camera and
  	  	// environment.
  	  	this.modelBatch.begin(this.cam);
		this.modelBatch.render(instances, this.environment);
		this.modelBatch.render(boundings, this.environment);
  	  	this.modelBatch.end();

  	  	// The overlay is drawn after the 3D pass, so it appears on top.
  	  	html.act(delta);
  	  	html.draw();
  	  	
  	  	// Controllers run on time_step rather than delta, so animation follows the same capped
  	  	// clock as physics.
  	  	for(final AnimationController controller : animationControllers){
  			  if(controller != null)
  				  controller.update(time_step);
  	  	}
	}
	
	@Override
	public void show() {}
	
	@Override
	public void resize(int width, int height){
	}
	
	
	/**
	 * Draws a Cantor set recursively. A line of width w is drawn at y1, then two copies a third as
	 * wide are drawn 2 units higher under its left and right thirds, and recursion stops once w
	 * drops below 1. For w = 9 this draws 7 lines: one of width 9, two of width 3 and four of
	 * width 1.
	 */
	void Cantor(ShapeRenderer shapeRenderer,float x1,float y1,float w,float weight) {
		 if(w >= 1) {
			 shapeRenderer.rectLine(x1,y1,x1+w,y1,weight);
			 
			 float new_x = x1;
			 float new_y = y1+2;
			 float new_w = w/3;
			 Cantor(shapeRenderer, new_x, new_y, new_w,weight);
			 new_x = x1+(w*2)/3;
			 Cantor(shapeRenderer, new_x, new_y, new_w,weight);
		 }
	}
	
	@Override
	public void dispose() {
		// The world goes first: deleting it still touches the bodies it holds.
		wset.dispose();
		// Each Guppy is disposed through its SteerModel type, and the array is then cleared.
		for(SteerModel e : instances) {
			e.dispose();
		}
		this.instances.clear();
		// Contact callbacks stop before the batch, the textures and the overlay are freed.
		this.contactListener.dispose();
		this.modelBatch.dispose();
		batch.dispose();
		texture.dispose();
		html.dispose();
	}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}
	
	class MyContactListener extends ContactListener {
		@Override
		public boolean onContactAdded (int userValue0, int partId0, int index0, boolean match0, 
							    		int userValue1, int partId1, int index1, boolean match1) {
			// match0 is true when body 0's filter accepts body 1's flag. Only user value 11 then
			// whitens modelB's body color and stops its movement; the second block does the same
			// for body 1.
			if (match0) {
		      // 0th instance subscribed the collision through setting the material
				if(userValue0 == 11) {
					((ColorAttribute)modelB.materials.get(0).get(ColorAttribute.Diffuse)).color.set(Color.WHITE);
					modelB.moving = false;
				}
					
					
			}
			if (match1) {
		      // 1th instance subscribed the collision through setting the material
				if(userValue1 == 11) {
					((ColorAttribute)modelB.materials.get(0).get(ColorAttribute.Diffuse)).color.set(Color.WHITE);
					modelB.moving = false;
				}
					
			}
		
			return true;
		}
	}

}
