/*
 * Checks Joint's lookup of variables per animation iteration, and its printSubs text dump of a
 * joint tree.
 */
package melrozo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class JointTest {

	@Test
	void framesAreReadPerIterationAndAMissingFrameGivesZero() {
		Joint j = new Joint(3, 4);
		j.variables.put("rotation", new ArrayList<Double>(Arrays.asList(0.5, 1.5)));
		j.variables.put("image", new ArrayList<String>(Arrays.asList("ant1", "ant2")));
		// A list value is indexed by the iteration, and an index past its end gives 0.0 for
		// rotation. A plain number such as y, which comes from the constructor's second argument,
		// is returned for any iteration, and an absent key gives null.
		assertEquals(1.5, j.getVariable("rotation", 1));
		assertEquals("ant2", j.getVariable("image", 1));
		assertEquals(0d, j.getVariable("rotation", 2));
		assertEquals(4d, j.getVariable("y", 7));
		assertNull(j.getVariable("name", 0));
	}

	/**
	 * Builds a joint at 0,0 with the given name and adds the given offspring in argument order.
	 */
	static Joint named(String name, Joint... offspring) {
		Joint j = new Joint(0, 0);
		j.variables.put("name", name);
		for (Joint o : offspring) {
			j.offspring.add(o);
		}
		return j;
	}

	@Test
	void printSubsListsTheTreeDepthFirst() {
		Joint tree = named("a", named("b", named("d")), named("c"));
		// Blocks are separated by a blank line, and each block starts with its joint's name.
		// Joining the first lines therefore gives the visit order: a, then b's subtree, then c.
		String[] blocks = tree.printSubs().split("\n\n");
		assertEquals(4, blocks.length);
		String order = "";
		for (String block : blocks) {
			order += block.substring(0, block.indexOf('\n'));
		}
		assertEquals("abdc", order);
		// The root block lists its offspring names in insertion order, each followed by a comma.
		assertEquals(true, blocks[0].endsWith("offspring=b,c,"));
		assertEquals(true, blocks[0].contains("\nname=a\n"));
	}
}
