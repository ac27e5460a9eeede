/*
 * Renders the scene on each paint: sky above y=600, soil below, then every plant skeleton through
 * drawJoint and every creature through drawSprite. Every Joint variable is read with the shared
 * animationIteration index, which paint advances and wraps through 0..9 after each frame. Drawing
 * also changes game state: bud screen positions are written into BudSelection's BudPoints, fruit
 * joints are handed to Fauna and emptied, and the ant is drawn on the joint AntTarget currently
 * holds. Plant and fauna lists are copied before looping so that changes to them during a paint do
 * not disturb the loops.
 */
package testgame;

import melrozo.ImageStore;
import melrozo.Joint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

public class GamePanel extends JPanel {

	/**
	 * Set by the constructor to the last panel built; the animator thread repaints through it, so
	 * the panel must exist before that thread runs.
	 */
	public static GamePanel openReference;
	public HashMap<String, Joint> animations = new HashMap<String, Joint>();
	/**
	 * Index passed to every getVariable call, shared by all joints, advanced once per paint and
	 * kept in 0..9.
	 */
	public static int animationIteration = 0;

	public GamePanel() {
		super();
		openReference = this;
		setFocusable(true);
		addMouseListener(new MouseHandler());
	}

	Color skyBlue = Color.decode("#92feff");
	Color brown = Color.decode("#664c0f");
	Color plantGreen = Color.decode("#197e17");
	/**
	 * Strokes cached by width, so each distinct width creates one BasicStroke instead of one per
	 * line drawn.
	 */
	HashMap<Integer, BasicStroke> strokes = new HashMap<Integer, BasicStroke>();

	@Override
	public void paint(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		 g2.setColor(skyBlue);
		 // The horizon is fixed at y=600, the same height Shrubbery uses for plant bases.
		 g2.fillRect(0, 0, getWidth(), 600);

		 g2.setColor(brown);
		 g2.fillRect(0, 600, getWidth(), getHeight());

		// A plant's first joint is only its base position; its offspring are drawn from that point
		// with no inherited rotation.
		for (Joint j : new ArrayList<>(Shrubbery.plants)) {
			double x = (double) j.getVariable("x", animationIteration);
			double y = (double) j.getVariable("y", animationIteration);
			for (Joint k : j.offspring) {
				drawJoint(g2, k, 0f, x, y, false);
			}
		}
		for (Joint j : new ArrayList<>(Fauna.fauna)) {
			drawSprite(g2, j);
		}
		// Advanced after both passes so all joints in one frame read the same index; after index 9
		// it goes to 10 and is reset to 0.
		animationIteration++;
		if (animationIteration > 9) {
			animationIteration = 0;
		}
	}

	/**
	 * Draws a free-standing joint at its absolute x and y, rotated about that point by its
	 * rotation plus fifty times the windage, and mirrored when direction is not 0. The caller's
	 * transform is saved and restored at the end.
	 */
	public void drawSprite(Graphics2D g2, Joint testJoint) {
		if (testJoint == null)
			return;
		boolean debugSkeleton = true;
		boolean debugImageBoxes = true;
		boolean debugJoints = false;
		Color skeletonColor = Color.green;
		Color boxColor = Color.red;
		Color jointColor = Color.red;

		double xNew = (double) testJoint.getVariable("x", animationIteration);
		double yNew = (double) testJoint.getVariable("y", animationIteration);

		Ellipse2D selection = new Ellipse2D.Double(xNew - 10, yNew - 10, 20, 20);
		if (debugJoints) {
			g2.setColor(jointColor);
			g2.drawOval((int) xNew - 2, (int) yNew - 2, 4, 4);
			g2.draw(selection);
		}
		double r = (double) testJoint.getVariable("rotation", animationIteration);
		r += Wind.currentWindage * 50f;

		double imagesizex = (double) testJoint.getVariable("imagesizex", animationIteration);
		double imagesizey = (double) testJoint.getVariable("imagesizey", animationIteration);
		AffineTransform gt = g2.getTransform();
		// setTransform replaces the current transform, so the sprite turns about its own anchor
		// rather than composing with any earlier transform.
		AffineTransform at = AffineTransform.getRotateInstance(r, xNew, yNew);
		g2.setTransform(at);
		double imageoffsetx = (double) testJoint.getVariable("imageoffsetx", animationIteration);
		double imageoffsety = (double) testJoint.getVariable("imageoffsety", animationIteration);
		if (debugImageBoxes) {
			g2.setColor(boxColor);
		}
		String imageName = (String) testJoint.getVariable("image", animationIteration);
		BufferedImage image = ImageStore.images.get(imageName);
		if (image != null) {
			// direction is read from the variables map directly, not through getVariable, and must
			// be present as an Integer.
			if ((int) testJoint.variables.get("direction") == 0) {
				// The anchor is bottom-centre: the image is centred on x with its bottom at y,
				// then shifted by the offsets; x=100, width 40 and offset 0 give a left edge of
				// 80.
				g2.drawImage(image.getScaledInstance(-1, -1, Image.SCALE_FAST),
						(int) (xNew - imagesizex / 2 + imageoffsetx), (int) (yNew - imagesizey + imageoffsety),
						(int) imagesizex, (int) imagesizey, null);
			} else {
				// Negative width mirrors the sprite horizontally
				g2.drawImage(image.getScaledInstance(-1, -1, Image.SCALE_FAST),
						(int) (xNew - imagesizex / 2 + imageoffsetx + imagesizex), (int) (yNew - imagesizey + imageoffsety),
						-(int) imagesizex, (int) imagesizey, null);
			}
		}

		// Records the bud's centre, half its height above the anchor, so BudSelection has the
		// position where it was last drawn.
		if ("bud".equals(imageName)) {
			if (BudSelection.jointsToBuds.containsKey(testJoint)) {
				BudPoint bp = BudSelection.jointsToBuds.get(testJoint);
				bp.x = xNew;
				bp.y = yNew - imagesizey / 2;
			}
			// The selected bud gets two rings, diameters 70 and 40, around that centre.
			if(testJoint == BudSelection.selectedBud) {
				g2.setColor(Color.DARK_GRAY);
				Ellipse2D selection2 = new Ellipse2D.Double(xNew - 35, (yNew - imagesizey / 2) - 35, 70, 70);
				g2.draw(selection2);
				Ellipse2D selection3 = new Ellipse2D.Double(xNew - 20, (yNew - imagesizey / 2) - 20, 40, 40);
				g2.draw(selection3);
			}
		}

		g2.setTransform(gt);
	}

	/**
	 * @param rotation           The rotation inherited from the parent joint.
	 */
	public void drawJoint(Graphics2D g2, Joint testJoint, double rotation, double offsetX, double offsetY, boolean tweenMode) {
		// Places a joint relative to its parent, draws a stem back to the parent, its image and
		// the ant if it carries it, then recurses into its offspring with the rotation increased
		// by this joint's rotation plus windage.
		if (testJoint == null)
			return;
		boolean debugSkeleton = true;
		boolean debugImageBoxes = true;
		boolean debugJoints = false;
		Color skeletonColor = Color.green;
		Color boxColor = Color.red;
		Color jointColor = Color.red;
		// tweenMode hides the skeleton and joint markers and greys the box colour.
		if (tweenMode) {
			debugSkeleton = false;
			debugJoints = false;
			boxColor = Color.gray;
		}
		double x = (double) testJoint.getVariable("x", animationIteration);
		double y = (double) testJoint.getVariable("y", animationIteration);
		// The offset is rotated by the inherited rotation and added to the parent's point; offset
		// (0,-30) with rotation 0 from (620,600) gives (620,570).
		double xNew = offsetX + (x * Math.cos(rotation) - y * Math.sin(rotation));
		double yNew = offsetY + (x * Math.sin(rotation) + y * Math.cos(rotation));

		Stroke stroke = g2.getStroke();
		if (debugSkeleton) {
			g2.setColor(plantGreen);
			// Width follows the parent's screen height with truncation: offsetY 600 gives 8, 100
			// gives 1, and 0 to 69 give 0, the thinnest line; negative widths become 1.
			int strokeSize = (int) (offsetY /70);
			if (strokeSize < 0) {
				strokeSize = 1;
			}
			if (!strokes.containsKey(strokeSize)) {
				strokes.put(strokeSize, new BasicStroke(strokeSize));
			}
			g2.setStroke(strokes.get(strokeSize));
			g2.drawLine((int) xNew, (int) yNew, (int) offsetX, (int) offsetY);
		}
		// Restores the caller's stroke so images and sibling branches are not drawn at the stem
		// width.
		g2.setStroke(stroke);
		Ellipse2D selection = new Ellipse2D.Double(xNew - 10, yNew - 10, 20, 20);
		if (debugJoints) {
			g2.setColor(jointColor);
			g2.drawOval((int) xNew - 2, (int) yNew - 2, 4, 4);
			g2.draw(selection);
		}
		double r = (double) testJoint.getVariable("rotation", animationIteration);
		// Windage is added at every level and passed down, so a chain of n joints bends by n times
		// the windage.
		r += Wind.currentWindage;

		double imagesizex = (double) testJoint.getVariable("imagesizex", animationIteration);
		double imagesizey = (double) testJoint.getVariable("imagesizey", animationIteration);
		AffineTransform gt = g2.getTransform();
		AffineTransform at = AffineTransform.getRotateInstance(rotation + r, xNew, yNew);
		g2.setTransform(at);
		double imageoffsetx = (double) testJoint.getVariable("imageoffsetx", animationIteration);
		double imageoffsety = (double) testJoint.getVariable("imageoffsety", animationIteration);
		if (debugImageBoxes) {
			g2.setColor(boxColor);
		}
		String imageName = (String) testJoint.getVariable("image", animationIteration);
		BufferedImage image = ImageStore.images.get(imageName);
		if (image != null) {
			g2.drawImage(image.getScaledInstance(-1, -1, Image.SCALE_FAST), (int) (xNew - imagesizex / 2 + imageoffsetx),
					(int) (yNew - imagesizey + imageoffsety), (int) imagesizex, (int) imagesizey, null);
		}

		// A fruit joint becomes a Fauna fruit at this point and is emptied, so its image name no
		// longer matches and it is handed over once.
		if (imageName.startsWith("fruit")) {
			Fauna.addFruit(xNew, yNew);
			Shrubbery.emptybud(testJoint);
		}

		
		// DRAWING THE ANT
	    AffineTransform at2 = AffineTransform.getRotateInstance(rotation + r - Math.PI / 2, xNew, yNew);
		// The ant is drawn in a frame a quarter turn less than the joint's image.
		g2.setTransform(at2);
		if(testJoint == AntTarget.shared.currentJoint) {
			String antImageName = (String) AntTarget.antDisplay.getVariable("image", animationIteration);
			BufferedImage antImage = ImageStore.images.get(antImageName);
			// Unused, but the draw moves r on, and later random choices follow from it.
			Shrubbery.r.nextDouble();
			double pathCompletion = AntTarget.shared.pathCompletion;
			double antWidth = (double) AntTarget.antDisplay.getVariable("imagesizex", animationIteration);
			double antHeight = (double) AntTarget.antDisplay.getVariable("imagesizey", animationIteration);
			// The ant moves off the joint point by 0.4 of the joint's offset, axes swapped, scaled
			// by pathCompletion; offset (0,-50) and pathCompletion 0.5 give xNewAnt = xNew + 10.
			double xNewAnt = xNew - y * pathCompletion * .4;
			double yNewAnt = yNew - x * pathCompletion * .4;
			
			// The ant's top edge sits 0.96 of its height above the point.
			g2.drawImage(antImage.getScaledInstance(-1, -1, Image.SCALE_FAST), (int)(xNewAnt - antWidth / 2),
					(int)( yNewAnt - antHeight *.96), (int) antWidth, (int) antHeight, null);
		}
		// Back to the joint's own frame for the bud markers.
		g2.setTransform(at);

		
		if ("bud".equals(imageName)) {
			if (BudSelection.jointsToBuds.containsKey(testJoint)) {
				BudPoint bp = BudSelection.jointsToBuds.get(testJoint);
				bp.x = xNew;
				bp.y = yNew - imagesizey / 2;
			}
			if(testJoint == BudSelection.selectedBud) {
				g2.setColor(Color.DARK_GRAY);
				Ellipse2D selection2 = new Ellipse2D.Double(xNew - 35, (yNew - imagesizey / 2) - 35, 70, 70);
				g2.draw(selection2);
				Ellipse2D selection3 = new Ellipse2D.Double(xNew - 20, (yNew - imagesizey / 2) - 20, 40, 40);
				g2.draw(selection3);
			}
		}
		// Restored before recursing, since each child builds its own transform from absolute
		// coordinates.
		g2.setTransform(gt);
		if (testJoint.offspring.size() > 0) {
			for (Joint j : testJoint.offspring) {
				drawJoint(g2, j, rotation + r, xNew, yNew, tweenMode);
			}
		}
	}

	public static String getFrameFileDir(String keyframeName) {
		return "anim/dog/keyframes/" + keyframeName;
	}
}
