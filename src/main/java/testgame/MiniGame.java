/*
 * Builds the game window: creates plants, fauna and the ant path, the drawing panel, the animator
 * thread and loaded images, then adds the bud-choice list in a scroll pane to the east.
 */
package testgame;

import melrozo.ImageStore;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class MiniGame extends JFrame {

	public static void main(String[] args) {
		new MiniGame();
	}

	public MiniGame() {
		super();
		setSize(1400, 1000);
		setLayout(new BorderLayout());
		Shrubbery.initTestPlant();
		Fauna.init();
		AntTarget.setupAnt();
		AntTarget.shared.calculatePath();
		GamePanel dp = new GamePanel();
		// Started after the panel exists, because its loop repaints through
		// GamePanel.openReference.
		TwistedAnimator2 anime = new TwistedAnimator2();
		anime.start();
		ImageStore.init();
		SelectionPanel sp = new SelectionPanel();
		add(dp, "Center");
		JScrollPane jsp = new JScrollPane(sp);
		add(jsp, "East");

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setVisible(true);
	}
}
