/*
 * Builds plant skeletons as trees of Joint objects. Each plant is a position joint stored in
 * plants with a root child at offset 0,0; stalk segments, leaf pairs and buds hang below, each
 * placed by a y offset and a rotation that GamePanel.drawJoint accumulates. Buds are registered
 * with BudSelection so they can be picked. Randomness comes from one seeded Random, so the same
 * order of draws yields the same layout on each run.
 */
package testgame;

import melrozo.Joint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Contains information on the shrubbery.
 *
 */
public class Shrubbery {

	/**
	 * Plants is a list of all the plants in the vicinity. The points are their
	 * base; actual drawing starts from the first joint.offspring iteration.
	 */
	public static ArrayList<Joint> plants = new ArrayList<Joint>();

	/**
	 * Also drawn from by GamePanel while it paints the ant.
	 */
	public static Random r = new Random(123l);
	/**
	 * Radians each side branch turns from its stalk: -0.3 left, +0.3 right.
	 */
	public static double plantAngle = .3;

	public static HashMap<BudPoint, Joint> budsToJointsFlytraps = new HashMap<BudPoint, Joint>();
	public static HashMap<Joint, BudPoint> jointsToBudsFlytraps = new HashMap<Joint, BudPoint>();

	public static void initTestPlant() {
		playerBud();
	}

	/**
	 * Every leaf joint made by addLeaf, in creation order.
	 */
	public static ArrayList<Joint> leaves = new ArrayList<Joint>();

	/**
	 * Returns the root rather than the position joint, so callers build from offset zero while
	 * drawing starts from the position's offspring.
	 */
	public static Joint basicPlant(double x, double y) {
		Joint position = new Joint(x, y);
		Joint root = new Joint(0, 0);
		position.offspring.add(root);
		plants.add(position);
		return root;
	}
	
	/**
	 * The player's starting plant: one stalk of length -5 at x=620 on the horizon, ending in a
	 * 50-pixel bud that is registered and selected at once.
	 */
	public static void playerBud(){
		double placement = 620;
		Joint lastJoint = basicPlant(placement, 600);
		double length = -5;
		Joint j2;
		// Tilt between -0.1 and 0.1 radians.
		double rotation = r.nextDouble() * 0.2 - 0.1;
		j2 = addStalkNode(lastJoint, length, rotation);
		
		double budSize = 50;
		j2.variables.put("image", "bud");
		j2.variables.put("imagesizex", budSize);
		j2.variables.put("imagesizey", budSize);
		j2.variables.put("imageoffsety", budSize * .1);
		BudSelection.registerBud(j2);
		BudSelection.selectedBud = j2;
	}

	/**
	 * With an empty image name nothing is drawn and the fruit check in drawJoint no longer fires.
	 */
	public static void emptybud(Joint j) {
		j.variables.put("image", "");
		j.variables.put("imagesizex", 0.0);
		j.variables.put("imagesizey", 0.0);
		j.variables.put("imageoffsety", 0.0);
	}

	/**
	 * Same reset as emptybud.
	 */
	public static void debud(Joint j) {
		j.variables.put("image", "");
		j.variables.put("imagesizex", 0.0);
		j.variables.put("imagesizey", 0.0);
		j.variables.put("imageoffsety", 0.0);
	}

	/**
	 * Places a plant at a random x below 1400 with 3 to 12 segments.
	 */
	public static void randomPlant() {
		double placement = r.nextDouble() * 1400;
		double offset = 0;
		Joint lastJoint = basicPlant(placement, 600);
		// Length lies between -150 and -50, then 0.6 of that: between -90 and -30.
		double length = -r.nextDouble() * 100 - 50;
		length *= .6;
		double rotation = r.nextDouble() * 0.2 - 0.1;
		double branchRotation = 0.8;
		int stalksRequired = 3 + r.nextInt(10);
		for (int i = 0; i < stalksRequired; i++) {
			Joint j2 = addStalkNode(lastJoint, length, rotation);
			// Leaves attach to the segment's starting joint, before lastJoint moves on.
			addLeafNode(lastJoint, length);
			lastJoint = j2;
			// Each later segment is 0.7 as long with 0.9 of the tilt: -60, -42, -29.4.
			length *= .7;
			rotation *= .9;
		}
		// The last segment itself becomes the bud.
		addBud(lastJoint);
	}

	/**
	 * Adds a stalk segment of the given length and rotation below a joint.
	 */
	public static Joint addStalkNode(Joint j, double length, double rotation) {
		// A negative length points up on screen, since y grows downward.
		Joint offspringSegment = new Joint(0, length);
		offspringSegment.variables.put("rotation", rotation);
		j.offspring.add(offspringSegment);
		offspringSegment.parent = j;
		return offspringSegment;
	}

	/**
	 * Turns the joint itself into a registered 35-pixel bud; an imageoffsety of a tenth of the
	 * size lowers the image slightly.
	 */
	public static Joint addBud(Joint parent) {
		double budSize = 35;
		parent.variables.put("image", "bud");
		parent.variables.put("imagesizex", budSize);
		parent.variables.put("imagesizey", budSize);
		parent.variables.put("imageoffsety", budSize * .1);
		BudSelection.registerBud(parent);
		return parent;
	}

	/**
	 * Takes any image name, uses size 50 and does not register the bud.
	 */
	public static Joint addBud(Joint parent, String imageName) {
		double budSize = 50;
		parent.variables.put("image", imageName);
		parent.variables.put("imagesizex", budSize);
		parent.variables.put("imagesizey", budSize);
		parent.variables.put("imageoffsety", budSize * .1);
		return parent;
	}

	/**
	 * Spawns 2 buds off a point.
	 */
	public static Joint addBudNode(Joint j, double length) {
		// Each side is a zero-offset joint carrying only the turn, with a 0.3-length stalk under
		// it that becomes a bud. Each bud's parent is then set to j, past its turning joint.
		Joint rotationLeft = new Joint(0, 0);
		j.offspring.add(rotationLeft);
		rotationLeft.variables.put("rotation", -plantAngle);
		Joint budLeft = addStalkNode(rotationLeft, length * .3, 0);
		addBud(budLeft);
		budLeft.parent = j;

		Joint rotationRight = new Joint(0, 0);
		j.offspring.add(rotationRight);
		rotationRight.variables.put("rotation", plantAngle);
		Joint budRight = addStalkNode(rotationRight, length * .3, 0);
		addBud(budRight);
		budRight.parent = j;
		return j;
	}

	/**
	 * Builds the same pair of buds as the two-argument form, then returns one chosen by a single
	 * draw from r.
	 */
	public static Joint addBudNode(Joint j, double length, String imageName) {
		Joint rotationLeft = new Joint(0, 0);
		j.offspring.add(rotationLeft);
		rotationLeft.variables.put("rotation", -plantAngle);
		Joint budLeft = addStalkNode(rotationLeft, length * .3, 0);
		addBud(budLeft);
		budLeft.parent = j;

		Joint rotationRight = new Joint(0, 0);
		j.offspring.add(rotationRight);
		rotationRight.variables.put("rotation", plantAngle);
		Joint budRight = addStalkNode(rotationRight, length * .3, 0);
		addBud(budRight);
		budRight.parent = j;

		if (r.nextBoolean()) {
			return budLeft;
		} else {
			return budRight;
		}
	}

	public static Joint addLeafNode(Joint j, double length) {
		Joint rotationLeft = new Joint(0, 0);
		j.offspring.add(rotationLeft);
		rotationLeft.parent = j;
		rotationLeft.variables.put("rotation", -plantAngle);
		// For a negative stalk length the leaf length is positive: length -40 gives 32.
		double leafLength = -length * .8;
		addLeaf(rotationLeft, -.4, length, leafLength);

		Joint rotationRight = new Joint(0, 0);
		j.offspring.add(rotationRight);
		rotationRight.parent = j;
		rotationRight.variables.put("rotation", plantAngle);
		addLeaf(rotationRight, .4, length, leafLength);
		return j;
	}

	/**
	 * The leaf stem is 0.7 of length, its image 0.6 as wide as long, and angle overwrites the
	 * rotation addStalkNode set.
	 */
	public static void addLeaf(Joint parent, double angle, double length, double leafLength) {
		Joint leafLeft = addStalkNode(parent, length * .7, 0);
		leafLeft.variables.put("rotation", angle);
		leafLeft.variables.put("image", "leaf");
		leafLeft.variables.put("imagesizex", leafLength * .6);
		leafLeft.variables.put("imagesizey", leafLength);
		leafLeft.variables.put("imageoffsetx", 0.0);
		leafLeft.variables.put("imageoffsety", leafLength * .1);
		leaves.add(leafLeft);
	}

	/**
	 * Stretches every plant joint slightly along its y offset.
	 */
	public static void grow() {
		// Scales each y offset in the root's subtree by 1.00001 per call, leaving the position
		// joint in place; 100000 calls scale y by about 2.718. Each y must be held as a Double.
		for (Joint j : plants) {
			ArrayList<Joint> offspringJoints = j.offspring.get(0).getAllObjects();
			for (Joint offspring : offspringJoints) {
				double k = (double) offspring.variables.get("y");
				k *= 1.00001;
				offspring.variables.put("y", k);
			}
		}
	}
}
