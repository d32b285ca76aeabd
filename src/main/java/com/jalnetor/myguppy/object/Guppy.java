/*
 * A guppy's per-frame brain on top of SteerModel steering. Other code sets the public flags
 * (isFoodSearch, isJustHitWall with meetPoint, isJustHitObstacle) and sends telegrams.
 * handleMessage turns those telegrams into food release or a courtship partner. The behaviour
 * tree's guard leaves read these flags, and the chosen leaf installs a steering behaviour that
 * update and applySteering then carry out. The tank of the guppy (hang, or the current one) bounds
 * both the food it may take and where it may swim, and applySteering pulls it back into that tank
 * whenever steering carries it out.
 */
package com.jalnetor.myguppy.object;

import com.badlogic.gdx.ai.GdxAI;
import com.badlogic.gdx.ai.btree.BehaviorTree;
import com.badlogic.gdx.ai.btree.LeafTask;
import com.badlogic.gdx.ai.btree.Task;
import com.badlogic.gdx.ai.btree.branch.DynamicGuardSelector;
import com.badlogic.gdx.ai.msg.Telegram;
import com.badlogic.gdx.ai.msg.Telegraph;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.utils.ObjectMap;
import com.jalnetor.myguppy.JalneTorGame;
import com.jalnetor.myguppy.cerebrum.steering.BlendedSteering;
import com.jalnetor.myguppy.cerebrum.steering.LVector3;
import com.jalnetor.myguppy.cerebrum.steering.SteeringAcceleration3D;
import com.jalnetor.myguppy.cerebrum.steering.SteeringBehavior3D;
import com.jalnetor.myguppy.cerebrum.steering.angular.terminal.LoveMakingLook;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.Arrive;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.FoodArrive;
import com.jalnetor.myguppy.cerebrum.steering.linear.terminal.Stop;
import com.jalnetor.myguppy.cerebrum.steering.ztest.ReBound;
import com.jalnetor.myguppy.file.GuppyGenome;
import com.jalnetor.myguppy.global.GUPPY;

/**
 * A guppy: a SteerModel with a genome, swim animations and a behaviour tree that picks, by
 * priority, courtship, bouncing off the glass, eating and wandering. make builds one for every
 * model kind, so the animations and the tree are made on first use only.
 */
public class Guppy extends SteerModel implements Telegraph {
	/**
	 * The copy constructor shares this object with its source instead of copying it.
	 */
	public GuppyGenome genome;
	public String modelType;
	public boolean isFoodSearch;
	public boolean chaseFemale;
	/**
	 * BOUNCE_WANTED needs this non-null together with isJustHitWall, and BOUNCE clears both when
	 * it finishes.
	 */
	public Vector3 meetPoint;
	public boolean isJustHitWall;
	/**
	 * Consumed by WANDER, which clears it and picks a fresh goal.
	 */
	public boolean isJustHitObstacle;
	/**
	 * The pellet held at the mouth; its guppy field points back here, and eat, Act.end and
	 * MSG_FOOD_SEARCH_OFF clear both sides of that link.
	 */
	public aFood afood;
	public Plane[] planes = {new Plane(), new Plane(), new Plane(), new Plane()};
	/** The guppy that sent MSG_LOVE_ON, until the courtship ends. */
	public Guppy lovePartner;

	/**
	 * Null until getAnimationControllers first runs; code that uses the field directly must call
	 * that method first.
	 */
	private ObjectMap<String, AnimationController> animationControllers;
	private BehaviorTree<Guppy> behaviorTree;

	/**
	 * make builds every model through here, so the model-space box that getBoxShape caches is
	 * taken now, before setTotalScale puts GUPPY.baesu on node "main": getBoxShape scales by baesu
	 * itself.
	 */
	public Guppy(Model model) {
		super(model);
		calculateBoundingBox(boundingBox = new BoundingBox());
	}
	public Guppy(ProtoModel copy) {
		super(copy);
		model_number = copy.model_number;
		tiptoe.set(copy.tiptoe); backTipPos.set(copy.backTipPos); backTip.set(copy.backTip);
		frontTipPos.set(copy.frontTipPos); mouth_pos.set(copy.mouth_pos); tail_pos.set(copy.tail_pos);
		// genome and modelType come over only from a Guppy source; otherwise they stay null.
		if(copy instanceof Guppy){
			genome = ((Guppy)copy).genome;
			modelType = ((Guppy)copy).modelType;
		}
	}

	/** Keys swing, stir, stir_half_slow (stir at half speed), aboutlove (loveon/loveoff) and bururu (tail quiver). */
	public ObjectMap<String, AnimationController> getAnimationControllers() {
		if(animationControllers == null){
			animationControllers = new ObjectMap<String, AnimationController>();
			// stir and bururu start paused, while swing and stir_half_slow loop at once.
			loop("swing", "Armature|swing", 1f, false);
			loop("stir", "Armature|stir", 1f, true);
			loop("stir_half_slow", "Armature|stir", 0.5f, false);
			loop("bururu", "Armature|tail", 2f, true);
			// No animation is set on this one; handleMessage and COURT play loveon and loveoff on
			// it with animate.
			animationControllers.put("aboutlove", new AnimationController(this));
		}
		return animationControllers;
	}
	private void loop(String key, String id, float speed, boolean paused) {
		AnimationController controller = new AnimationController(this);
		// When the model lacks the animation, the controller is still stored empty, so lookups by
		// key never return null.
		if(getAnimation(id) != null) controller.setAnimation(id, -1, speed, null);
		controller.paused = paused;
		animationControllers.put(key, controller);
	}

	public BehaviorTree<Guppy> getBehaviorTree() {
		if(behaviorTree == null){
			Task<Guppy> court = new Act(Act.COURT), bounce = new Act(Act.BOUNCE), eat = new Act(Act.EAT);
			court.setGuard(new Act(Act.COURT_WANTED));
			bounce.setGuard(new Act(Act.BOUNCE_WANTED));
			eat.setGuard(new Act(Act.EAT_WANTED));
			// The selector checks guards in the listed order and runs the first that succeeds, so
			// courtship beats a wall bounce, which beats eating. WANDER has no guard and is the
			// fallback, so a wall hit while food searching runs BOUNCE first.
			behaviorTree = new BehaviorTree<Guppy>(new DynamicGuardSelector<Guppy>(court, bounce, eat, new Act(Act.WANDER)), this);
		}
		return behaviorTree;
	}

	@Override public boolean handleMessage(Telegram msg) {
		switch(msg.message){
			case GUPPY.CONSTANTS.MSG_FOOD_SEARCH_OFF:
				// Replies true (handled) even when not searching.
				if(isFoodSearch){
					if(afood != null) afood.guppy = null;
					afood = null;
					isFoodSearch = false;
				}
				return true;
			case GUPPY.CONSTANTS.MSG_LOVE_ON:
				// A sender that is not a guppy, or is this guppy, is refused with false.
				if(!(msg.sender instanceof Guppy) || msg.sender == this) return false;
				lovePartner = (Guppy)msg.sender;
				// This call creates the map if needed, which the next line relies on when it reads
				// the field directly.
				getAnimationControllers().get("aboutlove").animate("Armature|loveon", 1, 1f, null, 0.15f);
				animationControllers.get("bururu").paused = false;
				return true;
		}
		return false;
	}

	/** The tank this guppy swims in: hang, or the current tank when it has none. */
	HangSet tank() {return hang != null ? hang : JalneTorGame.getNowHang();}

	/** The water (or glass) of this guppy's tank in world space, or null when it has none. */
	BoundingBox tankBox() {
		HangSet tank = tank();
		// Water is preferred, and the glass is the fallback.
		ProtoModel inside = tank == null ? null : tank.WaterModel != null ? tank.WaterModel : tank.GlassModel;
		return inside == null ? null : inside.getBoxShape();
	}

	/**
	 * Steers, then puts a guppy that has left its tank's water (through a wall, the floor or the
	 * surface) back at the nearest point of the tank's inside.
	 */
	@Override protected void applySteering(SteeringAcceleration3D steering, float delta) {
		super.applySteering(steering, delta);
		BoundingBox water = tankBox();
		Vector3 at = getPosition();
		if(water == null || water.contains(at)) return;
		// tank() is non-null here, since water came from it. The clamp uses the tank's
		// boundingBox, not the water box; x = 55 against max.x = 50 becomes 50.
		BoundingBox inside = tank().boundingBox;
		setInitialPose(MathUtils.clamp(at.x, inside.min.x, inside.max.x), MathUtils.clamp(at.y, inside.min.y, inside.max.y), MathUtils.clamp(at.z, inside.min.z, inside.max.z));
	}

	/** The nearest food of this guppy's tank that nobody holds. */
	aFood nearestFood() {
		HangSet tank = tank();
		aFood best = null;
		// Squared distances are compared, avoiding a root; the MAX_VALUE start lets the first
		// eligible food win.
		float bestDist = Float.MAX_VALUE;
		Vector3 me = getPosition(), at = new Vector3();
		for(aFood food : JalneTorGame.getManager().afoods){
			// Skips food any guppy holds and food of another tank; with no tank, every free pellet
			// counts.
			if(food.guppy != null || (tank != null && food.hangEquipInfo != tank.hangEquipInfo)) continue;
			float d = food.transform.getTranslation(at).dst2(me);
			if(d < bestDist){bestDist = d; best = food;}
		}
		return best;
	}

	void eat(aFood food) {
		// Only this guppy's own hold is cleared; the pellet's link is cleared regardless.
		if(afood == food) afood = null;
		food.guppy = null;
		GameManager manager = JalneTorGame.getManager();
		// Removal is by identity from both lists before the pellet returns to the pool, whose
		// reset clears its fields.
		manager.afoods.removeValue(food, true);
		if(manager.afoods.display_foods != null) manager.afoods.display_foods.removeValue(food, true);
		manager.foodPool.free(food);
	}

	@Override public void dispose() {
		if(animationControllers != null)
			for(AnimationController controller : animationControllers.values()) GUPPY.animationControllers.removeValue(controller, true);
		super.dispose();
	}

	/** Leaves of the tree and the conditions that guard them. */
	static class Act extends LeafTask<Guppy> {
		/**
		 * Kinds up to WANDER are actions; the rest are guards that answer at once.
		 */
		static final int COURT = 0, BOUNCE = 1, EAT = 2, WANDER = 3, COURT_WANTED = 4, BOUNCE_WANTED = 5, EAT_WANTED = 6;
		final int kind;
		/**
		 * time counts seconds since start, or since the last phase change in WANDER; limit bounds
		 * the current WANDER phase.
		 */
		float time, limit;
		final Vector3 goal = new Vector3();
		SteeringBehavior3D steer;

		Act(int kind) {this.kind = kind;}

		@Override public void start() {
			// Guards need no setup.
			if(kind > WANDER) return;
			time = 0;
			// A null steer makes execute build the behaviour on its first tick.
			steer = null;
			Guppy g = getObject();
			// Only courtship lets LoveMakingLook turn the fish while Stop holds it; other kinds
			// face their velocity.
			g.setIndependentFacing(kind == COURT);
			if(kind == WANDER) pickGoal(g);
		}

		@Override public Status execute() {
			Guppy g = getObject();
			switch(kind){
				case COURT_WANTED: return g.lovePartner != null ? Status.SUCCEEDED : Status.FAILED;
				case BOUNCE_WANTED: return g.isJustHitWall && g.meetPoint != null ? Status.SUCCEEDED : Status.FAILED;
				// nearestFood is scanned only when no pellet is held yet.
				case EAT_WANTED: return g.isFoodSearch && (g.afood != null || g.nearestFood() != null) ? Status.SUCCEEDED : Status.FAILED;
			}
			time += GdxAI.getTimepiece().getDeltaTime();
			switch(kind){
				case COURT:
					if(steer == null){
						g.setMaxAngularSpeed(4f);
						steer = new BlendedSteering(g).add(new Stop(g), 1f)
							.add(new LoveMakingLook(g, g.lovePartner).setAlignTolerance(0.001f).setTimeToTarget(0.1f).setStatusTolerance(0.05f), 1f);
						g.setSteeringBehavior(steer);
					}
					// Courtship lasts four seconds, after which the loveoff animation is played.
					if(time < 4f) return Status.RUNNING;
					g.getAnimationControllers().get("aboutlove").animate("Armature|loveoff", 1, 1f, null, 0.15f);
					g.animationControllers.get("bururu").paused = true;
					// Clearing the partner makes COURT_WANTED fail on the next check.
					g.lovePartner = null;
					return Status.SUCCEEDED;
				case BOUNCE:
					if(steer == null){
						g.setMaxLinearSpeed(15f);
						steer = new ReBound<>(g, 10f, 0.1f).setTimeToTarget(0.1f).setArrivalTolerance(2f).setDecelerationRadius(20f);
						g.setSteeringBehavior(steer);
					}
					// Ends when the rebound finishes or after three seconds, whichever comes
					// first.
					if(!steer.isFinished() && time < 3f) return Status.RUNNING;
					g.meetPoint = null;
					g.isJustHitWall = false;
					return Status.SUCCEEDED;
				case EAT:
					return eating(g);
				default:
					// In the pause phase, after limit (1 to 3 s) it succeeds, so the selector
					// restarts WANDER and start picks a new goal.
					if(steer instanceof Stop) return time > limit ? Status.SUCCEEDED : Status.RUNNING;
					if(g.isJustHitObstacle){g.isJustHitObstacle = false; pickGoal(g);}
					// Arrival or the 12 s cap from pickGoal switches to a Stop pause.
					if(steer.isFinished() || time > limit){
						time = 0;
						limit = MathUtils.random(1f, 3f);
						steer = new Stop(g).setTimeToTarget(0.5f);
						g.setSteeringBehavior(steer);
					}
					return Status.RUNNING;
			}
		}

		private Status eating(Guppy g) {
			if(g.afood != null){
				// The food stays at the mouth for a moment, then it is eaten.
				g.afood.transform.setTranslation(g.mouth(goal));
				if(time > 0.5f) g.eat(g.afood);
				// Still RUNNING after eating; the next tick finds afood null and looks for more
				// food or succeeds.
				return Status.RUNNING;
			}
			aFood food = g.nearestFood();
			if(food == null) return Status.SUCCEEDED;
			// The goal is refreshed every tick because the pellet keeps sinking.
			food.transform.getTranslation(goal);
			if(steer == null){
				g.setMaxLinearSpeed(20f);
				steer = new FoodArrive(g, new LVector3(goal)).setTimeToTarget(0.1f).setArrivalTolerance(0.5f).setDecelerationRadius(15f);
				g.setSteeringBehavior(steer);
			}
			// Within 2.5 units of the mouth, the pellet is claimed and the timer restarts for the
			// 0.5 s hold.
			if(g.mouth(new Vector3()).dst(goal) < 2.5f){
				food.guppy = g;
				g.afood = food;
				time = 0;
			}
			return Status.RUNNING;
		}

		private void pickGoal(Guppy g) {
			BoundingBox box = g.tankBox();
			Vector3 at = g.getPosition();
			// With no usable tank box, the goal is a random offset of up to ±20 in x and z and ±8
			// in y.
			if(box == null || !box.isValid()) goal.set(at).add(MathUtils.random(-20f, 20f), MathUtils.random(-8f, 8f), MathUtils.random(-20f, 20f));
			else{
				// A margin keeps the goal clear of the glass, the sand and the surface.
				float mx = Math.min(12f, box.getWidth() / 3), my = Math.min(10f, box.getHeight() / 3), mz = Math.min(12f, box.getDepth() / 3);
				goal.set(MathUtils.random(box.min.x + mx, box.max.x - mx), MathUtils.random(box.min.y + my, box.max.y - my), MathUtils.random(box.min.z + mz, box.max.z - mz));
			}
			g.setMaxLinearSpeed(MathUtils.random(6f, 14f));
			time = 0;
			limit = 12f;
			steer = new Arrive<>(g, new LVector3(goal)).setTimeToTarget(0.5f).setArrivalTolerance(3f).setDecelerationRadius(20f);
			g.setSteeringBehavior(steer);
		}

		@Override public void end() {
			Guppy g = getObject();
			// Releases a held pellet when EAT stops, including when a higher guard interrupts it.
			if(kind == EAT && g.afood != null){g.afood.guppy = null; g.afood = null;}
		}

		@Override protected Task<Guppy> copyTo(Task<Guppy> task) {return task;}
	}
}
