/*
 * Presses the game panel near bud points after a stalk has grown and painted. It checks that
 * MouseHandler picks the nearest bud still shown, ignores presses far from any bud and passes over
 * emptied buds.
 */
package testgame;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import melrozo.Joint;

import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class MouseHandlerTest {

	/**
	 * Coordinates are truncated to int pixels, as a real event carries them.
	 */
	static void pressPanel(double x, double y) {
		GameModel.panel.dispatchEvent(new MouseEvent(GameModel.panel, MouseEvent.MOUSE_PRESSED, 0, 0, (int) x, (int) y, 1, false));
	}

	@Test
	void aPressSelectsTheNearestBudAndAMissChangesNothing() {
		GameModel.build();
		Joint stem = BudSelection.selectedBud;
		GameModel.press("stalk");
		// Painting places the new buds' points before they are pressed.
		GameModel.paint();
		Joint selected = BudSelection.selectedBud;
		Joint other = null;
		// After one stalk there are three registered buds: the emptied stem, the selected new bud
		// and one other bud.
		for (Joint bud : BudSelection.jointsToBuds.keySet()) {
			if (bud != selected && bud != stem) {
				other = bud;
			}
		}
		BudPoint point = BudSelection.jointsToBuds.get(other);
		// The offset 3,-2 is about 3.6 from the point, well inside the radius of 35.
		pressPanel(point.x + 3, point.y - 2);
		assertSame(other, BudSelection.selectedBud);

		// The point 100,100 is far from the plant at x 620, so the selection stays as it was.
		pressPanel(100, 100);
		assertSame(other, BudSelection.selectedBud);

		// the emptied bud under the new ones is no longer picked
		BudPoint emptied = BudSelection.jointsToBuds.get(stem);
		pressPanel(emptied.x, emptied.y);
		assertNotSame(stem, BudSelection.selectedBud);
	}
}
