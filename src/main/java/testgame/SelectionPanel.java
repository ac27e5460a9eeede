/*
 * Lists image choices for the selected bud in one column; each entry shows its image from
 * ImageStore and a press passes its name to BudSelection.replaceNode. Only the stalk entry exists
 * at first; the first press on any entry appends the other names once.
 */
package testgame;

import melrozo.ImageStore;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class SelectionPanel extends JPanel {

	public static SelectionPanel reference;
	boolean othersAdded = false;
	public static String[] selectionValues = new String[] { "leaf", "flower1", "flower2", "flower3", "flytrap1",
			"fruit" };

	public SelectionPanel() {
		super();
		reference = this;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setPreferredSize(new Dimension(200, 200));
		addEntry("stalk");
		validate();
		repaint();
	}

	public void addOthers() {
		for (String name : selectionValues) {
			System.out.println(name);
			addEntry(name);
		}
	}

	public void addEntry(final String name) {
		JPanel entry = new JPanel();
		entry.setLayout(new BorderLayout());
		// ImageStore.images must already hold an image under this name when the entry is built.
		JLabel label = new JLabel(name, new ImageIcon(ImageStore.images.get(name)), SwingConstants.LEFT);
		entry.add(label, "Center");
		add(entry);
		entry.addMouseListener(new MouseListener() {
			@Override
			public void mouseClicked(MouseEvent e) {

			}

			@Override
			public void mousePressed(MouseEvent e) {
				BudSelection.replaceNode(name);
				// othersAdded belongs to the panel and is shared by all entries, so later presses
				// add nothing more.
				if(!othersAdded) {
					addOthers();
					othersAdded = true;
				}
			}

			@Override
			public void mouseReleased(MouseEvent e) {

			}

			@Override
			public void mouseEntered(MouseEvent e) {

			}

			@Override
			public void mouseExited(MouseEvent e) {

			}

		});
		validate();
		repaint();
	}
}
