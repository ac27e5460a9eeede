/*
 * Presses entries of the selection list as a player does, over a model that is rebuilt before each
 * test. It checks what each part does to the selected bud: the bud's image, the buds and leaves
 * the plant gains, the creatures added to Fauna and the selection left afterwards. Each part test
 * presses stalk first, so that a newly grown bud is selected.
 */
package testgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import melrozo.Joint;

import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The parts pressed in the selection list, acting on the selected bud.
 */
class SelectionPanelTest {

	@BeforeEach
	void build() {
		GameModel.build();
	}

	/**
	 * Collects the stem's grandchildren that still show a bud and have a registered point.
	 */
	static ArrayList<Joint> budsOn(Joint stem) {
		ArrayList<Joint> buds = new ArrayList<Joint>();
		for (Joint pivot : stem.offspring) {
			for (Joint bud : pivot.offspring) {
				if ("bud".equals(bud.variables.get("image")) && BudSelection.jointsToBuds.containsKey(bud)) {
					buds.add(bud);
				}
			}
		}
		return buds;
	}

	@Test
	void stalkGrowsTwoBudsSelectsOneAndFillsTheListOnce() {
		Joint stem = BudSelection.selectedBud;
		GameModel.press("stalk");
		// Growing a stalk empties the stem's own bud image.
		assertEquals("", stem.variables.get("image"));
		ArrayList<Joint> buds = budsOn(stem);
		assertEquals(2, buds.size());
		assertTrue(buds.contains(BudSelection.selectedBud));
		String names = "";
		for (int i = 0; i < GameModel.list.getComponentCount(); i++) {
			names += ((JLabel) ((JPanel) GameModel.list.getComponent(i)).getComponent(0)).getText() + " ";
		}
		// Growth fills the list with all seven parts, in this order.
		assertEquals("stalk leaf flower1 flower2 flower3 flytrap1 fruit ", names);

		GameModel.press("stalk");
		// A second stalk does not add the entries again. It adds two buds to the three already
		// registered, and emptied buds keep their points.
		assertEquals(7, GameModel.list.getComponentCount());
		assertEquals(5, BudSelection.jointsToBuds.size());
	}

	@Test
	void leafPutsALeafPairOnTheBudAndClearsTheSelection() {
		GameModel.press("stalk");
		Joint bud = BudSelection.selectedBud;
		GameModel.press("leaf");
		// Leaf gives two leaves whose parents are children of the bud. It empties the bud and
		// clears the selection, so the next part needs a new pick.
		assertEquals(2, Shrubbery.leaves.size());
		for (Joint leaf : Shrubbery.leaves) {
			assertEquals("leaf", leaf.variables.get("image"));
			assertTrue(bud.offspring.contains(leaf.parent));
		}
		assertEquals("", bud.variables.get("image"));
		assertNull(BudSelection.selectedBud);
	}

	@ParameterizedTest
	@CsvSource({ "flower1, fly", "flower2, bird", "flower3, ant", "flytrap1, " })
	void flowersCallTheirCreatureAndTheFlytrapNone(String part, String creature) {
		GameModel.press("stalk");
		Joint bud = BudSelection.selectedBud;
		ArrayList<Joint> before = new ArrayList<Joint>(Fauna.fauna);
		GameModel.press(part);
		// The bud takes the part's name as its image. A flower adds one creature, whose first
		// frame name starts with the listed kind and which has a target.
		assertEquals(part, bud.variables.get("image"));
		assertNull(BudSelection.selectedBud);
		ArrayList<Joint> added = new ArrayList<Joint>(Fauna.fauna);
		added.removeAll(before);
		if (creature == null) {
			assertEquals(0, added.size());
		} else {
			assertEquals(1, added.size());
			assertTrue(((String) added.get(0).getVariable("image", 0)).startsWith(creature));
			assertTrue(Fauna.targets.containsKey(added.get(0)));
		}
	}

	@Test
	void fruitDropsFromTheBudToTheGround() {
		GameModel.press("stalk");
		Joint bud = BudSelection.selectedBud;
		GameModel.press("fruit");
		assertEquals("fruit", bud.variables.get("image"));
		// The fruit shows on the bud until the next paint, which moves it into fauna as a separate
		// joint.
		GameModel.paint();
		assertEquals("", bud.variables.get("image"));
		Joint fruit = Fauna.fauna.get(Fauna.fauna.size() - 1);
		assertEquals("fruit", fruit.variables.get("image"));
		double x = (double) fruit.variables.get("x");
		// The fruit starts above the ground line at 600.
		assertTrue((double) fruit.variables.get("y") < 600);
		int faunaSize = Fauna.fauna.size();
		GameModel.paint();
		// A second paint adds no further fruit.
		assertEquals(faunaSize, Fauna.fauna.size());
		for (int i = 0; i < 20; i++) {
			Fauna.updateMotion();
		}
		double y = (double) fruit.variables.get("y");
		// After 20 frames the fruit has fallen to about 609, the level used for the fruit in
		// FaunaTest.
		assertEquals(609, y, 5);
		Fauna.updateMotion();
		// Once it has landed, the fruit stays put in both x and y.
		assertEquals(y, (double) fruit.variables.get("y"));
		assertEquals(x, (double) fruit.variables.get("x"));
	}
}
