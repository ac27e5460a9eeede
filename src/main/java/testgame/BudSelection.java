/*
 * Pairs each bud joint with a clickable BudPoint in two maps, records which bud the player picked,
 * and replaces that bud through Shrubbery. registerBud must run for a joint before budSelected can
 * find it, and replaceNode acts only while a bud is selected.
 */
package testgame;

import melrozo.Joint;

import java.util.HashMap;

/**
 * maps bud points to their joints and keeps track of the selected bud
 */
public class BudSelection {
    public static HashMap<BudPoint, Joint> budsToJoints = new HashMap<BudPoint, Joint>();
    public static HashMap<Joint, BudPoint> jointsToBuds = new HashMap<Joint, BudPoint>();
    public static Joint selectedBud = null;

    public static void registerBud(Joint j) {
        // The point starts at (-50, -50). Because it is a map key, lookups depend on BudPoint's
        // equals and hashCode.
        BudPoint newBudPoint = new BudPoint(-50, -50);
        budsToJoints.put(newBudPoint, j);
        jointsToBuds.put(j, newBudPoint);
    }

    public synchronized static void budSelected(BudPoint bp) {
        // A point that was never registered gives null, which clears the selection.
        selectedBud = budsToJoints.get(bp);
    }

    /**
     * The prefix of type chooses the change. "leaf" empties the bud, adds a leaf and clears the
     * selection. "stalk" moves the selection to the bud node it adds. Any other type goes through
     * addBud, and flower1, flower2 and flower3 first spawn a bug, a bird or an ant.
     */
    public static void replaceNode(String type) {
        if (selectedBud != null) {
            // check if leaf
            if (type.startsWith("leaf")) {
                Shrubbery.emptybud(selectedBud);
                Shrubbery.addLeafNode(selectedBud, -50);
                selectedBud = null;
            } else if (type.startsWith("stalk")) {
                Shrubbery.emptybud(selectedBud);
                selectedBud = Shrubbery.addBudNode(selectedBud, -100, type);
            } else {
                if (type.startsWith("flower1")) {
                    Fauna.addBug();
                } else if (type.startsWith("flower2")) {
                    Fauna.addBird();
                } else if (type.startsWith("flower3")) {
                    Fauna.addAnt();
                }
                Shrubbery.addBud(selectedBud, type);
                selectedBud = null;
            }
        }
    }
}
