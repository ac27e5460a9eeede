/*
 * Opens the real game window and checks its layout, the first plant and the bee. The game panel is
 * in the centre, and the selection list sits in a scroll pane to the east. Checking the bee after
 * a second of real time shows that the animation runs by itself, without the test stepping it.
 */
package testgame;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import melrozo.Joint;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.junit.jupiter.api.Test;

/**
 * The start, as a player opens the game (needs a display).
 */
class MiniGameTest {

	@Test
	void opensThePanelTheListThePlantAndTheBee() throws Exception {
		MiniGame game = new MiniGame();
		assertTrue(game.isVisible());
		BorderLayout layout = (BorderLayout) game.getContentPane().getLayout();
		assertSame(GamePanel.openReference, layout.getLayoutComponent(BorderLayout.CENTER));
		JScrollPane east = (JScrollPane) layout.getLayoutComponent(BorderLayout.EAST);
		assertSame(SelectionPanel.reference, east.getViewport().getView());
		// Before any bud has grown, the list offers only stalk.
		assertEquals(1, SelectionPanel.reference.getComponentCount());
		assertEquals("stalk", ((JLabel) ((JPanel) SelectionPanel.reference.getComponent(0)).getComponent(0)).getText());

		assertEquals(1, Shrubbery.plants.size());
		// The starting plant selects its stem bud.
		assertEquals("bud", BudSelection.selectedBud.variables.get("image"));
		assertEquals(1, Fauna.fauna.size());
		Joint bee = Fauna.fauna.get(0);
		assertEquals("bee1", bee.getVariable("image", 0));
		double x = (double) bee.variables.get("x");
		double y = (double) bee.variables.get("y");
		// Only the distance moved is checked, since the bee's heading depends on its target.
		Thread.sleep(1000);
		assertNotEquals(0, Math.hypot((double) bee.variables.get("x") - x, (double) bee.variables.get("y") - y));
		// the shown panel has painted the selected bud's point onto the plant, above the ground
		BudPoint bud = BudSelection.jointsToBuds.get(BudSelection.selectedBud);
		// The point lies near the plant's base at x 620, and above the ground line at 600.
		assertEquals(620, bud.x, 10);
		assertEquals(570, bud.y, 20);
	}
}
