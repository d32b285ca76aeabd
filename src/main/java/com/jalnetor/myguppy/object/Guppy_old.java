package com.jalnetor.myguppy.object;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.g3d.utils.shapebuilders.BoxShapeBuilder;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.bullet.collision.btCompoundShape;
import com.badlogic.gdx.physics.bullet.dynamics.btRigidBody;
import com.badlogic.gdx.physics.bullet.linearmath.btMotionState;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.file.GuppyDescriptionData;
import com.jalnetor.myguppy.file.dataType.BODY;
import com.jalnetor.myguppy.file.dataType.DOSAL;
import com.jalnetor.myguppy.file.dataType.SEX;
import com.jalnetor.myguppy.file.dataType.TAIL;

public class Guppy_old extends ModelInstance implements Disposable {
	///////////////////////////////////////////////////////   이하 충돌용 데이터들 //////////////////////////
	static float halfSize = 1.5f;
	static Vector3 cornerLeftBottomBack = new Vector3(-halfSize, -halfSize, -halfSize);
	static Vector3 cornerLeftTopBack = new Vector3(-halfSize, halfSize, -halfSize);
	static Vector3 cornerRightBottomBack = new Vector3(halfSize, -halfSize, -halfSize);
	static Vector3 cornerRightTopBack = new Vector3(halfSize, halfSize, -halfSize);
	static Vector3 cornerLeftBottomFront = new Vector3(-halfSize, -halfSize, halfSize);
	static Vector3 cornerLeftTopFront = new Vector3(-halfSize, halfSize, halfSize);
	static Vector3 cornerRightBottomFront = new Vector3(halfSize, -halfSize, halfSize);
	static Vector3 cornerRightTopFront = new Vector3(halfSize, halfSize, halfSize);
	public   ModelInstance bounding_box;
	public   btRigidBody collision_body;
	public   MyMotionState motionState;
	////////////////////////////////////////////////////////////////////////////
	public boolean moving; //물고기가 멈춘 상태인가?
	public GuppyDescriptionData myDat = new GuppyDescriptionData();
	public GuppyDescriptionData dat = new GuppyDescriptionData();
	public Guppy_old(Model model) {
		super(model);
	}

	public Guppy_old(Model model, int[] ints) {
		super(model);
		for (int i = 0; i < ints.length; i++){
		}
	}

	/**
	 * Applies myDat to node scales. dat is not read here. Scales are only set, never reset, so
	 * calling this again after changing myDat can leave earlier scales on other nodes. Each node
	 * name must exist in the model, or getNode returns null and the call throws.
	 */
	public void gene(){

		if(myDat.sex == SEX.male) {
			//등지느러미 결정
			if(myDat.dosal == DOSAL.none) {
				// A y scale of 0 flattens the fin to nothing.
				getNode("dosal2").scale.set(1,0,1);
			} else if(myDat.dosal == DOSAL.minus1) {
				// If dosal3 sits under dosal2, 0.01 × 100 = 1 brings it back to full height while
				// dosal2 itself stays squashed. The minus3 and minus4 pairs use 0.001 × 1000 the
				// same way.
				getNode("dosal2").scale.set(1,0.01f,0.9f);
				getNode("dosal3").scale.set(1,100,1.05f);
			} else if(myDat.dosal == DOSAL.minus2) {
				getNode("dosal2").scale.set(1,0.01f,0.9f);
				getNode("dosal4").scale.set(1,100,0.95f);
			} else if(myDat.dosal == DOSAL.minus3) {
				getNode("dosal2").scale.set(1,0.001f,0.8f);
				getNode("dosal5").scale.set(1,1000,1.02f);
			} else if(myDat.dosal == DOSAL.minus4) {
				getNode("dosal2").scale.set(1,0.001f,0.74f);
				getNode("dosal6").scale.set(1,1000,1);
			}
		}

		//꼬리지느러미 결정
		if(myDat.tail == TAIL.shortwide) { //짧고 넓음
			getNode("tail_root").scale.set(1,0.6f,1);
		} else if(myDat.tail == TAIL.shortmiddle) { //짧고 중간
			getNode("tail_root").scale.set(1,0.6f,0.8f);
		} else if(myDat.tail == TAIL.shortnarrow) { //짧고 좁음
			getNode("tail_root").scale.set(1,0.6f,0.6f);
		} else if(myDat.tail == TAIL.shortwide2) { //짧고 넓음2
			getNode("tail_root").scale.set(1,0.8f,1);
		} else if(myDat.tail == TAIL.shortmiddle2) { //짧고 중간2
			getNode("tail_root").scale.set(1,0.8f,0.8f);
		} else if(myDat.tail == TAIL.shortnarrow2) { //짧고 좁음2
			getNode("tail_root").scale.set(1,0.8f,0.6f);
		} else if(myDat.tail == TAIL.wide) { //기본 넓음
			// wide and longwide scale spine6, not tail_root as the other tail shapes do.
			getNode("spine6").scale.set(1,1,1.2f);
		} else if(myDat.tail == TAIL.narrow) { //기본 좁음
			getNode("tail_root").scale.set(1,1,0.8f);
		} else if(myDat.tail == TAIL.longwide) {  //길고 넓음
			getNode("spine6").scale.set(1,1.2f,1.2f);
		} else if(myDat.tail == TAIL.longy) {  //길고 중간
			getNode("tail_root").scale.set(1,1.2f,1);
		} else if(myDat.tail == TAIL.longnarrow) {  //길고 좁음
			getNode("tail_root").scale.set(1,1.2f,0.8f);
		}

		//몸체 결정
		if(myDat.body == BODY.small) {
			getNode("spine2").scale.set(1,0.8f,1);
		} else if(myDat.body == BODY.smallfat) {
			getNode("spine2").scale.set(1,0.8f,1.2f);
		} else if(myDat.body == BODY.smallthin) {
			getNode("spine2").scale.set(1,0.8f,0.8f);
		} else if(myDat.body == BODY.fat) {
			getNode("spine2").scale.set(1,1,1.2f);
		} else if(myDat.body == BODY.thin) {
			getNode("spine2").scale.set(1,1,0.8f);
		}
		//암컷일 경우 생식기 수축
		if(myDat.sex == SEX.female) {
			getNode("stomach").scale.set(0.4f,0.4f,0.4f);
		}

		// Node scale changes only reach the rendered mesh after the transforms are recomputed.
		calculateTransforms();
	}

	public static Guppy_old make(int type){

		// true turns on Bullet's dynamic AABB tree for the child shapes. Types other than 5 and 6
		// add no child shapes, which leaves the compound empty.
		btCompoundShape collision = new btCompoundShape(true);
		Guppy_old guppy;
		float mass=1;
		if(type == 1){
			//m1
			Model model1 = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);
			guppy = new Guppy_old(model1);
		} else if(type == 5) {
			//m1
			Model model1 = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);
			// This changes the cached model's materials, so every Guppy_old built from this model
			// afterwards carries the same cull setting, whatever its type.
			for(Material material : model1.materials)
				material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy_old(model1);

			///////////////////////////////////////////////////////////TAIL_TEST/////////////////////////////////////////////////////////

			guppy.myDat.tail = TAIL.shortnarrow;
			CollisionElement sub1 = CollisionElement
					.make("arrow",2.5f,0.5f,2.8f,0.5f,2f,3f,2f,3f,0,0,0,0);
			Vector3 a1 = new Vector3(0f,-0.3f,6.2f);
			Quaternion a2 = new Quaternion();
			Vector3 a3 = new Vector3(1,1,1);
			// Identity rotation and unit scale make this a pure offset in the fish's local space,
			// here 6.2 along z.
			Matrix4 a = new Matrix4(a1,a2,a3);
			//매트릭스 확인용임... 걍 특정 바운딩을 그리는 용도임.
			sub1.bounding.translation.set(a1);
			sub1.bounding.rotation.set(a2);
			sub1.bounding.scale.set(a3);
			collision.addChildShape( a, sub1.collision);


			CollisionElement sub2 = CollisionElement
					.make("arrow",11.5f,2.8f,1.5f,-0.5f,3f,1f,3f,1f,0,0,0,0);
			Vector3 a11 = new Vector3(0f,0.2f,-0.75f);
			Quaternion a21 = new Quaternion();
			Vector3 a31 = new Vector3(1,1,1);
			Matrix4 b = new Matrix4(a11,a21,a31);
			//매트릭스 확인용임... 걍 특정 바운딩을 그리는 용도임.
			sub2.bounding.translation.set(a11);
			sub2.bounding.rotation.set(a21);
			sub2.bounding.scale.set(a31);
			collision.addChildShape(b, sub2.collision);
		} else if(type == 6) {
			//f1
			Model model1 = JalneTorGame.getManager().assets.get("model/f1027.g3dj", Model.class);
			for(Material material : model1.materials)
				material.set(new IntAttribute(IntAttribute.CullFace, GL20.GL_FRONT_FACE));
			guppy = new Guppy_old(model1);
			guppy.myDat.sex = SEX.female;

			// 몸 부분
			guppy.materials.get(0).set(new BlendingAttribute(true, .5f));
			CollisionElement sub1 = CollisionElement
					.make("arrow",2.5f,0.5f,2.8f,0.5f,2f,3f,2f,3f,0,0,0,0);
			Vector3 a1 = new Vector3(0f, 0f, 6.5f);
			Quaternion a2 = new Quaternion();
			Vector3 a3 = new Vector3(1,1,1);
			Matrix4 a = new Matrix4(a1,a2,a3);
			//매트릭스 확인용임... 걍 특정 바운딩을 그리는 용도임.
			sub1.bounding.translation.set(a1);
			sub1.bounding.rotation.set(a2);
			sub1.bounding.scale.set(a3);
			collision.addChildShape( a, sub1.collision);

			//꼬리 부분
			CollisionElement sub2 = CollisionElement
					.make("arrow",3.5f,2.8f,4f,0,3f,3f,3f,4f,0,0,0,0);
			Vector3 a11 = new Vector3(0f, 0f, 3.5f);
			Quaternion a21 = new Quaternion();
			Vector3 a31 = new Vector3(1,1,1);
			Matrix4 b = new Matrix4(a11,a21,a31);
			//매트릭스 확인용임... 걍 특정 바운딩을 그리는 용도임.
			sub2.bounding.translation.set(a11);
			sub2.bounding.rotation.set(a21);
			sub2.bounding.scale.set(a31);
			collision.addChildShape( b, sub2.collision);

			CollisionElement sub3 = CollisionElement
					.make("arrow",9f,4f,1.5f,-0.5f,3f,1f,4f,1f,0,0,0,0);
			Vector3 a111 = new Vector3(0f, 0.5f, -3f);
			Quaternion a211 = new Quaternion();
			Vector3 a311 = new Vector3(1,1,1);
			Matrix4 c = new Matrix4(a111,a211,a311);
			//매트릭스 확인용임... 걍 특정 바운딩을 그리는 용도임.
			sub3.bounding.translation.set(a111);
			sub3.bounding.rotation.set(a211);
			sub3.bounding.scale.set(a311);
			collision.addChildShape( c, sub3.collision);


		} else if(type == 7){
			//m2
			Model model1 = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);
			guppy = new Guppy_old(model1);
		} else if(type == -1){
			//test
			Model model1 = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);
			guppy = new Guppy_old(model1);
		} else {
			//경고
			Model model1 = JalneTorGame.getManager().assets.get("model/m1027.g3dj", Model.class);
			guppy = new Guppy_old(model1);
		}
		////////////////////////////////////////필요 부분을 전부 해석했으면 부분을 필요한 만큼 부가하십시오./////////////////////////
/////////////////////////////////////////////이 아래는 수정할 부분이 없습니다.
		Vector3 inertia = new Vector3();
		// The motion state is null here and is set below. Inertia stays zero because no local
		// inertia is calculated for the shape.
		btRigidBody.btRigidBodyConstructionInfo info = new btRigidBody.btRigidBodyConstructionInfo(mass,null,collision,inertia);
		guppy.collision_body = new btRigidBody(info);
		// The body keeps its own copy of these settings, so the info can be freed right after
		// construction.
		info.dispose();

		guppy.bounding_box = new ModelInstance(CollisionElement.end());
		guppy.motionState = new MyMotionState();
		// This shares the guppy's own Matrix4 rather than copying it, so physics updates move the
		// rendered fish directly.
		guppy.motionState.transform = guppy.transform;
		guppy.motionState.setBoundingBox(guppy.bounding_box);
		// The motion state is attached only after transform and bounding box are linked, because
		// the body reads and writes its pose through it.
		guppy.collision_body.setMotionState(guppy.motionState);


		return guppy;
	}


	//박스 번들 만들기.
	public static ModelInstance make_bounding(String type,float a,float b,float c
			,float divisionsU, float divisionsV ){
		Material guppy1_mat = new Material(ColorAttribute.createDiffuse(Color.RED));
		ModelBuilder mb = new ModelBuilder();
		Model model;
		if(type.equals("box")){
			model = mb.createBox(a, b, c, GL20.GL_LINES, guppy1_mat,  Usage.Position | Usage.Normal ); //나중에 마테리얼 너을 때는 Usage.Texture도 해야됨.
		} else if(type.equals("sphere")){
			model = mb.createSphere(a, b, c, (int)divisionsU, (int)divisionsV,
					GL20.GL_LINES, guppy1_mat,  Usage.Position | Usage.Normal);
		} else if(type.equals("cone")){
			// cone and cylinder use only divisionsU, and box uses neither.
			model = mb.createCone(a, b, c, (int)divisionsU, GL20.GL_LINES, guppy1_mat, Usage.Position | Usage.Normal);
		} else if(type.equals("capsule")){
			// Here c is truncated to an int and used as the division count. divisionsU and
			// divisionsV are ignored.
			model = mb.createCapsule(a, b, (int)c, GL20.GL_LINES, guppy1_mat, Usage.Position | Usage.Normal);
		} else if(type.equals("cylinder")){
			model = mb.createCylinder(a, b, c, (int)divisionsU, GL20.GL_LINES, guppy1_mat, Usage.Position | Usage.Normal);
		} else {
			// Any other type string builds a box from the shared static corners. Changing those
			// vectors changes every later fallback box.
			mb.begin();
			BoxShapeBuilder.build(mb.part("part1", GL20.GL_LINES, Usage.Position | Usage.Normal, guppy1_mat), cornerLeftBottomBack, cornerLeftTopBack,
					cornerRightBottomBack, cornerRightTopBack, cornerLeftBottomFront, cornerLeftTopFront,
					cornerRightBottomFront, cornerRightTopFront);
			model = mb.end();
		}
		return new ModelInstance(model);
	}



	//동적액션
	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////트렌슬레이트//////////////////////////////////
	//좌표 이동만 따로 구현

	/** Sets the transform of this instance to the specified value multiplied by translate(trn). */
	public void translate (float x, float y, float z) {
		// Each transform helper repeats the change on bounding_box so the drawn bounds stay
		// aligned. bounding_box is set only by make(), so these throw on an instance built with a
		// constructor alone.
		transform.translate(x, y, z);
		bounding_box.transform.translate(x, y, z);
	}

	/** Sets the transform of this instance to the specified value multiplied by translate(trn). */
	public void translate (Vector3 vector) {
		transform.translate(vector);
		bounding_box.transform.translate(vector);
	}

	/** Adds the given translation to the transform of this instance. */
	public void trn (float x, float y, float z) {
		transform.trn(x, y, z);
		bounding_box.transform.trn(x, y, z);
	}

	/** Adds the given translation to the transform of this instance. */
	public void trn (Vector3 vector) {
		transform.trn(vector);
		bounding_box.transform.trn(vector);
	}

	//////////////////////////////////로테이션//////////////////////////////////
	//회전 조작 부분 구현

	/** Sets the transform of this instance to the specified value multiplied by rotate(rotation). */
	public void rotate (Quaternion rotation) {
		transform.rotate(rotation);
		bounding_box.transform.rotate(rotation);
	}

	/** Sets the transform of this instance to the specified value multiplied by rotate(axis, degrees). */
	public void rotate(float axisX, float axisY, float axisZ, float degrees) {
		transform.rotate(axisX, axisY, axisZ, degrees);
		bounding_box.transform.rotate(axisX, axisY, axisZ, degrees);
	}

	//////////////////////////////////스케일링//////////////////////////////////
	//면적 조작 부분 구현

	/** Sets the transform of this instance to the specified value multiplied by scale(x, y, z). */
	public void scale (float a, float b, float c) {
		transform.scale(a, b, c);
		bounding_box.transform.scale(a, b, c);
	}

	//////////////////////////////////셋 매트릭스 스테이트//////////////////////////////////

	/** Sets the transform of this instance to a translation matrix. */
	public void setToTranslation (float x, float y, float z) {
		transform.setToTranslation(x, y, z);
		bounding_box.transform.setToTranslation(x, y, z);
	}

	/** Sets the transform of this instance to a translation matrix. */
	public void setToTranslation (Vector3 vector) {
		transform.setToTranslation(vector);
		bounding_box.transform.setToTranslation(vector);
	}

	/** Sets the transform of this instance to a rotation matrix built out of the specified axis angle. */
	public void setToRotation (float axisX, float axisY, float axisZ, float degrees) {
		transform.setToRotation(axisX, axisY, axisZ, degrees);
		bounding_box.transform.setToRotation (axisX, axisY, axisZ, degrees);
	}

	/** Sets the transform of this instance to a scaling matrix. */
	public void setToScaling (float x, float y, float z) {
		transform.setToScaling(x, y, z);
		bounding_box.transform.setToScaling (x, y, z);
	}

	/** Sets the transform of this instance to a scaling matrix. */
	public void setToScaling (Vector3 vector) {
		transform.setToScaling( vector);
		bounding_box.transform.setToScaling (vector);
	}


	//머리는 본1, 몸은 본 6,5,4,3  실험으로 본이 어떻게 움직일 까?
	////////////////////////////////버뮬만 조작//////////////////////////////////
	public void BoneScale1(String a){
		String ids[] =	{"Bone","Bone.001","Bone.007",
		"Bone.002","Bone.004","Bone.003",
		"Bone.005","Bone.006"};
	}

	//////////////////////////////////end//////////////////////////////////

	////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//////////////////////////////////디스포즈//////////////////////////////////
		//혹시계속 파괴되기를 반복하는데, 딱히 디스포저블을 남발해도 상관 없는 일들이 외부에서 필요한가봄 그래서 디스포저블은 여기서...ㅇㅅㅇ
		@Override
		public void dispose () {
			// Both fields are set only by make(). An instance built with a constructor alone
			// throws here. The compound shape frees none of its child shapes itself.
			btCompoundShape collision = (btCompoundShape) collision_body.getCollisionShape();
			collision_body.dispose();
			motionState.dispose();
			for(int i = 0; i < collision.getNumChildShapes(); i++)
				collision.getChildShape(i).dispose();
			collision.dispose();
		}

		public class ReturnValue{
			btCompoundShape collisionBody;
			Array<ModelInstance> boudingBox;
		}

		//기본적으로 채워야되는 모션에 관한.
		static class MyMotionState extends btMotionState {
			Matrix4 transform;
			ModelInstance bounding_box;
			public void setBoundingBox(ModelInstance _bounding_box) {
				bounding_box = _bounding_box;
			}

			@Override
			public void getWorldTransform (Matrix4 worldTrans) {
				worldTrans.set(transform);
			}
			@Override
			public void setWorldTransform (Matrix4 worldTrans) {
				transform.set(worldTrans);
				// The bounding model is moved together with the fish so the drawn bounds follow
				// the physics pose. setBoundingBox must have been called before the first step.
				bounding_box.transform.set(worldTrans);
			}
		}

}
