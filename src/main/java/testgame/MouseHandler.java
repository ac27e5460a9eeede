package testgame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Selects the bud nearest a press in the game panel, within the outer ring's radius of 35.
 */
public class MouseHandler extends MouseAdapter {

	@Override
	public void mousePressed(MouseEvent e) {
		BudPoint nearest = null;
		double nearestDistance = 35;
		for (BudPoint bp : BudSelection.budsToJoints.keySet()) {
			// Emptied buds keep their last point, so only joints still showing a bud count.
			if (!"bud".equals(BudSelection.budsToJoints.get(bp).variables.get("image"))) {
				continue;
			}
			double distance = Math.hypot(bp.x - e.getX(), bp.y - e.getY());
			if (distance <= nearestDistance) {
				nearest = bp;
				nearestDistance = distance;
			}
		}
		// A press that reaches no bud leaves the selection as it is.
		if (nearest != null) {
			BudSelection.budSelected(nearest);
		}
	}
}
