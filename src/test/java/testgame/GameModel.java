package testgame;

import melrozo.ImageStore;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Builds the model, the game panel and the selection list as MiniGame joins them, after clearing
 * what an earlier test left in the static model.
 */
class GameModel {
	static GamePanel panel;
	static SelectionPanel list;

	static void build() {
		Shrubbery.plants.clear();
		Shrubbery.leaves.clear();
		BudSelection.budsToJoints.clear();
		BudSelection.jointsToBuds.clear();
		BudSelection.selectedBud = null;
		Fauna.fauna.clear();
		Fauna.targets.clear();
		AntTarget.shared = new AntTarget();
		GamePanel.animationIteration = 0;

		Shrubbery.initTestPlant();
		Fauna.init();
		AntTarget.setupAnt();
		AntTarget.shared.calculatePath();
		panel = new GamePanel();
		panel.setSize(1200, 1000);
		ImageStore.init();
		list = new SelectionPanel();
	}

	/** Presses the list entry of that name, as a player does. */
	static void press(String name) {
		for (Component entry : list.getComponents()) {
			if (name.equals(((JLabel) ((JPanel) entry).getComponent(0)).getText())) {
				entry.dispatchEvent(new MouseEvent(entry, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
				return;
			}
		}
		throw new AssertionError("no entry " + name);
	}

	static void paint() {
		panel.paint(new BufferedImage(1200, 1000, BufferedImage.TYPE_INT_RGB).createGraphics());
	}
}
