/*
 * Builds scene models from a numeric code or a shape name, and pairs each with an optional Bullet
 * collision object or rigid body whose shape is a compound of CollisionElement pieces. The make
 * overloads funnel into the five-argument make, which loads the asset and adds child shapes with
 * their bounding previews. It then merges those previews into bounding_box and builds a
 * btCollisionObject or a btRigidBody, chosen by the world's class name. A MyMotionState shares the
 * instance's transform matrix, so Bullet steps move the model and its preview together, while
 * setInitialPose, applyMatrix4 and makeTransform push poses the other way. The box and sphere
 * getters give per-model volumes in world space, and dispose frees textures, shapes, body and
 * motion state in that order.
 */
package com.jalnetor.myguppy.object;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.Node;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.SphereShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.physics.bullet.collision.btCollisionObject;
import com.badlogic.gdx.physics.bullet.collision.btCollisionShape;
import com.badlogic.gdx.physics.bullet.collision.btCompoundShape;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.physics.bullet.linearmath.btMotionState;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.ExternalMemory;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.file.dataType.BODY;
import com.jalnetor.myguppy.file.dataType.DATA_PATH;
import com.jalnetor.myguppy.file.dataType.GROWTH;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.STOMACH;
import com.jalnetor.myguppy.global.GUPPY;
import com.jalnetor.myguppy.physics.world.Dynamics_level0;
import com.jalnetor.myguppy.physics.world.World_set;
import com.jalnetor.myguppy.util.console;
import com.jalnetor.myguppy.util.math.BoundingSphere;

import java.util.concurrent.Callable;

/**
 * Every instance the make methods build is a Guppy, returned through an unchecked cast to the
 * caller's type T. Assigning the result to a ProtoModel subclass other than Guppy therefore fails
 * with a ClassCastException at the call site, not inside make.
 */
public class ProtoModel extends ActModel{
	/**
	 * Shared by make, make2 and make3, and read before the increment at the end of each. So the
	 * first male ever built is named "male0", and a female built after three earlier calls of any
	 * of these methods is "female3".
	 */
	static int count;//make 함수가 모델을 만들 때마다 증가한다
	/**
	 * Preview of the collision pieces. make gathers every piece under one root node, so
	 * setTotalScale can scale the whole preview through nodes.get(0), and a MyMotionState moves it
	 * with each physics step.
	 */
	public ModelInstance bounding_box = null;
	/**
	 * Holds a btRigidBody whenever CollisionOrDynamic is true; setBoundingBox, the copy
	 * constructor and the pose setters cast it to btRigidBody on that basis.
	 */
	public btCollisionObject collision_body = null;//복사된 모델은 원본의 collision_body를 공유한다
	/**
	 * make adds each child shape and then the compound itself. A copy starts with this list empty,
	 * so only the original's dispose frees the shapes that both use.
	 */
	public Array<btCollisionShape> shapes = new Array<btCollisionShape>();//dispose함수에서 해제되고 clear된다
	/**
	 * Last color passed to setColor; it starts as opaque white.
	 */
	private Color color = new Color(1,1,1,1);
	/**
	 * Set by make to labels such as "male3", "rock" or "dol1", and carried over by the copy
	 * constructor.
	 */
	public String proto_model_name = "";
	/**
	 * The code passed to make or make2. It stays -100000 for make(String) and for the plain
	 * constructors, and calculateSphere throws Error for any code other than 5, 6 or 50 to 54.
	 */
	public int model_number=-100000;
	
	/**
	 * dispose frees each of the three textures only while its memory type is DISPOSE, the default;
	 * any other type leaves that texture alone.
	 */
	public GUPPY.MEMORY_TYPE colorTmemoryType = GUPPY.MEMORY_TYPE.DISPOSE;
	public Texture colorTexture;
	public TextureRegion colorTextureRegion;
	public GUPPY.MEMORY_TYPE normalTmemoryType = GUPPY.MEMORY_TYPE.DISPOSE;
	public Texture normalTexture;
	public TextureRegion normalTextureRegion;
	public GUPPY.MEMORY_TYPE eyeTmemoryType = GUPPY.MEMORY_TYPE.DISPOSE;
	public Texture eyeTexture;
	public TextureRegion eyeTextureRegion;
	
	public int[][] tile_position = new int[][]{{-1,-1},{-1,-1},{-1,-1},{-1,-1},{-1,-1}};
	/**
	 * make sets these anchor vectors only for codes 5 and 6. mouth_pos is set only when init is
	 * given and the lightening flag is on, because its value depends on the body type.
	 */
	public Vector3 tiptoe = new Vector3();
	public Vector3 backTipPos = new Vector3();
	public Vector3 backTip = new Vector3();
	public Vector3 frontTipPos = new Vector3();
	public Vector3 mouth_pos = new Vector3();
	public Vector3 tail_pos = new Vector3();

	public HangSet hang = null;
	public BoundingBox boundingBox = null;//getBoxVisual, getBoxShape에서 처음 한 번만 계산된다
	/**
	 * Reused by getWonShape and getWonVisual, which reset it through calculateSphere before
	 * transforming it. The object they return therefore changes on the next call.
	 */
	public BoundingSphere boundingSphere = new BoundingSphere();
	/**
	 * Filled by getAdultShape through calculateAdult, which sets values only for codes 5 and 6.
	 */
	public BoundingSphere adultSphere = new BoundingSphere();

	public boolean moving;
	/**
	 * make sets this to true after attaching a rigid body with a MyMotionState, and to false for a
	 * plain btCollisionObject. The copy constructor and setBoundingBox cast collision_body to
	 * btRigidBody when it is true.
	 */
	public boolean CollisionOrDynamic;
	/**
	 * Shares this instance's transform matrix object rather than a copy, so Bullet writes poses
	 * straight into it.
	 */
	public MyMotionState motionState;
	
	/**
	 * make and make2 call this with an asset or preview model; no physics is attached until the
	 * calling make method adds it.
	 */
	public ProtoModel(Model model) {super(model);}//create from model
	public ProtoModel(Model model, int[] position) {
		super(model);
		for(int i=0; i<position.length; i++){
			
		}
	}
	/**
	 * The copy gets its own bounding_box instance so it can be placed apart from the original. Its
	 * shapes list stays empty, while collision_body is the original's.
	 */
	public ProtoModel(ProtoModel modelCopy) {//create from copy 
		super(modelCopy);
		if(modelCopy.bounding_box != null)
			bounding_box = new ModelInstance(modelCopy.bounding_box);
		this.collision_body = modelCopy.collision_body;//복사되지 않고 원본과 공유한다
		this.moving = modelCopy.moving;
		this.CollisionOrDynamic = modelCopy.CollisionOrDynamic;
		this.proto_model_name = modelCopy.proto_model_name;
		if(modelCopy.CollisionOrDynamic == true){//true rigid   false collision object
			// Setting this new state on the shared body replaces its previous motion state. Later
			// simulation steps then write into this copy's transform and bounding box, not the
			// original's.
			motionState = new MyMotionState();
			motionState.transform = transform;
			if(bounding_box != null) motionState.setBoundingBox(bounding_box);
			((btRigidBody)this.collision_body).setMotionState(motionState);
		}
	}

	/**
	 * For a rigid body, a fresh MyMotionState replaces the body's current one so the new box
	 * follows physics steps. For a plain collision object the box only moves through makeTransform
	 * and the pose setters.
	 */
	public void setBoundingBox(ModelInstance box){
		bounding_box = box;
		 if(CollisionOrDynamic == true){//true rigid   false collision object
			motionState = new MyMotionState();
			motionState.transform = transform;
			motionState.setBoundingBox(bounding_box);
			((btRigidBody)collision_body).setMotionState(motionState);
		 }
	}
	
	/**
	 * Picks code 5 for a male genome and 6 for any other sex value. With no genome or no sex set,
	 * it reads the sample file and keeps code 5. For example, a female genome leads to make(6,
	 * init, -1f, null, genome), so the mass falls back to the per-code value.
	 */
	public static<T extends ProtoModel> T make(GuppyGenome genome, World_set init) {
		int c = 5;
		if(genome != null && genome.sex!=null){//5: male, 6: female
			if(genome.sex != SEX.male){c=6;}
		}else{//genome이 없으면 샘플 파일에서 읽어온다
			// This also replaces a genome that exists but has no sex, so that genome's other data
			// is not used.
			FileHandle f1 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.guppy_root)+"/sample_red_su");
			genome = ExternalMemory.readMemory(new GuppyGenome(), f1);
		}
		
		return make(c, init, -1f, null, genome);
	}
	
	/**
	 * Builds without physics, since init is null; -1f as mass means the per-code body mass is
	 * kept.
	 */
	public static<T extends ProtoModel> T make(int c) {return make(c, null);}

	public static<T extends ProtoModel> T make(int c, World_set init) {
		return make(c, init, -1f, null);	
	}

	public static<T extends ProtoModel> T make(int c, World_set init, float mass) {
		return make(c, init, mass, null);	
	}
	
	/**
	 * For codes 5 and 6 the genome always comes from one of two sample files, chosen by the code.
	 * Other codes pass a null genome, which the five-argument make reads only for 5 and 6.
	 */
	public static<T extends ProtoModel> T make(int c, World_set init, float mass, Callable q) {
		GuppyGenome genome = null;
		if(c==5 || c==6){//수컷, 암컷은 샘플 genome 파일을 읽어서 사용한다
			FileHandle f1 = null;
			if(c == 5){
				f1 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.guppy_root)+"/sample_red_su");
			}else if(c == 6){
				f1 = Gdx.files.external(ExternalMemory.return_path(DATA_PATH.guppy_root)+"/sample_red_arm");
			}
			genome = ExternalMemory.readMemory(new GuppyGenome(), f1);
		}
		return make(c, init, mass, q, genome);
	}
	
	//모델 번호에 따라 모델, 충돌 모양, 물리 바디를 만든다. init이 null이면 물리 요소는 만들지 않는다
	public static<T extends ProtoModel> T make(int c, World_set init, float mass, Callable q, GuppyGenome genome) {
		// The compound exists only when init is given, so every block that adds a child checks
		// init first. It is built with a dynamic AABB tree (true), which Bullet uses to speed up
		// lookups among the children.
		btCompoundShape cc = null;
		if(init != null){cc = new btCompoundShape(true);}
		
		GuppyDescriptionData dd = null;
		// Codes 5 and 6 need a genome with description data whenever init is given, because its
		// body and stomach values pick the collision pieces. Without init, dd is never read.
		if(c==5 || c==6) dd = genome.guppyDescriptionData;
		
		// The callback runs before any asset lookup; an exception it throws is printed and
		// building continues.
		if(q != null)try {q.call();} catch (Exception e) {e.printStackTrace();}//먼저 받는다
		// The atlas is fetched for every code, though only the textured codes 39 to 42 and 50 to
		// 54 read regions from it.
		TextureAtlas atlas = JalneTorGame.getManager().assets.get("img/packoftex2.atlas", TextureAtlas.class);
		// The default 0 stays for codes that set no mass of their own, so those bodies are static
		// unless a mass argument overrides it. Codes 5 and 6 set their own values below.
		float bodyMass = 0f;
		// Becomes the body's user value at the end. It starts as the code, and some branches
		// replace it with a running number from GUPPY; code 100, for example, keeps 100.
		int numbering = c;
		Guppy guppy = null;
		if(c == 5){
			Model model = JalneTorGame.getManager().assets.get("model/model_male.g3db", Model.class);//일반 로딩
			// CullFace is set on the loaded Model's materials before the instance is made, so this
			// instance and later ones built from the asset carry it.
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			
			guppy = new Guppy(model);
			guppy.genome = genome;
			guppy.modelType = "guppy";
			bodyMass = 0.1f;
			
			// These anchor points are the same for both sexes and every body type; only mouth_pos
			// and the collision pieces depend on the description data.
			guppy.tiptoe = new Vector3(7f,0,0);
			guppy.backTipPos = new Vector3(-20f,0,0);
			guppy.backTip = new Vector3(-7f, 0,0);
			guppy.frontTipPos = new Vector3(20f,0,0);
			guppy.tail_pos = new Vector3(7.87f,0,0);
			if(init != null){
				// With the lightening flag the body is one diamond piece sized by body group.
				// Otherwise it is a fixed front arrow plus a second arrow sized by body group.
				if(GUPPY.lightening == true){
					// Thin and fat variants share their group's piece. Example: smallfat gives
					// mouth (8.3, 0.15, 0), mass 0.085 and a diamond whose first size is 11.7,
					// offset 1.5 along x. Any body outside the small and small2 groups gets 14.3
					// at 0.5 with mass 0.095.
					if(dd.body == BODY.small || dd.body == BODY.smallthin || dd.body == BODY.smallfat){
						guppy.mouth_pos = new Vector3(8.3f, 0.15f, 0);
						bodyMass = 0.085f;
						CollisionElement res = CollisionElement.make("diamond", 11.7f,2.8f,3f,3f,-0.5f);
						// Built from translation (1.5, 0, 0), identity rotation and unit scale. In
						// the column-major val array, indices 12 to 14 then read 1.5, 0, 0 and
						// indices 0, 5 and 10 read 1, 1, 1. The preview node copies these so it
						// sits where Bullet places the child.
						Matrix4 zz = new Matrix4(new Vector3(1.5f,0,0),new Quaternion(), new Vector3(1,1,1));
						// bounding can be null, in which case only the collision child is placed
						// and nothing of this piece appears in the preview.
						if(res.bounding != null){
							res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
							res.bounding.rotation.set(0, 0, 0, 1);
							res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
						}
						// cc keeps the child together with its offset, and the child also goes
						// into shapes so that dispose frees it.
						cc.addChildShape(zz, res.collision);
						guppy.shapes.add(res.collision);
					}else if(dd.body == BODY.small2 || dd.body == BODY.small2thin || dd.body == BODY.small2fat){
						guppy.mouth_pos = new Vector3(8.3f, 0.15f, 0);
						bodyMass = 0.09f;
						CollisionElement res = CollisionElement.make("diamond", 12.7f,2.8f,3f,3f,-0.5f);
						Matrix4 zz = new Matrix4(new Vector3(1.1f,0,0),new Quaternion(), new Vector3(1,1,1));
						if(res.bounding != null){
							res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
							res.bounding.rotation.set(0, 0, 0, 1);
							res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
						}
						cc.addChildShape(zz, res.collision);
						guppy.shapes.add(res.collision);
					}else{
						guppy.mouth_pos = new Vector3(8.5f, 0.15f, 0);
						bodyMass = 0.095f;
						CollisionElement res = CollisionElement.make("diamond", 14.3f,2.8f,3f,3.5f,-0.5f);
						Matrix4 zz = new Matrix4(new Vector3(0.5f,0,0),new Quaternion(), new Vector3(1,1,1));
						if(res.bounding != null){
							res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
							res.bounding.rotation.set(0, 0, 0, 1);
							res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
						}
						cc.addChildShape(zz, res.collision);
						guppy.shapes.add(res.collision);
					}
				}else{
					// This front piece is the same for every body type; only the second piece
					// below changes with the body group.
					CollisionElement res = CollisionElement.make("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
					Matrix4 zz = new Matrix4(new Vector3(6.2f,-0.3f,0),new Quaternion(), new Vector3(1,1,1));
					if(res.bounding != null){
						res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
						res.bounding.rotation.set(0, 0, 0, 1);
						res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
					}
					cc.addChildShape(zz, res.collision);
					guppy.shapes.add(res.collision);
					// Example: a small2thin body gets an arrow with first size 10.2 at (-0.2,
					// -0.2, 0), while any body outside the small groups gets 11.5 at (-0.75, 0.2,
					// 0).
					if(dd.body == BODY.small || dd.body == BODY.smallthin || dd.body == BODY.smallfat){
						res = CollisionElement.make("arrow", 9.2f, 2.8f, 1.5f, -0.1f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
						zz = new Matrix4(new Vector3(0.32f,-0.2f,0),new Quaternion(), new Vector3(1,1,1));
					}else if(dd.body == BODY.small2 || dd.body == BODY.small2thin || dd.body == BODY.small2fat){
						res = CollisionElement.make("arrow", 10.2f, 2.8f, 1.5f, -0.1f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
						zz = new Matrix4(new Vector3(-0.2f,-0.2f,0),new Quaternion(), new Vector3(1,1,1));
					}else{
						res = CollisionElement.make("arrow", 11.5f, 2.8f, 1.5f, -0.5f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
						zz = new Matrix4(new Vector3(-0.75f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
					}
					if(res.bounding != null){
						res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
						res.bounding.rotation.set(0, 0, 0, 1);
						res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
					}
					cc.addChildShape(zz, res.collision);
					guppy.shapes.add(res.collision);
				}
			}
			// count is read here before the increment at the end of make.
			guppy.proto_model_name = "male"+count;
			// The running male number from GUPPY replaces code 5 as the body's user value.
			numbering = GUPPY.guppy_male_numbering();
		}else if(c == 6){
			Model model = JalneTorGame.getManager().assets.get("model/model_female.g3db", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			
			guppy = new Guppy(model);
			guppy.genome = genome;
			guppy.modelType = "guppy";
			
			guppy.tiptoe = new Vector3(7f,0,0);
			guppy.backTipPos = new Vector3(-20f,0,0);
			guppy.backTip = new Vector3(-7f, 0,0);
			guppy.frontTipPos = new Vector3(20f,0,0);
			guppy.tail_pos = new Vector3(7.87f,0,0);
			// The female also depends on stomach: month7 and month10 choose different piece sizes
			// than any other stomach value.
			if(init != null){
				if(GUPPY.lightening == true){
					if(dd.body == BODY.small || dd.body == BODY.smallthin || dd.body == BODY.smallfat) {
						// Example: a small body with stomach month7 gets a diamond with second
						// size 3.5 and last value -0.8, against 3 and -0.5 for other stomach
						// values. Mouth and offset stay the same within the group.
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							guppy.mouth_pos = new Vector3(8.6f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 13f,3.5f,3f,2f,-0.8f);
							Matrix4 zz = new Matrix4(new Vector3(1.2f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}else{
							guppy.mouth_pos = new Vector3(8.6f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 13f,3f,3f,2f,-0.5f);
							Matrix4 zz = new Matrix4(new Vector3(1.2f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}
					}else if(dd.body == BODY.small2 || dd.body == BODY.small2thin || dd.body == BODY.small2fat){
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							guppy.mouth_pos = new Vector3(8.9f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 14f,3.5f,3f,2.5f,-0.8f);
							Matrix4 zz = new Matrix4(new Vector3(0.8f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}else{
							guppy.mouth_pos = new Vector3(8.9f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 14f,3f,3f,2.5f,-0.5f);
							Matrix4 zz = new Matrix4(new Vector3(0.8f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}
					}else{
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							guppy.mouth_pos = new Vector3(9f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 14.7f,3.5f,3f,2.5f,-0.8f);
							Matrix4 zz = new Matrix4(new Vector3(0.6f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}else{
							guppy.mouth_pos = new Vector3(9f, 0.5f, 0);
							CollisionElement res = CollisionElement.make("diamond", 14.7f,3f,3f,2.5f,-0.5f);
							Matrix4 zz = new Matrix4(new Vector3(0.6f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
							if(res.bounding != null){
								res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
								res.bounding.rotation.set(0, 0, 0, 1);
								res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
							}
							cc.addChildShape(zz, res.collision);
							guppy.shapes.add(res.collision);
						}
					}
				}else{
					// Without the lightening flag the female gets three arrows: a fixed front
					// piece, a middle piece chosen by stomach alone, and a rear piece chosen by
					// both body group and stomach.
					CollisionElement res = CollisionElement.make("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
					Matrix4 zz = new Matrix4(new Vector3(6.5f,0,0),new Quaternion(), new Vector3(1,1,1));
					if(res.bounding != null){
						res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
						res.bounding.rotation.set(0, 0, 0, 1);
						res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
					}
					cc.addChildShape(zz, res.collision);
					guppy.shapes.add(res.collision);

					// The middle piece's values repeat across all three body groups, so in effect
					// only stomach changes it.
					if(dd.body == BODY.small || dd.body == BODY.smallthin || dd.body == BODY.smallfat){
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 4, 0, 3f, 3f, 3f, 4f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0,0),new Quaternion(), new Vector3(1,1,1));
						}else{
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 3.5f, -0.2f, 3f, 3f, 3f, 3f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}else if(dd.body == BODY.small2 || dd.body == BODY.small2thin || dd.body == BODY.small2fat){
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 4, 0, 3f, 3f, 3f, 4f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0,0),new Quaternion(), new Vector3(1,1,1));
						}else{
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 3.5f, -0.2f, 3f, 3f, 3f, 3f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}else{
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 4, 0, 3f, 3f, 3f, 4f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0,0),new Quaternion(), new Vector3(1,1,1));
						}else{
							res = CollisionElement.make("arrow", 3.5f, 2.8f, 3.5f, -0.2f, 3f, 3f, 3f, 3f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(3.5f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}
					if(res.bounding != null){
						res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
						res.bounding.rotation.set(0, 0, 0, 1);
						res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
					}
					cc.addChildShape(zz, res.collision);
					guppy.shapes.add(res.collision);

					// Example: small2 with month10 gives a rear arrow with first size 8 at (-2.3,
					// 0.5, 0). The last group gets 9 at (-3, 0.5, 0) with month7 or month10, and 9
					// at (-2.8, 0.5, 0) otherwise.
					if(dd.body == BODY.small || dd.body == BODY.smallthin || dd.body == BODY.smallfat){
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 7f, 4f, 1.5f, -0.5f, 3f, 1f, 4f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-1.7f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}else{	
							res = CollisionElement.make("arrow", 7f, 3.5f, 1.5f, -0.3f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-1.7f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}else if(dd.body == BODY.small2 || dd.body == BODY.small2thin || dd.body == BODY.small2fat){
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 8f, 4f, 1.5f, -0.5f, 3f, 1f, 4f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-2.3f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}else{
							res = CollisionElement.make("arrow", 8f, 3.5f, 1.5f, -0.3f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-2.3f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}else{
						if(dd.stomach == STOMACH.month7 || dd.stomach == STOMACH.month10) {
							res = CollisionElement.make("arrow", 9f, 4f, 1.5f, -0.5f, 3f, 1f, 4f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-3,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}else{
							res = CollisionElement.make("arrow", 9f, 3.5f, 1.5f, -0.3f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
							zz = new Matrix4(new Vector3(-2.8f,0.5f,0),new Quaternion(), new Vector3(1,1,1));
						}
					}
					if(res.bounding != null){
						res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
						res.bounding.rotation.set(0, 0, 0, 1);
						res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
					}
					cc.addChildShape(zz, res.collision);
					guppy.shapes.add(res.collision);
				}
			}
			// Set after the branches, so every female body gets 0.1 whatever its body type, unlike
			// the male's per-group masses.
			bodyMass = 0.1f;
			guppy.proto_model_name = "female"+count;
			numbering = GUPPY.guppy_female_numbering();
		}else if(c == 7){
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}else if(c == -1){
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}else if(c == 100){
			Model model = JalneTorGame.getManager().assets.get("model/rock.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new BlendingAttribute(true, 0.5f));
			if(init != null){
				// Two pieces sit at y +2.5 and -2.5, with their first two sizes swapped between
				// them.
				CollisionElement res = CollisionElement.make("sadari", 6f, 16f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
				Matrix4 zz = new Matrix4(new Vector3(0,2.5f,0),new Quaternion(), new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(0, 0, 0, 1);
					res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
				res = CollisionElement.make("sadari", 16f, 6f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
				zz = new Matrix4(new Vector3(0,-2.5f,0),new Quaternion(), new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(0, 0, 0, 1);
					res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
			}
			guppy.proto_model_name = "rock";
		}else if(c == 32){
			Model model = JalneTorGame.getManager().assets.get("model/sglass.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			
			if(init != null){
				CollisionElement res = CollisionElement.make("box2d", 3.2f, 3.8f, 0.001f);
				// Here the preview node takes the rotation itself and unit scale. Once the matrix
				// rotates, its diagonal entries 0, 5 and 10 no longer hold the scale.
				Quaternion qq = new Quaternion();qq.setFromAxis(1, 0, 0, 0.6f);
				Matrix4 zz = new Matrix4(new Vector3(0,1.8f,3.14f),qq, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);

				res = CollisionElement.make("box2d", 3.2f, 3.8f, 0.001f);
				qq = new Quaternion();qq.setFromAxis(1, 0, 0, -0.6f);
				zz = new Matrix4(new Vector3(0,1.8f, -3.14f),qq, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
				
				res = CollisionElement.make("box2d", 6.6f, 3.8f, 0.001f);
				qq = new Quaternion(); qq.setFromAxis(0, 1, 0, 90f);
				// qq.mul(qq2) multiplies on the right, so a vector is first tilted by qq2 about x
				// and then turned by qq about y.
				Quaternion qq2 = new Quaternion();qq2.setFromAxis(1, 0, 0, 0.5f); qq.mul(qq2);
				zz = new Matrix4(new Vector3(1.48f, 1.8f, 0),qq, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
				
				res = CollisionElement.make("box2d", 6.6f, 3.8f, 0.001f);
				qq = new Quaternion(); qq.setFromAxis(0, 1, 0, 90f);
				qq2 = new Quaternion();qq2.setFromAxis(1, 0, 0, -0.5f); qq.mul(qq2);
				zz = new Matrix4(new Vector3(-1.48f, 1.8f, 0),qq, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
				
				res = CollisionElement.make("box2d", 3.2f, 6.6f, 0.001f);
				qq2 = new Quaternion();qq2.setFromAxis(1, 0, 0, 90f);
				zz = new Matrix4(new Vector3(0,0.13f,0),qq2, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq2);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
			}
			guppy.proto_model_name = "glass";
			// numbering already held c. Glass and water bodies therefore carry their codes 32 and
			// 34 as user values.
			numbering = c;
		}else if(c == 34){
			Model model = JalneTorGame.getManager().assets.get("model/swater.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			if(init != null){
				CollisionElement res = CollisionElement.make("box2d", 3.0f, 6.3f, 0.001f);
				Quaternion qq2 = new Quaternion();qq2.setFromAxis(1, 0, 0, 90f);
				Matrix4 zz = new Matrix4(new Vector3(0,2.75f,0),qq2, new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(qq2);
					res.bounding.scale.set(1, 1, 1);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
			}
			guppy.proto_model_name = "water";
			numbering = c;
		}else if(c == 39){
			Model model = JalneTorGame.getManager().assets.get("model/sand.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			// The sand region replaces the Diffuse texture on this instance's first material. No
			// collision piece is added, so with init the body gets an empty compound.
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("sand")));
			guppy.proto_model_name = "sand";
		}else if(c == 40){
			Model model = JalneTorGame.getManager().assets.get("model/sucho.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("sucho")));
			guppy.proto_model_name = "sucho";
		}else if(c == 41){
			Model model = JalneTorGame.getManager().assets.get("model/suchosucho.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			// The Diffuse color is removed and blending set opaque at opacity 1 before the texture
			// goes on, so only the atlas region colors the surface.
			guppy.materials.get(0).remove(ColorAttribute.Diffuse);
			guppy.materials.get(0).set(new BlendingAttribute(false, 1f));
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("suchosucho")));
			guppy.proto_model_name = "suchosucho";
		}else if(c == 42){
			Model model = JalneTorGame.getManager().assets.get("model/suchosucho2.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			guppy.materials.get(0).remove(ColorAttribute.Diffuse);
			guppy.materials.get(0).set(new BlendingAttribute(false, 1f));
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("suchosucho")));
			guppy.proto_model_name = "suchosucho2";
		}else if(c == 45){
			Model model = JalneTorGame.getManager().assets.get("model/lamp.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.proto_model_name = "lamp";
		}else if(c == 50){//pebble
			Model model = JalneTorGame.getManager().assets.get("model/dol1.g3dj", Model.class);
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("pebble1")));
			if(init != null){
				CollisionElement pp = CollisionElement.make("sphere", 0.4f);
				Matrix4 zz = new Matrix4(new Vector3(0,0.12f,0),new Quaternion(), new Vector3(1,0.6f,1));
				if(pp.bounding != null){
					pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					pp.bounding.rotation.set(0, 0, 0, 1);
					pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, pp.collision);
				guppy.shapes.add(pp.collision);
			}
			guppy.proto_model_name = "dol1";
			// Codes 50 to 52 draw running numbers from the pebble counters, and 53 and 54 from the
			// stone counters, for the user value.
			numbering = GUPPY.pebble1_numbering();
		}else if(c == 51){
			Model model = JalneTorGame.getManager().assets.get("model/dol2.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("pebble2")));
			if(init != null){
				CollisionElement pp = CollisionElement.make("sphere", 0.42f);
				Matrix4 zz = new Matrix4(new Vector3(0,0.09f,0),new Quaternion(), new Vector3(1,0.4f,1));
				if(pp.bounding != null){
					pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					pp.bounding.rotation.set(0, 0, 0, 1);
					pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, pp.collision);
				guppy.shapes.add(pp.collision);
			}
			guppy.proto_model_name = "dol2";
			numbering = GUPPY.pebble2_numbering();
		}else if(c == 52){
			Model model = JalneTorGame.getManager().assets.get("model/dol3.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("pebble3")));
			if(init != null){
				CollisionElement pp = CollisionElement.make("sphere", 0.42f);
				Matrix4 zz = new Matrix4(new Vector3(0,0.11f,0),new Quaternion(), new Vector3(1,0.5f,1));
				if(pp.bounding != null){
					pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					pp.bounding.rotation.set(0, 0, 0, 1);
					pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, pp.collision);
				guppy.shapes.add(pp.collision);
			}
			guppy.proto_model_name = "dol3";
			numbering = GUPPY.pebble3_numbering();
		}else if(c == 53){
			Model model = JalneTorGame.getManager().assets.get("model/dol4.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("pebble4")));
			if(init != null){
				// Eight points are given as x, y, z triples, the 24 values after the type name.
				CollisionElement pp = CollisionElement.make("hexahedron", 
						-0.41f, -0.13f, -0.20f,
						-0.40f, 0.25f, -0.20f, -0.27f, -0.13f, 0.38f,
						-0.27f, 0.26f, 0.38f, 0.15f, -0.13f, -0.48f,
						0.10f, 0.15f, -0.38f, 0.48f, -0.13f, 0.15f,
						0.38f, 0.25f, 0.15f);
				Matrix4 zz = new Matrix4(new Vector3(0,0.17f,0),new Quaternion(), new Vector3(1,1,1));
				if(pp.bounding != null){
					pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					pp.bounding.rotation.set(0, 0, 0, 1);
					pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, pp.collision);
				guppy.shapes.add(pp.collision);
			}
			guppy.proto_model_name = "dol4";
			numbering = GUPPY.stone1_numbering();
		}else if(c == 54){
			Model model = JalneTorGame.getManager().assets.get("model/dol5.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new TextureAttribute(TextureAttribute.Diffuse, atlas.findRegion("pebble5")));
			if(init != null){
				CollisionElement pp = CollisionElement.make("sphere", 0.8f);
				Matrix4 zz = new Matrix4(new Vector3(0,0.17f,0),new Quaternion(), new Vector3(1,0.7f,1));
				if(pp.bounding != null){
					pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					pp.bounding.rotation.set(0, 0, 0, 1);
					pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, pp.collision);
				guppy.shapes.add(pp.collision);
			}
			guppy.proto_model_name = "dol5";
			numbering = GUPPY.stone2_numbering();
		}else if(c == 60){
			Model model = JalneTorGame.getManager().assets.get("model/bbb1.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.proto_model_name = "bbb1";
		}else if(c == 61){
			Model model = JalneTorGame.getManager().assets.get("model/bbb2.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			guppy.proto_model_name = "bbb2";
		}else if(c == 1000){//one size tile
			Model model = JalneTorGame.getManager().assets.get("model/onetile.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			if(init != null){
				CollisionElement res = CollisionElement.make("plane", 20f);
				Matrix4 zz = new Matrix4(new Vector3(0,-2,0f),new Quaternion(), new Vector3(1,1,1));
				if(res.bounding != null){
					res.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
					res.bounding.rotation.set(0, 0, 0, 1);
					res.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
				}
				cc.addChildShape(zz, res.collision);
				guppy.shapes.add(res.collision);
			}
			guppy.proto_model_name = "onetile";
		}else{
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}
		// Set for every code, unknown ones included; calculateSphere and the box and sphere
		// getters read it later.
		guppy.model_number = c;
		guppy.matrixAutoUpdate = false;
		// Everything below runs only with init. Without it the model has no body, no bounding_box
		// and an empty shapes list, and only model_number and count change.
		if(init != null){
			// The result may be null, in which case bounding_box stays null; make3 relies on the
			// same call.
			Model modelsave = CollisionElement.end();
			if(modelsave != null){//bounding 노드들을 하나의 노드 아래로 모은다
				Node temp = new Node();
				for(int i=0; i<modelsave.nodes.size; i++)
					temp.addChild(modelsave.nodes.get(i).copy());
				modelsave.nodes.clear();
				modelsave.nodes.add(temp);
				guppy.bounding_box = new ModelInstance(modelsave);
				// CullFace here goes on the preview instance's materials, so the preview alone
				// changes.
				for(Material material:guppy.bounding_box.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			}
			// A world whose printClass returns Collision_level2 gets a plain collision object; a
			// null name or Dynamics_level0 gets a rigid body.
			String lastChapterClass = null; 
			if(init != null) lastChapterClass = init.printClass();		
			if(lastChapterClass != null && lastChapterClass.equals("Collision_level2")){
				guppy.collision_body = new btCollisionObject();
				guppy.collision_body.setCollisionShape(cc);
				guppy.shapes.add(cc);
				// No motion state is attached here, so poses reach Bullet only through
				// makeTransform and the pose setters.
				guppy.CollisionOrDynamic = false;
			}else if(lastChapterClass == null || lastChapterClass.equals("Dynamics_level0")){
				Vector3 localInertia = new Vector3();
				// -1f keeps the per-code mass; any other value, 0 included, replaces it. Example:
				// make(50, world, 2f) gives a mass-2 body with inertia taken from the compound.
				// The pebble default of 0 gives zero inertia, which Bullet treats as a static
				// body.
				if(mass != -1f){bodyMass = mass;}
				if(bodyMass > 0){
					cc.calculateLocalInertia(bodyMass, localInertia);
				}else{localInertia.set(0, 0, 0);}
				// The motion state argument is null here and is set right after, so it can point
				// at this instance's transform.
				btRigidBody.btRigidBodyConstructionInfo rigidBodyInfo = new btRigidBody.btRigidBodyConstructionInfo(bodyMass, null, cc, localInertia);
				guppy.shapes.add(cc);
				guppy.collision_body = new btRigidBody(rigidBodyInfo);
				// The construction info is only needed while the body is built and is freed right
				// away.
				rigidBodyInfo.dispose();
				guppy.motionState = new MyMotionState();
				guppy.motionState.transform = guppy.transform;
				// bounding_box may still be null here, and then the motion state moves only the
				// transform.
				guppy.motionState.setBoundingBox(guppy.bounding_box);
				((btRigidBody)guppy.collision_body).setMotionState(guppy.motionState);
				guppy.CollisionOrDynamic = true;
			}
			// The user value carries numbering: for example GUPPY.guppy_male_numbering() for code
			// 5, or the raw code 1000 for the tile.
			guppy.collision_body.setUserValue(numbering);
		}
		count ++;
		return (T) guppy;
	}
	
	/**
	 * Defaults to a new Dynamics_level0 world, so these named shapes get rigid bodies.
	 */
	public static<T extends ProtoModel> T make(String c) {
		return make(c, new Dynamics_level0());
	}

	/**
	 * The drawn model is the piece's own preview, so shape and drawing match. init must not be
	 * null, because its class name is read without a check. Only box, exbox and sphere keep mass
	 * 1; every other name, unknown ones included, gets a static body. No count change,
	 * model_number or user value is set here.
	 */
	public static<T extends ProtoModel> T make(String c, World_set init) {
		btCompoundShape cc = new btCompoundShape(true);
		float bodyMass = 1f;
		CollisionElement pp;
		Matrix4 zz;
		
		if("ground".equals(c)){

			// A static box of 600 by 10 by 960 at the origin.
			pp = CollisionElement.make("box",600, 10,960);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else if("ground1".equals(c)){
			pp = CollisionElement.make("box", 5f, 1f, 5f);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else if("box".equals(c)){
			pp = CollisionElement.make("box", 4f, 4f, 4f);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
		}else if("exbox".equals(c)){
			pp = CollisionElement.make("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,-0.3f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
		}else if("wall".equals(c)){
			pp = CollisionElement.make("box", 100f, 100f, 10f);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else if("sphere".equals(c)){
			pp = CollisionElement.make("sphere", 3);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
		}else if("cone".equals(c)){
			pp = CollisionElement.make("cone", 3,3);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else if("capsule".equals(c)){
			pp = CollisionElement.make("capsule",3,6);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else if("cylinder".equals(c)){
			pp = CollisionElement.make("cylinder",3,3,6);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}else{
			pp = CollisionElement.make("box", 3f, 3f, 3f);
			zz = new Matrix4(new Vector3(0,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			cc.addChildShape(zz, pp.collision);
			bodyMass = 0;
		}
		
		// The same Model object backs both the drawn instance and bounding_box, so the two always
		// show the same geometry.
		Model modelsave = CollisionElement.end();
		ProtoModel guppyxx = new Guppy(modelsave);
		guppyxx.bounding_box = new ModelInstance(modelsave);
		// The one child and the compound go into shapes, so dispose() frees both.
		guppyxx.shapes.add(pp.collision);
		guppyxx.shapes.add(cc);
		// Any class name other than the two below leaves collision_body null and
		// CollisionOrDynamic false.
		String lastChapterClass = init.printClass();		
		if(lastChapterClass.equals("Collision_level2")){
			guppyxx.collision_body = new btCollisionObject();
			guppyxx.collision_body.setCollisionShape(cc);
			guppyxx.CollisionOrDynamic = false;
		}else if(lastChapterClass.equals("Dynamics_level0")){
			Vector3 localInertia = new Vector3();
			if(bodyMass > 0){
				cc.calculateLocalInertia(bodyMass, localInertia);
			}else{localInertia.set(0, 0, 0);}
			btRigidBody.btRigidBodyConstructionInfo rigidBodyInfo = new btRigidBody.btRigidBodyConstructionInfo(bodyMass, null, cc, localInertia);
			guppyxx.collision_body = new btRigidBody(rigidBodyInfo);
			rigidBodyInfo.dispose();
			guppyxx.motionState = new MyMotionState();
			guppyxx.motionState.transform = guppyxx.transform;
			guppyxx.motionState.setBoundingBox(guppyxx.bounding_box);
			((btRigidBody)guppyxx.collision_body).setMotionState(guppyxx.motionState);
			guppyxx.CollisionOrDynamic = true;
		}
		
		return (T) guppyxx;
	}

	
	/**
	 * Scales the collision shape, the "main" node and the preview's root uniformly, each to an
	 * absolute size, so calling with 2 twice still gives 2. Bullet's compound scaling also scales
	 * child offsets. The shape is scaled whenever a body exists, even when no "main" node is
	 * found.
	 */
	public void setTotalScale(float total_size){
		if(collision_body != null){
			collision_body.getCollisionShape().setLocalScaling(new Vector3(total_size,total_size,total_size));
		}
		if(this.getNode("main") != null){
			this.getNode("main").scale.set(total_size, total_size, total_size);
			// calculateTransforms pushes the new node scale into the world transforms; without it
			// the drawn model keeps its old size.
			calculateTransforms();
			if(bounding_box != null){
				// nodes.get(0) is the root that make built over all preview pieces. A bounding_box
				// from make(String) was not merged, so only its first node scales.
				bounding_box.nodes.get(0).scale.set(total_size, total_size, total_size);
				bounding_box.calculateTransforms();
			}
		}
	}
	
	/**
	 * After the parent builds transform, the preview and the Bullet object take the same matrix,
	 * so a manual move shows at once in both drawing and collision.
	 */
	@Override public void makeTransform() {
		super.makeTransform();
		if(bounding_box != null)bounding_box.transform.set(transform);
		if(collision_body != null)collision_body.setWorldTransform(transform);// setInitialPose(){}에서는 motionState.setWorldTransform(transform)도 해줘야하고  다른 것들은 이 것만 해줘도 된다
	}
	@Override public void dispose() {
		// Each texture field is nulled after it is freed, so a second dispose skips it.
		if(colorTmemoryType == GUPPY.MEMORY_TYPE.DISPOSE){
			if(colorTexture != null){
				colorTexture.dispose();
				colorTexture = null;
			}
		}
		if(normalTmemoryType == GUPPY.MEMORY_TYPE.DISPOSE){
			if(normalTexture != null){
				normalTexture.dispose();
				normalTexture = null;
			}
		}
		if(eyeTmemoryType == GUPPY.MEMORY_TYPE.DISPOSE){
			if(eyeTexture != null){
				eyeTexture.dispose();
				eyeTexture = null;
			}
		}
		// shapes holds the child shapes and the compound itself, so the compound is freed here
		// before the body that uses it.
		for(btCollisionShape holder:shapes){
			if(holder != null)holder.dispose();
		}
		// Emptying the list stops a second dispose from freeing the same shapes again.
		shapes.clear();
		// A copy made by the copy constructor holds this same body, so disposing either instance
		// frees the body for both.
		if(collision_body != null){
			collision_body.dispose();
			collision_body = null;
		}
		if(motionState != null){
			motionState.dispose();
			motionState = null;
		}
		// The parent's dispose runs last, after the physics objects tied to this instance are
		// gone.
		super.dispose();
	}
	
	public void setColor(Color color){setColor(color.r, color.g, color.b, color.a);}
	/**
	 * Materials without a Diffuse ColorAttribute, such as those whose color was removed for a
	 * texture, are skipped; the field still stores the color.
	 */
	public void setColor(float r, float g, float b, float a){
		color.set(r, g, b, a);
		for(Material material:materials){
			ColorAttribute attr = (ColorAttribute)material.get(ColorAttribute.Diffuse);
			if(attr != null){
				attr.color.set(r,g,b,a);
			}
		}
	}
	
	/**
	 * make2 uses its own asset files and make2 pieces for a smaller set of codes. It always
	 * creates a compound and reads init without a null check, so a null init fails; the
	 * one-argument form passes a new Dynamics_level0.
	 */
	public static<T extends ProtoModel> T make2(int c) {	return make2(c, new Dynamics_level0());}
	public static<T extends ProtoModel> T make2(int c, World_set init) {return make2(c, init, -1f, null);}
	public static<T extends ProtoModel> T make2(int c, World_set init, float mass) {return make2(c, init, mass, null);}
	/**
	 * Unlike make, this builds no bounding_box and sets no user value on the body. The male gets
	 * mass 1 and the female 0.1. Codes other than 5, 6, 100, 32 and 34 load the fallback asset and
	 * keep mass 0 unless a mass is passed.
	 */
	public static<T extends ProtoModel> T make2(int c, World_set init, float mass, Callable q) {
		btCompoundShape cc = new btCompoundShape(true);
		ProtoModel guppy = null;
		// The callback runs before anything is loaded; an exception it throws is printed and
		// building continues.
		if(q != null)try {q.call();} catch (Exception e) {e.printStackTrace();}//먼저 받는다
		float bodyMass = 0f;
		CollisionElement pp;
		Matrix4 zz;
		if(c == 5){
			Model model = JalneTorGame.getManager().assets.get("model/m0720.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			
			guppy = new Guppy(model);

			pp = CollisionElement.make2("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(6.2f,-0.3f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);

			pp = CollisionElement.make2("arrow", 11.5f, 2.8f, 1.5f, -0.5f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-0.75f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			
			guppy.proto_model_name = "male"+count;
			bodyMass = 1f;
		}else if(c == 6){
			Model model = JalneTorGame.getManager().assets.get("model/f0720.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			
			guppy = new Guppy(model);

			pp = CollisionElement.make2("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(6.5f,0,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			
			pp = CollisionElement.make2("arrow", 3.5f, 2.8f, 4, 0, 3f, 3f, 3f, 4f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(3.5f,0,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			
			pp = CollisionElement.make2("arrow", 9f, 4f, 1.5f, -0.5f, 3f, 1f, 4f, 1f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-3,0.5f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			
			guppy.proto_model_name = "female"+count;
			bodyMass = 0.1f;
		}else if(c == 7){
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}else if(c == -1){
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}else if(c == 100){
			Model model = JalneTorGame.getManager().assets.get("model/rock.g3dj", Model.class);//일반 로딩
			for(Material material:model.materials) material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy(model);
			guppy.materials.get(0).set(new BlendingAttribute(true, 0.5f));
			pp = CollisionElement.make2("sadari", 6f, 16f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,2.5f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			pp = CollisionElement.make2("sadari", 16f, 6f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,-2.5f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			guppy.proto_model_name = "rock";
		}else if(c == 32){
			Model model = JalneTorGame.getManager().assets.get("model/glass.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			pp = CollisionElement.make2("sadari", 3.2f, 3.2f, 3.8f, 0, 0.1f, 0.1f, 0.18f, 0.18f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,1.8f, 3.22f),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			pp = CollisionElement.make2("sadari", 3.2f, 3.2f, 3.8f, 0, 0.1f, 0.1f, 0.18f, 0.18f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,1.8f, -3.22f),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			pp = CollisionElement.make2("sadari", 0.1f, 0.15f, 3.8f, 0, 6.6f, 6.6f, 6.6f, 6.6f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(1.55f, 1.8f, 0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			pp = CollisionElement.make2("sadari", 0.1f, 0.15f, 3.8f, 0, 6.6f, 6.6f, 6.6f, 6.6f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-1.55f, 1.8f, 0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			pp = CollisionElement.make2("box", 3.2f, 0.24f, 6.6f);
			zz = new Matrix4(new Vector3(0,0.01f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			guppy.proto_model_name = "glass";
		}else if(c == 34){
			Model model = JalneTorGame.getManager().assets.get("model/water.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
			pp = CollisionElement.make2("box", 3.0f, 0.1f, 6.3f);
			zz = new Matrix4(new Vector3(0,2.8f,0),new Quaternion(), new Vector3(1,1,1));
			cc.addChildShape(zz, pp.collision);
			guppy.proto_model_name = "water";
		}else{
			Model model = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);//일반 로딩
			guppy = new Guppy(model);
		}
		
		guppy.model_number = c;
		// The children and then the compound go into shapes, so dispose() frees them all.
		for(int i = 0; i < cc.getNumChildShapes(); i++) guppy.shapes.add(cc.getChildShape(i));
		guppy.shapes.add(cc);
		
		// Class names other than Collision_level2 and Dynamics_level0 leave collision_body null.
		String lastChapterClass = init.printClass();		
		if(lastChapterClass.equals("Collision_level2")){
			guppy.collision_body = new btCollisionObject();
			guppy.collision_body.setCollisionShape(cc);
			guppy.CollisionOrDynamic = false;
		}else if(lastChapterClass.equals("Dynamics_level0")){
			Vector3 localInertia = new Vector3();
			// As in make, -1f keeps the per-code mass and any other value replaces it; a mass of 0
			// gives zero inertia.
			if(mass != -1f){bodyMass = mass;}
			if(bodyMass > 0){
				cc.calculateLocalInertia(bodyMass, localInertia);
			}else{localInertia.set(0, 0, 0);}
			btRigidBody.btRigidBodyConstructionInfo rigidBodyInfo = new btRigidBody.btRigidBodyConstructionInfo(bodyMass, null, cc, localInertia);
			guppy.collision_body = new btRigidBody(rigidBodyInfo);
			rigidBodyInfo.dispose();
			// This motion state gets no bounding box, so Bullet steps move only the transform.
			guppy.motionState = new MyMotionState();
			guppy.motionState.transform = guppy.transform;
			((btRigidBody)guppy.collision_body).setMotionState(guppy.motionState);
			guppy.CollisionOrDynamic = true;
		}
		
		count ++;
		return (T) guppy;
	}

	//충돌 모양의 bounding만 모아서 하나의 ModelInstance로 만든다
	public static ModelInstance make3(int cc){
		CollisionElement pp;//임시변수
		Matrix4 zz;//임시변수
		
		// Each branch repeats the piece values make2 uses for the same code, so the returned
		// preview lines up with make2's compound. Only the preview nodes are placed, and no shape
		// is kept here. Codes 7, -1 and any unknown code add nothing before end().
		if(cc == 5){
			pp = CollisionElement.make3("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(6.2f,-0.3f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);

			pp = CollisionElement.make3("arrow", 11.5f, 2.8f, 1.5f, -0.5f, 3f, 1f, 3f, 1f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-0.75f,0.2f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
		}else if(cc == 6){
			pp = CollisionElement.make3("arrow", 2.5f, 0.5f, 2.8f, 0.5f, 2f, 3f, 2f, 3f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(6.5f,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("arrow", 3.5f, 2.8f, 4, 0, 3f, 3f, 3f, 4f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(3.5f,0,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("arrow", 9f, 4f, 1.5f, -0.5f, 3f, 1f, 4f, 1f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-3,0.5f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
		}else if(cc == 7){
		}else if(cc == -1){
		}else if(cc == 100){
			pp = CollisionElement.make3("sadari", 6f, 16f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,2.5f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			pp = CollisionElement.make3("sadari", 16f, 6f, 5f, 0, 8f, 8f, 8f, 8f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,-2.5f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
		}else if(cc == 32){
			pp = CollisionElement.make3("sadari", 3.2f, 3.2f, 3.8f, 0, 0.1f, 0.1f, 0.18f, 0.18f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,1.8f, 3.22f),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("sadari", 3.2f, 3.2f, 3.8f, 0, 0.1f, 0.1f, 0.18f, 0.18f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(0,1.8f, -3.22f),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("sadari", 0.1f, 0.15f, 3.8f, 0, 6.6f, 6.6f, 6.6f, 6.6f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(1.55f, 1.8f, 0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("sadari", 0.1f, 0.15f, 3.8f, 0, 6.6f, 6.6f, 6.6f, 6.6f, 0, 0, 0, 0);
			zz = new Matrix4(new Vector3(-1.55f, 1.8f, 0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
			
			pp = CollisionElement.make3("box", 3.2f, 0.24f, 6.6f);
			zz = new Matrix4(new Vector3(0,0.01f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
		}else if(cc == 34){
			pp = CollisionElement.make3("box", 3.0f, 0.1f, 6.3f);
			zz = new Matrix4(new Vector3(0,2.8f,0),new Quaternion(), new Vector3(1,1,1));
			pp.bounding.translation.set(zz.val[12], zz.val[13], zz.val[14]);
			pp.bounding.rotation.set(0, 0, 0, 1);
			pp.bounding.scale.set(zz.val[0], zz.val[5], zz.val[10]);
		}
		

		// As in make, the nodes are copied under one root so the preview can be scaled and moved
		// as a whole.
		Model model = CollisionElement.end();

		Node temp = new Node();
		for(int i=0; i<model.nodes.size; i++)
			temp.addChild(model.nodes.get(i).copy());
		model.nodes.clear();
		model.nodes.add(temp);
		
		// count rises here too, which shifts the numbers in the names of later males and females.
		count ++;

		return new ModelInstance(model);
			
	}
	
	/**
	 * Keeps the current rotation and moves only the translation.
	 */
	public void setInitialPose(Vector3 g){
		setInitialPose(g.x, g.y, g.z);
	}
	/**
	 * Needs a rigid body whenever collision_body is set, because of the cast below. The motion
	 * state also gets the pose, so bounding_box moves before the first simulation step. The body's
	 * interpolation pose moves too (setCenterOfMassTransform): otherwise a frame shorter than one
	 * substep writes the old pose back through the motion state.
	 */
	public void setInitialPose(float x, float y, float z){
		// setTranslation keeps the rotation and scale already in transform; the seven-argument
		// version resets the rotation first.
		transform.setTranslation(x, y, z);
		if(bounding_box != null)bounding_box.transform.set(transform);
		if(collision_body != null){
			((btRigidBody)collision_body).setCenterOfMassTransform(transform);
			((btRigidBody)collision_body).getMotionState().setWorldTransform(transform);
		}
	}
	public void setInitialPose(float x, float y, float z, float ax, float ay, float az, float theta){
		// setToRotation rebuilds the whole matrix from axis and angle in degrees, dropping any
		// earlier translation and scale, which is why the translation is set after it. Example:
		// axis (0, 1, 0) with theta 90 turns the model a quarter turn about y before placing it.
		transform.setToRotation(ax, ay, az, theta);
		transform.setTranslation(x, y, z);
		if(bounding_box != null)bounding_box.transform.set(transform);
		if(collision_body != null){
			((btRigidBody)collision_body).setCenterOfMassTransform(transform);
			((btRigidBody)collision_body).getMotionState().setWorldTransform(transform);
		}
	}
	public void setInitialPose(Matrix4 temp){
		// The matrix is copied in, so later changes to temp do not move the model.
		transform.set(temp);
		if(bounding_box != null)bounding_box.transform.set(transform);
		if(collision_body != null){
			((btRigidBody)collision_body).setCenterOfMassTransform(transform);
			((btRigidBody)collision_body).getMotionState().setWorldTransform(transform);
		}
	}

	public void applyMatrix4(Matrix4 temp){
		// mul multiplies on the right, so temp acts in the model's local frame: a translation of
		// (1, 0, 0) in temp moves the model along its own x axis. The body and the preview then
		// take the combined pose.
		transform.mul(temp);
		if(bounding_box != null)bounding_box.transform.set(transform);
		if(collision_body != null){
			((btRigidBody)collision_body).setCenterOfMassTransform(transform);
			((btRigidBody)collision_body).getMotionState().setWorldTransform(transform);
		}
	}
	
	/**
	 * The last wireframe from getBoxVisual; its model is freed when the next one replaces it.
	 */
	public ModelInstance bhelper;
	public ModelInstance getBoxVisual(){
		if(boundingBox == null){
			boundingBox = new BoundingBox();
			calculateBoundingBox(boundingBox);
		}
		// The cached local box is copied, so the transform never builds up in the cache.
		BoundingBox temp = new BoundingBox(boundingBox);
		Material mm = new Material(ColorAttribute.createDiffuse(Color.YELLOW));
		ModelBuilder modelBuilder = new ModelBuilder();
		modelBuilder.begin();
		// GL_LINES makes BoxShapeBuilder draw only edges, giving a yellow wireframe.
		MeshPartBuilder builder = modelBuilder.part("boundingbox", GL20.GL_LINES, Usage.Position | Usage.Normal, mm);
		boundingTemp.set(transform);
		// Codes 5 and 6 skip the GUPPY.baesu scale, and every other model is scaled by it on top
		// of transform. Example with a factor of 2 and an identity transform: a local box from -1
		// to 1 on each axis becomes -2 to 2.
		if(model_number != 5 && model_number != 6)boundingTemp.scale(GUPPY.baesu, GUPPY.baesu, GUPPY.baesu);
		// BoundingBox.mul transforms all eight corners and takes the axis-aligned box around them,
		// so a rotated model gets a larger box than its local one.
		temp.mul(boundingTemp);
		BoxShapeBuilder.build(builder, temp);
	    Model model = modelBuilder.end();
	    // The previous box's mesh is freed, as this one replaces it.
	    if(bhelper != null)bhelper.model.dispose();
	    bhelper = new ModelInstance(model);
	    return bhelper;
	}
	public BoundingBox getBoxShape(){
		if(boundingBox == null){
			boundingBox = new BoundingBox();
			calculateBoundingBox(boundingBox);
		}
		BoundingBox temp = new BoundingBox(boundingBox);
		// boundingTemp is one static matrix shared by every instance, so the result is built into
		// a new box before another call can overwrite it.
		boundingTemp.set(transform);
		if(model_number != 5 && model_number != 6)boundingTemp.scale(GUPPY.baesu, GUPPY.baesu, GUPPY.baesu);
		temp.mul(boundingTemp);
	    return temp;
	}
	public ModelInstance getWonVisual(){
		// With growth null, codes 5 and 6 take the largest size, radius 5.5 for the male and 5.7
		// for the female.
		calculateSphere(boundingSphere);
		Material mm = new Material(ColorAttribute.createDiffuse(Color.YELLOW));
		ModelBuilder modelBuilder = new ModelBuilder();
		modelBuilder.begin();
		MeshPartBuilder builder = modelBuilder.part("boundingsphere", GL20.GL_LINES, Usage.Position | Usage.Normal, mm);
		boundingTemp.set(transform);
		if(model_number != 5 && model_number != 6)boundingTemp.scale(GUPPY.baesu, GUPPY.baesu, GUPPY.baesu);
		// The center moves to world space, while the sphere mesh is built around the origin and
		// placed by whelper's translation below.
		boundingSphere.center.mul(boundingTemp);
		// The diameter is twice the radius, times the scale factor for codes other than 5 and 6,
		// with 16 by 16 divisions. Example: code 54 has radius 0.4, so with a factor of 2 the mesh
		// is 1.6 across.
		if(model_number != 5 && model_number != 6)
			SphereShapeBuilder.build(builder, boundingSphere.radius*2*GUPPY.baesu, boundingSphere.radius*2*GUPPY.baesu, boundingSphere.radius*2*GUPPY.baesu, 16, 16);
		else SphereShapeBuilder.build(builder, boundingSphere.radius*2, boundingSphere.radius*2, boundingSphere.radius*2, 16, 16);
	    Model model = modelBuilder.end();
	    // The previous sphere's mesh is freed, as the new one replaces it.
	    if(whelper != null)whelper.model.dispose();
	    whelper = new ModelInstance(model);
	    // Only translation is set, so the model's rotation is not applied to the sphere.
	    whelper.transform.setTranslation(boundingSphere.center);
	    return whelper;
	}
	/**
	 * Returns the shared boundingSphere field, reset and transformed again on every call, so
	 * callers must copy it if it has to outlive the next call. Example for code 50 with an
	 * identity transform and a factor of 2: center (0, 0.24, 0), radius 0.4.
	 */
	public BoundingSphere getWonShape(){
		calculateSphere(boundingSphere);
		boundingTemp.set(transform);
		if(model_number != 5 && model_number != 6)boundingTemp.scale(GUPPY.baesu, GUPPY.baesu, GUPPY.baesu);
		boundingSphere.center.mul(boundingTemp);
		if(model_number != 5 && model_number != 6)boundingSphere.radius *= GUPPY.baesu;
	    return boundingSphere;
	}
	/**
	 * For codes 5 and 6 this gives a radius-20 sphere centred on the model's origin in world
	 * space, with no scale factor applied.
	 */
	public BoundingSphere getAdultShape() {
		calculateAdult(adultSphere);
		boundingTemp.set(transform);
		adultSphere.center.mul(boundingTemp);
	    return adultSphere;
	}
	
	public void calculateSphere(BoundingSphere zz){calculateSphere(zz, null);}
	public ModelInstance whelper;
	/**
	 * Scratch matrix for the box and sphere getters; each of them sets it from transform before
	 * use.
	 */
	static Matrix4 boundingTemp = new Matrix4();
	//모델 번호와 성장 단계에 따라 충돌 구를 정한다. 알 수 없는 모델 번호는 Error를 던진다
	public void calculateSphere(BoundingSphere zz, GROWTH growth) {
		// growth picks one of four sizes. Baby and youth sit at the origin, while adolescent and
		// any other value, null included, sit 1 ahead on x. Example: a male adolescent gets center
		// (1, 0, 0) and radius 4.5, a female one 4.7.
		if(model_number == 5){
			if(growth == GROWTH.baby) {
				zz.center.set(0f, 0f, 0f); zz.radius = 2f;
			}else if(growth == GROWTH.youth) {
				zz.center.set(0f, 0f, 0f); zz.radius = 3f;
			}else if(growth == GROWTH.adolescent){
				zz.center.set(1f, 0f, 0f); zz.radius = 4.5f;
			}else {
				zz.center.set(1f, 0f, 0f); zz.radius = 5.5f;
			}
		}else if(model_number == 6){
			if(growth == GROWTH.baby) {
				zz.center.set(0f, 0f, 0f); zz.radius = 2.1f;
			}else if(growth == GROWTH.youth) {
				zz.center.set(0f, 0f, 0f); zz.radius = 3.2f;
			}else if(growth == GROWTH.adolescent){
				zz.center.set(1f, 0f, 0f); zz.radius = 4.7f;
			}else {
				zz.center.set(1f, 0f, 0f); zz.radius = 5.7f;
			}
		}else if(model_number == 50){
			zz.center.set(0,0.12f,0);
			zz.radius = 0.2f;
		}else if(model_number == 51){
			zz.center.set(0,0.09f,0);
			zz.radius = 0.21f;
		}else if(model_number == 52){
			zz.center.set(0,0.11f,0);
			zz.radius = 0.21f;
		}else if(model_number == 53){
			zz.center.set(0,0.17f,0);
			zz.radius = 0.47f;
		}else if(model_number == 54){
			zz.center.set(0,0.17f,0);
			zz.radius = 0.4f;
		}else{
			console.log(1234);
			throw new Error();
		}
	}
	/**
	 * Only codes 5 and 6 set values; any other code leaves zz as it was.
	 */
	private void calculateAdult(BoundingSphere zz) {
		if(model_number == 5){
			zz.center.set(0f, 0f, 0f); zz.radius = 20f;
		}else if(model_number == 6){
			zz.center.set(0f, 0f, 0f); zz.radius = 20f;
		}
	}

	
    /**
     * Bullet reads getWorldTransform when the body is set up and calls setWorldTransform after
     * steps that move the body. The shared transform and the preview therefore follow the
     * simulation.
     */
    static class MyMotionState extends btMotionState {
        /**
         * Must point at the owning instance's transform before the state goes on a body, since
         * both overrides use it.
         */
        Matrix4 transform;
        ModelInstance bounding_box;
        public void setBoundingBox(ModelInstance bounding_box) {
            this.bounding_box = bounding_box;
        }
        @Override public void getWorldTransform(Matrix4 out) {out.set(transform);}
        @Override public void setWorldTransform(Matrix4 in) {
        	transform.set(in);
        	// The preview takes the same matrix, so it tracks the body without a separate update.
        	if(bounding_box != null)bounding_box.transform.set(in);
        }
    }
    
}
