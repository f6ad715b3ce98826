/*
 * Models a robot drawn as five sprites (legs, chest, head, two arms) with health and three
 * material resistances. An AI robot gets its stats in the constructor, but its sprites only when
 * robotSetAttackType picks the materials. A player robot is built from the workshop's equipped
 * parts, whose stats are summed into its own. Each render draws the sprites, sways the head and
 * arms, and moves the chest to a more damaged frame as health drops. It also starts smoke, spark
 * and fire effects at set health thresholds. The sprites and effects must exist before render or
 * setColor is called.
 */
package com.dalrivel;

import Parts.Part;

import States.WorkShop;

import Tools.BasicParticleEffect;
import Tools.BasicSprite;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Robot {
	public BasicSprite head, chest, legs, leftArm, rightArm;

	private BasicParticleEffect chestSmoke;
	private BasicParticleEffect chestSparks;
	private BasicParticleEffect chestFire;
	private BasicParticleEffect headSparks;

	protected Vector2 position = new Vector2();
	public WorkShop workShop;

	/**
	 * Degrees added to the head's rotation each frame. The sign flips once the rotation passes
	 * ±maxRotation, making the head sway back and forth.
	 */
	private float rotationInc = 0.25f;
	private int maxRotation = 10;

	protected int robotHealth;
	protected int SteelResist;
	protected int CopperResist;
	protected int AlluminiumResist;
	private String TypeEnemy;
	protected int robotMaxHealth;

	/**
	 * Holds the workshop's own array reference, so later changes to the workshop's slots are seen
	 * here.
	 */
	public Part[] equipedParts;

	public boolean robotBuild;

	/**
	 * This constructor creates no sprites; robotSetAttackType must run before the robot is
	 * rendered.
	 */
	public Robot(int X, int Y, int HEALTH, int SteelRESIST, int CopperRESIST,
			int AlluminiumRESIST, String Type) {
		position.x = X;
		position.y = Y;
		robotHealth = HEALTH;
		SteelResist = SteelRESIST;
		CopperResist = CopperRESIST;
		AlluminiumResist = AlluminiumRESIST;
		TypeEnemy = Type;
		// Max health starts equal to health, so the health percentage starts at 100.
		robotMaxHealth = robotHealth;
	}

	public Robot(int X, int Y, WorkShop shop) {
		position.x = X;
		position.y = Y;

		workShop = shop;
		equipedParts = shop.equipedParts;
		createRobot();
		setStats();
	}

	public void RobotIncreaseStats(int HEALTH, int SteelRESIST,
			int CopperRESIST, int AlluminiumRESIST) {
		robotHealth += HEALTH;
		SteelResist += SteelRESIST;
		CopperResist += CopperRESIST;
		AlluminiumResist += AlluminiumRESIST;
		// Max is reset to the new current health, so a robot at 40/100 given +20 ends at 60/60.
		robotMaxHealth = robotHealth;
	}

	public void setColor(Color color) {
		head.setColor(color);
		legs.setColor(color);
		chest.setColor(color);
		leftArm.setColor(color);
		rightArm.setColor(color);
	}
	
	public void setColor(Color color, BasicSprite sprite){
		sprite.setColor(color);
	}
	
	public void robotSetAttackType(String AttackType) {
		createAiRobot(TypeEnemy, AttackType);
	}

	private void createParticleEffects() {
		chestSmoke = new BasicParticleEffect(30, chest.getHeight() / 2 + 20,
				"data/particles/smoke", "data/particles", chest);
		chestSparks = new BasicParticleEffect(140, 20,
				"data/particles/spark", "data/particles", chest);
		chestFire = new BasicParticleEffect(chest.getHeight() / 2, chest.getHeight() / 2,
				"data/particles/fire", "data/particles", chest);
		headSparks = new BasicParticleEffect(head.getWidth() / 2 - 10, head.getHeight() / 2 + 20,
				"data/particles/spark", "data/particles", head);
	}

	private void renderParticleEffects(SpriteBatch batch) {
		chestSmoke.render(batch);
		chestSparks.render(batch);
		chestFire.render(batch);

		headSparks.render(batch);
	}

	private void startParticles() {
		if (getHealthPercentage() < 25)
			chestFire.start();
		if (getHealthPercentage() < 50)
			chestSmoke.start();
		if (getHealthPercentage() < 75)
			chestSparks.start();
		if (getHealthPercentage() < 90)
			headSparks.start();
	}

	private void createAiRobot(String Type, String AttackType) {

		// AttackType picks the material of the legs and arms, Type the chest and head. The legs
		// are made first because the chest and head are placed using the legs' height.
		if ("STEEL".equals(AttackType)) {
			legs = new BasicSprite(position.x + 15, position.y + 50,
					"data/parts/staal_been.png");
		} else if ("COPPER".equals(AttackType)) {
			legs = new BasicSprite(position.x + 15, position.y + 50,
					"data/parts/koper_been.png");
		} else if ("ALLUMINIUM".equals(AttackType)) {
			legs = new BasicSprite(position.x + 15, position.y + 50,
					"data/parts/alu_been.png");
		}

		if ("STEEL".equals(Type)) {
			// The extra arguments 4, 1, 1, 1 set up the chest image whose frame updateDamageModel
			// later changes with changePicturePosition.
			chest = new BasicSprite(position.x, position.y + legs.getHeight(),
					"data/parts/staal_body1a2.png", 4, 1, 1, 1);
			// The head sits on top of legs and chest, lowered by 30 so it overlaps the chest.
			head = new BasicSprite(position.x + 15, position.y
					+ legs.getHeight() + (chest.getHeight() - 30),
					"data/parts/staal_hoofd.png");
		} else if ("COPPER".equals(Type)) {
			chest = new BasicSprite(position.x, position.y + legs.getHeight(),
					"data/parts/koper_body1a2.png", 4, 1, 1, 1);
			head = new BasicSprite(position.x + 15, position.y
					+ legs.getHeight() + (chest.getHeight() - 30),
					"data/parts/koper_hoofd.png");
		} else if ("ALLUMINIUM".equals(Type)) {
			chest = new BasicSprite(position.x, position.y + legs.getHeight(),
					"data/parts/alu_body1a2.png", 4, 1, 1, 1);
			head = new BasicSprite(position.x + 15, position.y
					+ legs.getHeight() + (chest.getHeight() - 30),
					"data/parts/alu_hoofd.png");
		}

		if ("STEEL".equals(AttackType)) {
			leftArm = new BasicSprite(position.x - 12, position.y + 230,
					"data/parts/staal_arm2.png");
			rightArm = new BasicSprite(position.x + 163, position.y + 230,
					"data/parts/staal_arm.png");

		} else if ("COPPER".equals(AttackType)) {
			leftArm = new BasicSprite(position.x - 12, position.y + 230,
					"data/parts/koper_arm2.png");
			rightArm = new BasicSprite(position.x + 163, position.y + 230,
					"data/parts/koper_arm.png");

		} else if ("ALLUMINIUM".equals(AttackType)) {
			leftArm = new BasicSprite(position.x - 12, position.y + 230,
					"data/parts/alu_arm2.png");
			rightArm = new BasicSprite(position.x + 163, position.y + 230,
					"data/parts/alu_arm.png");

		}		
		
		// The pivots must be set before the particle effects are built on the finished sprites.
		setOrigins();
		createParticleEffects();
	}

	public void createRobot() {
		// Counts non-null slots and stops at the fifth one. robotBuild is set only when at least
		// five parts are equipped.
		int j = 0;
		for (int i = 0; i < equipedParts.length; i++) {
			if (equipedParts[i] != null) {
				j++;
			}

			if (j >= 5) {
				robotBuild = true;
				break;
			}
		}

		if (robotBuild) {
			// Slots are fixed by index: 0 chest, 1 head, 2 legs, 3 left arm, 4 right arm.
			legs = new BasicSprite(position.x + 15, position.y + 50,
					equipedParts[2].getImageString());
			chest = new BasicSprite(position.x, position.y + legs.getHeight(),
					equipedParts[0].getImageString().replace(".png", "2.png"), 4, 1, 1, 1);
			head = new BasicSprite(position.x + 15, position.y
					+ legs.getHeight() + (chest.getHeight() - 30),
					equipedParts[1].getImageString());
			leftArm = new BasicSprite(position.x - 12, position.y + 230,
					equipedParts[3].getImageString());
			rightArm = new BasicSprite(position.x + 162, position.y + 230,
					equipedParts[4].getImageString());

			setOrigins();
			
			createParticleEffects();
		}

	}

	public void render(SpriteBatch batch) {
		// Legs and chest are drawn first so the head and arms appear on top. The animation, damage
		// and particle updates run after drawing, so their changes show from the next frame.
		legs.render(batch);
		chest.render(batch);

		head.render(batch);
		leftArm.render(batch);
		rightArm.render(batch);

		animateRobot();
		updateDamageModel();
		startParticles();
		renderParticleEffects(batch);
	}

	private float getHealthPercentage() {
		// The cast to float avoids integer division: 30 health of 120 gives 25.0, where plain int
		// division would give 0.
		return ((float) getHealth() / getMaxHealth() * 100);
	}

	private void updateDamageModel() {

		// Below 25% the chest shows frame 4, below 50% frame 3, below 75% frame 2. At 75% or more
		// no call is made and the chest keeps its last frame.
		if (getHealthPercentage() < 25) {
			chest.changePicturePosition(4, 1);
		} else if (getHealthPercentage() < 50) {
			chest.changePicturePosition(3, 1);
		} else if (getHealthPercentage() < 75) {
			chest.changePicturePosition(2, 1);
		}

	}

	private void animateRobot() {
		// The head's rotation is the reference. The left arm turns with it and the right arm turns
		// the other way.
		if (head.getRotation() > maxRotation) {
			rotationInc = -rotationInc;
		} else if (head.getRotation() < -maxRotation) {
			rotationInc = -rotationInc;
		}

		head.rotate(rotationInc);
		leftArm.rotate(rotationInc);
		rightArm.rotate(-rotationInc);

		// At zero or less health, the chest, head and arms are moved down to the legs' y every
		// frame and the head is laid at 90 degrees.
		if (getHealth() <= 0) {
			chest.position.y = legs.position.y;
			head.position.y = legs.position.y;
			head.setRotation(90);
			leftArm.position.y = legs.position.y;
			rightArm.position.y = legs.position.y;
		}

	}

	private void setOrigins() {
		// Moves the head's pivot down by half its height and each arm's pivot up by half its
		// height, so the sway turns around those points.
		head.setOrigin(head.getOriginX(), head.getOriginY()
				- (head.getHeight() / 2));
		leftArm.setOrigin(leftArm.getOriginX(), leftArm.getOriginY()
				+ (leftArm.getHeight() / 2));
		rightArm.setOrigin(rightArm.getOriginX(), rightArm.getOriginY()
				+ (rightArm.getHeight() / 2));
	}

	/**
	 * Adds each equipped part's stats to the current values and skips empty slots. A second call
	 * would add them again.
	 */
	public void setStats() {
		for (int i = 0; i < equipedParts.length; i++) {
			if (equipedParts[i] != null) {
				robotHealth += equipedParts[i].getHealth();
				SteelResist += equipedParts[i].getSteelResist();
				CopperResist += equipedParts[i].getCopperResist();
				AlluminiumResist += equipedParts[i].getAlluminiumResist();
			}

		}

		robotMaxHealth = robotHealth;
	}

	public int getHealth() {
		return robotHealth;
	}

	public int getMaxHealth() {
		return robotMaxHealth;
	}

	public void setHealth(int health) {
		// Only this setter floors health at 0. damage and subtrachtHealth can push it below zero,
		// which animateRobot treats as dead.
		robotHealth = health < 0 ? 0 : health;
	}

	public void setMaxhealth(int maxHealth) {
		robotMaxHealth = maxHealth;
	}

	public void damage(int damage) {
		robotHealth -= damage;
	}

	public void subtrachtHealth(int damage) {
		this.robotHealth -= damage;
	}

	public int getSteelResist() {
		return SteelResist;
	}

	public void setSteelResist(int steelResist) {
		SteelResist = steelResist < 0 ? 0 : steelResist;
	}

	/**
	 * Buffs keep the resistance within 0..100, e.g. 90 + 25 gives 100. The plain setters only
	 * floor at 0.
	 */
	public void buffSteelResist(int buff) {
		SteelResist += buff;

		if (SteelResist > 100) {
			SteelResist = 100;
		} else if (SteelResist < 0) {
			SteelResist = 0;
		}
	}

	public int getCopperResist() {
		return CopperResist;
	}

	public void setCopperResist(int copperResist) {
		CopperResist = copperResist < 0 ? 0 : copperResist;
	}

	public void buffCopperResist(int buff) {
		CopperResist += buff;

		if (CopperResist > 100) {
			CopperResist = 100;
		} else if (CopperResist < 0) {
			CopperResist = 0;
		}
	}

	public int getAlluminiumResist() {
		return AlluminiumResist;
	}

	public void setAlluminiumResist(int alluminiumResist) {
		AlluminiumResist = alluminiumResist < 0 ? 0 : alluminiumResist;
	}

	public void buffAlluminiumResist(int buff) {
		AlluminiumResist += buff;

		if (AlluminiumResist > 100) {
			AlluminiumResist = 100;
		} else if (AlluminiumResist < 0) {
			AlluminiumResist = 0;
		}
	}

	public Vector2 getPosition() {
		// Returns the internal vector itself. The sprites were placed from this position when they
		// were built, so changing it later does not move them.
		return position;
	}

	public void setPosition(int X, int Y) {
		position.x = X;
		position.y = Y;
	}

}
