/*
 * Drives Fauna and AntTarget frame by frame over a freshly rebuilt static model. Each test adds
 * creatures and then steps updateMotion or AntTarget.shared.tick directly. It then inspects joint
 * variables, the fauna list and the targets map. The helpers read the newest creature and walk
 * parent links upward.
 */
package testgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import melrozo.Joint;

import java.util.ArrayList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Creatures moving toward their targets, ants climbing to leaves and eating fruit.
 */
class FaunaTest {

	@BeforeEach
	void build() {
		GameModel.build();
	}

	/**
	 * The add methods append, so the last element is the creature just added.
	 */
	static Joint last() {
		return Fauna.fauna.get(Fauna.fauna.size() - 1);
	}

	/**
	 * Starts from the parent, so a joint is never counted as its own ancestor.
	 */
	static boolean isAncestor(Joint ancestor, Joint j) {
		for (Joint p = j.parent; p != null; p = p.parent) {
			if (p == ancestor) {
				return true;
			}
		}
		return false;
	}

	@Test
	void antWalksToThePlantClimbsToALeafAndEatsIt() {
		GameModel.press("stalk");
		GameModel.press("leaf");
		// A copy is taken because eating removes a leaf from the shared list.
		ArrayList<Joint> leaves = new ArrayList<Joint>(Shrubbery.leaves);
		Fauna.addAnt();
		Joint ant = last();
		// While it is walking, the ant moves right by exactly 5 per frame at y 600. The cap of 200
		// frames ends a run in which the ant never arrives.
		for (int i = 0; i < 200 && Fauna.fauna.contains(ant); i++) {
			double x = (double) ant.variables.get("x");
			Fauna.updateMotion();
			if (Fauna.fauna.contains(ant)) {
				assertEquals(x + 5, (double) ant.variables.get("x"), 1e-9);
				assertEquals(600, (double) ant.variables.get("y"));
			}
		}
		// The ant leaves the ground near the plant's base at x 620 and becomes the spare ant that
		// climbs.
		assertEquals(620, (double) ant.variables.get("x"), 5);
		assertSame(ant, AntTarget.shared.spareAnt);

		Joint root = Shrubbery.plants.get(0).offspring.get(0);
		ArrayList<Joint> climbed = new ArrayList<Joint>();
		// Records each distinct joint the ant passes while climbing is permitted.
		for (int i = 0; i < 200 && AntTarget.shared.permitClimbing; i++) {
			AntTarget.shared.tick();
			Joint at = AntTarget.shared.currentJoint;
			if (at != null && !climbed.contains(at)) {
				climbed.add(at);
			}
		}
		assertFalse(AntTarget.shared.permitClimbing);
		// The last joint reached must be a leaf. Each joint in the path must descend from the
		// joint before it, starting from the root's first child, so the ant only climbs upward.
		Joint eaten = climbed.get(climbed.size() - 1);
		assertTrue(leaves.contains(eaten));
		for (int i = 0; i < climbed.size(); i++) {
			assertTrue(isAncestor(i == 0 ? root : climbed.get(i - 1), climbed.get(i)));
		}
		// Eating empties the leaf's image and drops it from leaves, leaving one of the two. A new
		// ant then starts at x 0 on its first frame.
		assertEquals("", eaten.variables.get("image"));
		assertEquals(1, Shrubbery.leaves.size());
		assertFalse(Shrubbery.leaves.contains(eaten));
		assertNull(AntTarget.shared.currentJoint);
		assertEquals("ant1", last().getVariable("image", 0));
		assertEquals(0, (double) last().variables.get("x"));
	}

	@Test
	void antEatsAFruitOnItsWay() {
		// The fruit at x 100 lies on the ant's path, and 40 frames of 5 each would carry the ant
		// 200 past its start.
		Fauna.addFruit(100, 609);
		Joint fruit = last();
		Fauna.addAnt();
		Joint ant = last();
		for (int i = 0; i < 40; i++) {
			Fauna.updateMotion();
		}
		// Both the fruit and the ant are gone and no spare ant is left. The ant's last x shows it
		// came within 25 of the fruit.
		assertFalse(Fauna.fauna.contains(fruit));
		assertFalse(Fauna.fauna.contains(ant));
		assertTrue((double) ant.variables.get("x") > 100 - 25);
		assertNull(AntTarget.shared.spareAnt);
	}

	@Test
	void beeBugAndBirdStepFiveTowardTheirTargetFacingTheWayTheyMove() {
		Fauna.addBug();
		Fauna.addBird();
		for (Joint creature : new ArrayList<Joint>(Fauna.fauna)) {
			for (int i = 0; i < 100; i++) {
				double x = (double) creature.variables.get("x");
				double y = (double) creature.variables.get("y");
				Fauna.updateMotion();
				BudPoint target = Fauna.targets.get(creature);
				double toTarget = Math.hypot(target.x - x, target.y - y);
				// Frames that end within 5 of the target are skipped.
				if (toTarget < 5) {
					continue;
				}
				double dx = (double) creature.variables.get("x") - x;
				double dy = (double) creature.variables.get("y") - y;
				// Each other frame must be a step of exactly 5 along the unit vector toward the
				// target. For example, a target 30,40 away gives a step of 3,4. The direction must
				// be 0 when moving right and 1 otherwise.
				assertEquals(5, Math.hypot(dx, dy), 1e-9);
				assertEquals((target.x - x) / toTarget * 5, dx, 1e-9);
				assertEquals((target.y - y) / toTarget * 5, dy, 1e-9);
				assertEquals(dx > 0 ? 0 : 1, creature.variables.get("direction"));
			}
		}
	}
}
