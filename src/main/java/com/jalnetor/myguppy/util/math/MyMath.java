package com.jalnetor.myguppy.util.math;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.jalnetor.myguppy.cerebrum.steering.Location;
import com.jalnetor.myguppy.object.Guppy;
import com.jalnetor.myguppy.util.console;

import java.util.Map;
import java.util.Random;

public class MyMath {
	/**
	 * look to 으로 matrix를 선언한다.
	 *
	 * 주의:location(look) - target(to) 임
	 * @param mtx
	 * @param eye(look)
	 * @param target(to)
	 * @param up
	 * @return result는 look to 방향을 바라보는 행렬이다.
	 * 1,0,0 축이 to to look 의 반대방향이다.
	 */
	public static Matrix4 lookAt(Matrix4 mtx, Vector3 eye, Vector3 target, Vector3 up) {
		// z points from target to eye, and the columns of the result are the basis x, y, z. Only
		// the upper-left 3x3 is written, so the translation and fourth row stay whatever mtx
		// already held.
		Vector3 z = new Vector3();
		Vector3 x =new Vector3();
		Vector3 y =new Vector3();

		z.set(eye);
		z.sub(target);

		if (z.len2() == 0) {
			// eye and target are in the same position
			z.z = 1;
		}

		z.nor();
		x.set(up);
		x.crs(z);

		// When up is parallel to z their cross product is zero, so z is nudged by 0.0001 and
		// renormalised to get a usable right axis. The nudge goes to x when up lies on the Z axis,
		// because nudging z would change nothing there.
		if (x.len2() == 0) {
			console.log(new float[] { Math.abs(up.z) });
			// up and z are parallel
			if (Math.abs(up.z) == 1) {
				z.x += 0.0001f;
				// hoping z is the same as or
				// near up.
			} else {
				z.z += 0.0001f;
				// ditto
			}

			console.log(new Vector3[] { z });

			z.nor();
			x.set(up);
			x.crs(z);
		}

		x.nor();
		y.set(z);
		y.crs(x);

		mtx.val[Matrix4.M00] = x.x;
		mtx.val[Matrix4.M01] = y.x;
		mtx.val[Matrix4.M02] = z.x;

		mtx.val[Matrix4.M10] = x.y;
		mtx.val[Matrix4.M11] = y.y;
		mtx.val[Matrix4.M12] = z.y;

		mtx.val[Matrix4.M20] = x.z;
		mtx.val[Matrix4.M21] = y.z;
		mtx.val[Matrix4.M22] = z.z;

		return mtx;
	}
	/**
	 * row형태를 column형태로 재배치 한다.
	 *
	 * return new input
	 * @param val
	 * @return
	 */
	public static float[] matrixInput(float... val) {
		float[] result = new float[]{};
		Exception e = new Exception();
		try {
			// The 9 and 16 cases both transpose, because Matrix4.Mrc indices are column-major (M01
			// is val[4]). Any other length prints a stack trace and returns the empty array.
			if (val.length == 9) {
				result = new float[]{
					val[0], val[3], val[6],
					val[1], val[4], val[7],
					val[2], val[5], val[8]};
			} else if (val.length == 16) {
				result = new float[]{
					val[Matrix4.M00], val[Matrix4.M01], val[Matrix4.M02], val[Matrix4.M03],
					val[Matrix4.M10], val[Matrix4.M11], val[Matrix4.M12], val[Matrix4.M13],
					val[Matrix4.M20], val[Matrix4.M21], val[Matrix4.M22], val[Matrix4.M23],
					val[Matrix4.M30], val[Matrix4.M31], val[Matrix4.M32], val[Matrix4.M33]};
			} else if (val.length == 9 || val.length == 16) {
			} else {
				throw e;
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
		return result;
	}

	/**
	 * value를 min과 max 사이로 제한한다.
	 * value 가 min과 max 사이 범위를 벗어나면 min혹은 max가 반환된다.
	 *
	 * @param value
	 * @param min
	 * @param max
	 * @return
	 */
	public static float clamp(float value, float min, float max) {
		// If min exceeds max, min is always returned.
		return Math.max(min, Math.min(max, value));
	}


	/**
	 * Matrix3 ==> Matrix4 변환해서 반환
	 *
	 * @param matrix
	 * @return
	 */
	public static Matrix4 m3Tom4(Matrix3 matrix) {
		float[] val = matrix.val;
		Matrix4 result = new Matrix4();
		// The rows are written in reading order, and matrixInput transposes them into the
		// column-major layout that Matrix4.set expects. The fourth row and column become identity.
		float[] val2 = {
				val[0], val[3], val[6], 0,
				val[1], val[4], val[7], 0,
				val[2], val[5], val[8], 0,
				0, 0, 0, 1};
		result.set(matrixInput(val2));

		return result;
	}

	/**
	 * Matrix3 ==> Matrix4변환해서 output에 반환
	 *
	 * @param matrix
	 * @param output
	 * @return
	 */
	public static Matrix4 m3Tom4(Matrix3 matrix, Matrix4 output) {
		float[] val = matrix.val;
		float[] val2 = output.val;
		// Only the 3x3 rotation part is replaced. The translation column and bottom row of output
		// are kept.
		float[] val3 = {
				val[0], val[3], val[6], val2[Matrix4.M03],
				val[1], val[4], val[7], val2[Matrix4.M13],
				val[2], val[5], val[8], val2[Matrix4.M23],
				val2[Matrix4.M30], val2[Matrix4.M31], val2[Matrix4.M32], val2[Matrix4.M33]};
		output.set(matrixInput(val3));

		return output;
	}

	/**
	 * Matrix4 ==> Matrix3 변환해서 output에 반환
	 *
	 * @param matrix
	 * @param output
	 * @return
	 */
	public static Matrix3 m4Tom3(Matrix4 matrix, Matrix3 output) {
		float[] val4 = matrix.val;
		output.set(matrixInput(
				val4[Matrix4.M00], val4[Matrix4.M01], val4[Matrix4.M02],
				val4[Matrix4.M10], val4[Matrix4.M11], val4[Matrix4.M12],
				val4[Matrix4.M20], val4[Matrix4.M21], val4[Matrix4.M22]));
		return output;
	}

	public static Matrix3 m4Tom3(Matrix4 matrix) {
		float[] val4 = matrix.val;
		Matrix3 result = new Matrix3();
		float[] val3 = {
				val4[Matrix4.M00], val4[Matrix4.M01], val4[Matrix4.M02],
				val4[Matrix4.M10], val4[Matrix4.M11], val4[Matrix4.M12],
				val4[Matrix4.M20], val4[Matrix4.M21], val4[Matrix4.M22]};
		result.set(matrixInput(val3));
		return result;
	}

	/**
	 * Vector3를 행렬값만큼 변환한다.
	 *
	 * @param vector
	 * @param matrix
	 */
	public static void applyMatrix4(Vector3 vector, Matrix4 matrix) {
		final float x = vector.x, y = vector.y, z = vector.z;
		final float[] l_mat = matrix.val;
		// This divides by w, so w = 0 yields infinite or NaN components.
		final float w = 1f / (l_mat[Matrix4.M30] * x + l_mat[Matrix4.M31] * y + l_mat[Matrix4.M32] * z
				+ l_mat[Matrix4.M33]);

		vector.x = (x * l_mat[Matrix4.M00] + y * l_mat[Matrix4.M01] + z * l_mat[Matrix4.M02] + l_mat[Matrix4.M03]) * w;
		vector.y = (x * l_mat[Matrix4.M10] + y * l_mat[Matrix4.M11] + z * l_mat[Matrix4.M12] + l_mat[Matrix4.M13]) * w;
		vector.z = (x * l_mat[Matrix4.M20] + y * l_mat[Matrix4.M21] + z * l_mat[Matrix4.M22] + l_mat[Matrix4.M23]) * w;
	}

	/**
	 * Direction vector를 행렬값만큼 변환한다.
	 *
	 * @param vector
	 * @param matrix
	 */
	public static void transformDirection(Vector3 vector, Matrix4 matrix) {
		final float x = vector.x, y = vector.y, z = vector.z;
		final float[] l_mat = matrix.val;

		// The translation column is ignored, so only the direction turns, and the result is
		// renormalised.
		vector.x = x * l_mat[Matrix4.M00] + y * l_mat[Matrix4.M01] + z * l_mat[Matrix4.M02];
		vector.y = x * l_mat[Matrix4.M10] + y * l_mat[Matrix4.M11] + z * l_mat[Matrix4.M12];
		vector.z = x * l_mat[Matrix4.M20] + y * l_mat[Matrix4.M21] + z * l_mat[Matrix4.M22];

		vector.nor();
	}

	/**
	 * MutlBong Camel IterPolation(어긋남, 부딪힘)
	 *
	 * @param bong_width
	 * @param start
	 * @param end
	 * @param bong
	 * @return
	 */
	public static int MultiBongCamelInt(float bong_width, float start,float end, float... bong) {
		return MathUtils.round(MyMath.MultiBongCamel(bong_width, start,end,bong));
	}

	/**
	 * MutlBong Camel IterPolation(어긋남, 부딪힘)
	 *
	 * @param bong_width
	 * @param start
	 * @param end
	 * @param bong
	 * @return
	 */
	public static float MultiBongCamel(float bong_width, float start,float end, float... bong) {
		try {
			if(bong.length<1){
				// These are Errors, so they pass the catch below and reach the caller. Only the
				// smallest and largest peaks are checked against start and end.
				throw new Error("봉이 하나는 있어야합니다");
			}
			Array<Float> bongS = new Array();
			for (int i = 0; i < bong.length; i++) {
				bongS.add(bong[i]);
			}
			//오름차순으로 정렬한다.
			bongS.sort();

			float coodiStart = bongS.first();
			float coodiEnd = bongS.peek();

			if(coodiStart<start){
				throw new Error("봉이 시작보다 커야합니다");
			}

			if(coodiEnd>end){
				throw new Error("봉이 끝보다 작아야합니다.");
			}

			// Each peak's range is peak ± width/2, cut to [start, end]. With width 4, start 0, end
			// 10 and peaks 1 and 8, the ranges are [0,3] and [6,10]. One peak is picked uniformly,
			// then a triangular sample is drawn in its range.
			OneTriangle[] tris = new OneTriangle[bongS.size];
			for (int i = 0; i < bongS.size; i++) {
				final float bong2 = bongS.get(i);
				float bS;
				float bE;

				float widthH = bong_width / 2;
				bS = bong2 - widthH;
				if (bS < start) {
					bS = start;
				}

				bE = bong2 + widthH;
				if (bE > end) {
					bE = end;
				}


				float bongS2 = bS;
				float bongE2 = bE;
				tris[i] = new OneTriangle() {
					@Override
					public float OneBongFunc() {
						return MathUtils.randomTriangular(bongS2, bongE2, bong2);
					}
				};
			}

			return tris[MathUtils.random(0, tris.length - 1)].OneBongFunc();

		}catch (Exception e){
			console.log(e.getMessage());
		}
		// This is reached only after a caught Exception.
		return 0;
	}

	/**
	 * 정수형 삼각분포
	 * @param upper
	 * @param bottom
	 * @param peak
	 * @return
	 */
	public static int trianglularByInt(float upper, float bottom, float peak) {
		return MathUtils.round(MathUtils.randomTriangular(upper, bottom, peak));
	}

	/**
	 * 해당 Array의 정수수만큼 요소를 뒤에서부터 삭제한다..<br>
	 * @param deleteNumberOnTheArray
	 * @param number
	 */
	public static void removeArrayByNumber(Array deleteNumberOnTheArray, int number) {
		// Array.removeRange is inclusive at both ends. With size 10 and number 3 it removes
		// indices 7 to 9. A number of zero or less, or more than the size, leaves the array
		// unchanged.
		int arrayNumbering = deleteNumberOnTheArray.size;
		int rangeOfDelete;
		if (number <= 0 || number > arrayNumbering) {
			return;
		} else {
			rangeOfDelete = arrayNumbering - number;
		}
		deleteNumberOnTheArray.removeRange(rangeOfDelete, arrayNumbering - 1);
	}
	
	/**
	 * 해당 Array의 정수수만큼 요소를 앞에서부터 삭제한다..<br>
	 * @param deleteNumberOnTheArray
	 * @param number
	 */
	public static void removeArrayByNumber2(Array deleteNumberOnTheArray, int number) {
		// This removes indices 0 to number-1, meaning the first number elements. A number of zero
		// or less does nothing.
		number=number-1;
		if (number < 0) {
			return;
		} 
		deleteNumberOnTheArray.removeRange(0, number);
	}

	/**
	 *
	 *<p>a위치로 돌리기 위해서 몇 라디안을 회전해야하는지 구합니다. 반환값이마이너스이면 현재는 목표위치보다 왼쪽에 있으니(라디안이 작아야한다는것..), +로 회전하면되겠죠...</p>
	 * @param location
	 * @param location2
	 * @return 마이너스는 세타 0을 중심으로 왼쪽에 있는것
	 */
	public static float calculateHaveToRotateBetweenABByDegree(com.badlogic.gdx.math.Quaternion location,
															   com.badlogic.gdx.math.Quaternion location2) {
		return calculateHaveToRotateBetweenABByDegree(new Quaternion(location),
				new Quaternion(location2));
	}

	/**
	 *
	 *<p>a위치로 돌리기 위해서 몇 라디안을 회전해야하는지 구합니다. 반환값이마이너스이면 현재는 목표위치보다 왼쪽에 있으니(라디안이 작아야한다는것..), +로 회전하면되겠죠...</p>
	 * @param location
	 * @param target
	 * @return 마이너스는 세타 0을 중심으로 왼쪽에 있는것
	 */
	public static float calculateHaveToRotateBetweenABByDegree(Quaternion location,
			Quaternion target) {
		return calculateHaveToRotateBetweenABByDegree(location.getYawRad(),target.getYawRad());
	}
	/**
	 *
	 *<p>a위치로 돌리기 위해서 몇 라디안을 회전해야하는지 구합니다. 반환값이마이너스이면 현재는 목표위치보다 왼쪽에 있으니(라디안이 작아야한다는것..), +로 회전하면되겠죠...</p>
	 * @param location
	 * @param target
	 * @return 마이너스는 세타 0을 중심으로 왼쪽에 있는것
	 */
	public static float calculateHaveToRotateBetweenABByDegree(float location,
			float target) {
		//math.pi ~ -math.pi
		float dZ = location - target;
		// The two yaws each lie in (-π, π], so their difference lies in (-2π, 2π) and one wrap by
		// 2π brings it back into range. For location 3.0 and target -3.0, dZ is 6.0, which becomes
		// about -0.283.
		if (dZ >= 0 && dZ <= Math.PI) {
			return dZ;
		} else if (dZ < 0 && dZ > -Math.PI) {
			return dZ;
		} else if (dZ > Math.PI) {//완전 뒤
			return (float)(dZ-2*Math.PI);
		} else if (dZ< -Math.PI) {
			return (float)(dZ+2*Math.PI);
		}
		return 0;
	}


	/**
	 * guppy가 standardsO(카메라)에 대해서 전후로 어디에 위치하는지 알려준다.<br>
	 * 반환값이 양수면:앞에 있고.. 음수면:후면에 위치
	 * @param guppy
	 * @param standardsO
	 * @return
	 */
	public static float isStandardsFrontOrBack(Location<Vector3> guppy,
			Location<Vector3>   standardsO) {
		Vector3 frontdirection = new Vector3(1, 0, 0);
		Quaternion standardsODirection = new Quaternion();
		Quaternion guppyDirection = new Quaternion();
		standardsODirection.set(standardsO.getOrientation());
		guppyDirection.set(guppy.getOrientation());
		frontdirection.mul(standardsODirection);

		Vector3 StandardsOlocation = new Vector3();
		Vector3 guppyLocation = new Vector3();
		StandardsOlocation.set(standardsO.getPosition());
		guppyLocation.set(guppy.getPosition());

		// The offset is not normalised, so the result is the signed distance along the facing
		// direction, not just its sign.
		return frontdirection.dot(guppyLocation.sub(StandardsOlocation));

	}

	/**
	 * guppy가 standardsO(카메라)에 대해서 좌우로 어디에 위치하는지 알려준다.<br>
	 * 반환값이 양수면:좌측에 있고.. 음수면:우측에 위치
	 * @param guppy
	 * @param standardsO
	 * @return
	 */
	public static float isStandardsLeftOrRight(Location<Vector3> guppy,
			Location<Vector3> standardsO) {
		Vector3 frontdirection = new Vector3(1, 0, 0);
		Quaternion standardsODirection = new Quaternion();
		Quaternion guppyDirection = new Quaternion();
		standardsODirection.set(standardsO.getOrientation());
		guppyDirection.set(guppy.getOrientation());
		frontdirection.mul(standardsODirection);

		Vector3 leftDirection = new Vector3();
		// This gives Y × front. For a standard facing +X the left axis is -Z, so a positive dot
		// means the guppy is on its left.
		lookAtSimulate(frontdirection, Vector3.Y, leftDirection);

		Vector3 StandardsOlocation = new Vector3();
		Vector3 guppyLocation = new Vector3();
		StandardsOlocation.set(standardsO.getPosition());
		guppyLocation.set(guppy.getPosition());

		return leftDirection.dot(guppyLocation.sub(StandardsOlocation));

	}
	/**
	 * <p>
	 * <b>주의:location(look) - target(to) 임</b>
	 * </p>
	 *
	 * <pre>
	 * look to 으로 matrix를 선언한다.
	 * vector to-look값에 대해서 up값이 vector에 들어간다.!!
	 * result
	 * matrix 1,0,0 축이 to to look 의 반대방향이다.
	 * z값은 보는 방향의 Vector3을나타낸다. 
	 *  </pre>
	 * @param location
	 * @param target
	 * @param up
	 * @param right
	 * @param realUp
	 * @param z
	 */
	public static void lookAtSimulate(Vector3 location, Vector3 target, Vector3 up, Vector3 right, Vector3 realUp,
			Vector3 z) {
		// right = up × z and realUp = z × right, which gives an orthonormal frame when z is not
		// parallel to up.
		z.set(location);
		z.sub(target);

		if (z.len2() == 0) {
			// eye and target are in the same position
			z.z = 1;
		}

		z.nor();
		right.set(up);
		right.crs(z);

		if (right.len2() == 0) {
			// up and z are parallel
			if (Math.abs(up.z) == 1) {
				z.x += 0.0001d;
				// hoping z is the same as or
				// near up.
			} else {
				z.z += 0.0001d;
				// ditto
			}

			z.nor();
			right.set(up);
			right.crs(z);
		}

		right.nor();
		realUp.set(z);
		realUp.crs(right);
	}

	/**
	 *
	 * <p><b>주의:location(look) - target(to) 임</b></p>
	 *
	 * <pre>
	 * simple look to 으로 matrix를 선언한다.
	 * 카메라의 상향 벡터 up값에 대응하여 
	 * 보는 방향의 Vector3은 결과의 z축으로
	 * 주어진 right Vector3은 결과의 X축, newUp Vector3은 결과의 y축으로 변환되어진다.
	 * @param cameraDirection (input)
	 * @param up (input)
	 * @param right_y_Ax
	 *  </pre>
	 */
	public static void lookAtSimulate(Vector3 cameraDirection, Vector3 up, Vector3 right_y_Ax) {

		Vector3 z = new Vector3();
		z.set(cameraDirection);

		if (z.len2() == 0) {
			// eye and target are in the same position
			z.z = 1;
		}

		z.nor();
		right_y_Ax.set(up);

		right_y_Ax.crs(z);
		if (right_y_Ax.len2() == 0) {
			// up and z are parallel
			if (Math.abs(up.z) == 1) {
				z.x += 0.0001d;
				// hoping z is the same as or
				// near up.
			} else {
				z.z += 0.0001d;
				// ditto
			}

			z.nor();
			right_y_Ax.set(up);
			right_y_Ax.crs(z);
		}
		right_y_Ax.nor();
	}

	public static void pickUpPlaneInFrontRadius(Guppy cct,  float 앞으로_좌_각도,
			float 앞으로_우_각도,float 앞으로_상_각도,
			float  앞으로_하_각도,
			Plane[] plane) {
		Vector3 locationCopy = new Vector3();
		locationCopy.set(cct.getPosition());
		// location 계산
		Quaternion orientation = new Quaternion();
		orientation.set(cct.getOrientation());
		// location
		Vector3 frontLocation = new Vector3();
		frontLocation.set(cct.tiptoe);
		frontLocation.mul(orientation);
		frontLocation.add(locationCopy);

		Vector3 planeOriginalDirection = new Vector3();
		Vector3 planeOriginalDirection_y_x = new Vector3();
		Vector3 planeOriginalDirection_y_y = new Vector3();
		// up은 항상 y축의 자연상의 정방향
		Vector3 planeupDirectionVector = Vector3.Y;

		// z goes from the tiptoe point back to the position, which is why it is flipped below to
		// face forward.
		MyMath.lookAtSimulate(locationCopy, frontLocation, planeupDirectionVector,
				planeOriginalDirection, planeOriginalDirection_y_x, planeOriginalDirection_y_y);

		// location --> tiptoe 방향
		planeOriginalDirection_y_y.scl(-1);

		Vector3 planeDirection = new Vector3();// 앞좌
		Vector3 planeDirection2 = new Vector3();// 앞우
		Vector3 planeDirection3 = new Vector3();// 앞상
		Vector3 planeDirection4 = new Vector3();// 앞하
		planeDirection.set(planeOriginalDirection_y_y);
		planeDirection2.set(planeOriginalDirection_y_y);
		planeDirection3.set(planeOriginalDirection_y_y);
		planeDirection4.set(planeOriginalDirection_y_y);

		// 좌우 평면은 위쪽 축(y_x)을 기준으로 회전 (각도는 degree)
		Quaternion leftRotation = new Quaternion();
		// Each plane normal is forward turned by (angle - 90) degrees. An angle of 90 leaves the
		// normal equal to forward, so smaller angles tilt the plane inward. The left and right
		// angles turn about the up axis, and the up and down angles turn about the right axis.
		leftRotation.setFromAxis(planeOriginalDirection_y_x.x, planeOriginalDirection_y_x.y,
				planeOriginalDirection_y_x.z, 앞으로_좌_각도 - 90);
		planeDirection.mul(leftRotation);
		planeDirection.nor();

		Quaternion rightRotation = new Quaternion();
		rightRotation.setFromAxis(planeOriginalDirection_y_x.x, planeOriginalDirection_y_x.y,
				planeOriginalDirection_y_x.z, -앞으로_우_각도 + 90);
		planeDirection2.mul(rightRotation);
		planeDirection2.nor();

		// 상하 평면은 오른쪽 축을 기준으로 회전 (각도는 degree)
		Quaternion upRotation = new Quaternion();
		upRotation.setFromAxis(planeOriginalDirection.x, planeOriginalDirection.y,
				planeOriginalDirection.z, 앞으로_상_각도 - 90);
		planeDirection3.mul(upRotation);
		planeDirection3.nor();

		Quaternion downRotation = new Quaternion();
		downRotation.setFromAxis(planeOriginalDirection.x, planeOriginalDirection.y,
				planeOriginalDirection.z, -앞으로_하_각도 + 90);
		planeDirection4.mul(downRotation);
		planeDirection4.nor();

		// plane must hold at least four non-null Planes. All four pass through the guppy's
		// position.
		plane[0].set(locationCopy, planeDirection);
		plane[1].set(locationCopy, planeDirection2);
		plane[2].set(locationCopy, planeDirection3);
		plane[3].set(locationCopy, planeDirection4);

		return;
	}

	/**
	 * plane함수와 planedirection으로 planearray을 만들었을때 해당포인트가 plane 안에 있다면 true<br>
	 * 그렇지않으면 false를 내보낸다.
	 * @param cct
	 * @param arrivalPoint
	 * @return
	 */
	public static boolean isInPlanes(Guppy cct, Vector3 arrivalPoint) {
		Plane[] planesForCollisioncheck = cct.planes;

		// A point counts as inside only with strictly positive distance to all four planes, so a
		// point lying on a plane is outside.
		float distance0 = planesForCollisioncheck[0].distance(arrivalPoint);
		boolean inside0 = distance0 > 0;
		float distance1 = planesForCollisioncheck[1].distance(arrivalPoint);
		boolean inside1 = distance1 > 0;

		float distance2 = planesForCollisioncheck[2].distance(arrivalPoint);

		boolean inside2 = distance2 > 0;

		float distance3 = planesForCollisioncheck[3].distance(arrivalPoint);

		boolean inside3 = distance3 > 0;

		return inside0
				&& inside1
				&& inside2
				&& inside3;
	}

	/**
	 * map의 키 하나를 값(가중치)에 비례하는 확률로 무작위로 고른다.
	 * map이 비어 있으면 null을 반환한다.
	 *
	 * @param map
	 * @param random
	 * @return
	 */
	public static <E> E getWeightedRandom(Map<E, Double> map, Random random) {
		// Gives each key an exponential draw -log(u) divided by its weight and keeps the smallest,
		// so a key wins with probability weight / total. For weights 1 and 3 the second key wins
		// 75% of the time. A zero weight gives infinity, which never beats Double.MAX_VALUE, so
		// that key is never chosen. An empty map returns null.
		E bestE = null;
		double bestV = Double.MAX_VALUE;
		for (E elem : map.keySet()) {
			// 지수분포 난수를 가중치로 나눈 값이 가장 작은 키가 선택된다.
			double v = -Math.log(random.nextDouble()) / map.get(elem);
			// Compare to the best so far.
			if (v < bestV) {
				bestE = elem;
				bestV = v;
			}
		}
		return bestE;
	}

	/**
	 * 총 MinDegree값에서 MaxDegree값까지중의 Degree값을 발생시키는
	 * 함수입니다.
	 * @param MinDegree
	 * @param MaxDegree
	 * @param contextNumberCompensation
	 * @return
	 */
	public static float randomForContext1(float MinDegree, float MaxDegree, float contextNumberCompensation) {
		// The range is shifted by the compensation before wrapping. Min 170, max 190 and
		// compensation 0 can give 185, which becomes -175.
		return transformDegree(MathUtils.random(MinDegree + contextNumberCompensation, MaxDegree + contextNumberCompensation));
	}

	/**
	 * 총 MinDegree값에서 MaxDegree값까지중의 Degree값을 발생시키는
	 * 함수입니다.
	 * @param MinDegree
	 * @param MaxDegree
	 * @param contextNumberCompensation
	 * @return
	 */
	public static int randomForContext1(int MinDegree, int MaxDegree, int contextNumberCompensation) {
		// MathUtils.random(int, int) includes both bounds, and the wrapped float is truncated back
		// to int.
		return (int)transformDegree(MathUtils.random(MinDegree + contextNumberCompensation, MaxDegree + contextNumberCompensation));
	}

	// Select a random number from a given 
	// set of numbers, where each number has a different potential for being picked.
	// Return value is the array position of the selected element
	// argument:Array
	// 각각의 Array엘리먼트가 가능성과 함께 무작위하게 선택되어지는 원소값들중에서
	// 선택된 요소들의 인덱스값을 알려준다.
	public static int weighted_random(float[] pa) {
		// Weights are subtracted in order, and the first index whose remainder drops below 0 is
		// returned, so each index is picked with its share of the sum. -1 is returned when none
		// does.
		float rand = MathUtils.random(0f, array_sum(pa));
		for (int j = 0; j < pa.length; ++j) {
			rand -= pa[j];
			if (rand < 0) return j;
		}
		return -1;
	}

	// return the sum of every element in an array
	// argument:Array
	// Array의 총합을 구한다.
	public static float array_sum(float[] pa) {
		float out = 0;
		for (int j = 0; j < pa.length; ++j) {
			out += pa[j];
		}
		return out;
	}
	/**
	 * day형태의 시간값을 milisecond시간으로 바꾸어준다.
	 */
	public static long transformDuration(int day) {
		// The 24L literal makes the product long. In int arithmetic it would overflow above about
		// 24 days, and 30 days is 2,592,000,000 ms.
		long day_mili = day * 24L * 60 * 60 * 1000;
		long hour_mili = 0;
		long min_mili = 0;
		long second_mili = 0;
		return day_mili + hour_mili + min_mili + second_mili;
	}
	/**
	 * day,hour형태의 시간값을 milisecond시간으로 바꾸어준다.
	 */
	public static long transformDuration(int day, int hour) {
		long day_mili = day * 24L * 60 * 60 * 1000;
		long hour_mili = hour * 60L * 60 * 1000;
		long min_mili = 0;
		long second_mili = 0;
		return day_mili + hour_mili + min_mili + second_mili;
	}
	/**
	 * day,hour,min형태의 시간값을 milisecond시간으로 바꾸어준다.
	 */
	public static long transformDuration(int day, int hour, int min) {
		long day_mili = day * 24L * 60 * 60 * 1000;
		long hour_mili = hour * 60L * 60 * 1000;
		long min_mili = min * 60L * 1000;
		long second_mili = 0;
		return day_mili + hour_mili + min_mili + second_mili;
	}
	/**
	 * day,hour,min,second형태의 시간값을 milisecond시간으로 바꾸어준다.
	 */
	public static long transformDuration(long day, long hour, long minute, long second) {
		long day_mili = day * 24 * 60 * 60 * 1000;
		long hour_mili = hour * 60 * 60 * 1000;
		long min_mili = minute * 60 * 1000;
		long second_mili = second * 1000;
		return day_mili + hour_mili + min_mili + second_mili;
	}

	/**
	 * Degree값을 
	 * 이미지상에서 적용될수있는 각도로 변환시킨다.
	 * @param degree
	 * @return
	 */
	public static float transformDegree(float degree) {
		// Java's % keeps the sign of the dividend, so -190 % 360 stays -190 and the branch below
		// lifts it to 170. The result lies in (-180, 180], and 540 becomes 180.
		float result = degree%360;
		if(result > 180) {
			result = result - 360;
		} else if(result <= -180) {
			result = result + 360;
		}
		return result;
	}

}
