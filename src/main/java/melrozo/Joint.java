/*
 * A node in a tree of drawable parts. Each Joint keeps its properties in a string-keyed map, a
 * list of children and a link to its parent. A property may hold a single value or an ArrayList of
 * per-frame values, and getVariable picks the entry for a frame index. printSubs and getAllObjects
 * walk the tree depth first from this node.
 */
package melrozo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Joint {

    /**
     * keys whose values are strings rather than numbers
     */
    public static String[] stringKeysArray = {
        "image",
        "name",
        "offspring"
    };

    /**
     * A list form of the array, so that getVariable can test membership with contains.
     */
    public static ArrayList<String> stringKeys = new ArrayList<String>(Arrays.asList(stringKeysArray));

    /**
     * Numeric properties hold Double and the keys in stringKeys hold String. Either kind may
     * instead hold an ArrayList of such values, one per frame.
     */
    public HashMap<String, Object> variables = new HashMap<String, Object>();
    public ArrayList<Joint> offspring = new ArrayList<Joint>();
    /**
     * Nothing in this class links a child and its parent to each other.
     */
    public Joint parent;

    public String toString() {
        return variables + "";
    }

    /**
     * init runs first so that every default key exists. x and y then overwrite its zero defaults.
     */
    public Joint(double x, double y) {
        init();
        variables.put("x", x);
        variables.put("y", y);
    }

    /**
     * Numbers are stored as Double (0d) so that the casts to double elsewhere succeed. Keys not
     * set here, such as "name", are left as they are.
     */
    public void init() {
        variables.put("x", 0d);
        variables.put("y", 0d);
        variables.put("rotation", 0d);
        variables.put("image", "imagename");
        variables.put("imageoffsetx", 0d);
        variables.put("imageoffsety", 0d);
        variables.put("imagesizex", 0d);
        variables.put("imagesizey", 0d);
    }

    /**
     * Builds a text dump in this order: the name line, one key=value line per property in map
     * order, a comma-terminated list of child names, a blank line, and then each child's dump in
     * turn. A node without a "name" prints "null" in that place.
     */
    public String printSubs() {
        StringBuffer returns = new StringBuffer();
        returns.append(variables.get("name"));
        returns.append("\n");
        for(String key : variables.keySet()) {
            returns.append(key);
            returns.append("=");
            returns.append(variables.get(key));
            returns.append("\n");
        }
        returns.append("offspring=");
        for(Joint desc : offspring) {
            returns.append(desc.variables.get("name"));
            returns.append(",");
        }
        returns.append("\n");
        returns.append("\n");
        for(Joint desc : offspring) {
            returns.append(desc.printSubs());
        }
        return returns.toString();
    }

    /**
     * Returns a pre-order list: this node first, then each child's whole subtree in offspring
     * order.
     */
    public ArrayList<Joint> getAllObjects() {
        ArrayList<Joint> returns = new ArrayList<Joint>();
        returns.add(this);
        for(Joint j : offspring) {
            returns.addAll(j.getAllObjects());
        }
        return returns;
    }

    /**
     * For a list-valued key, returns the element at iteration, cast to String or Double depending
     * on stringKeys. For example, an image list [ant1, ant2] with iteration 1 gives "ant2". An
     * out-of-range index or a wrong element type prints the stack trace and returns 0d. A value
     * that is not a list is returned whatever the iteration, and a missing key gives null.
     */
    public Object getVariable(String key, int iteration) {
        if (variables.get(key) instanceof ArrayList) {
            try {
                if (Joint.stringKeys.contains(key)) {
                    return (String) ((ArrayList<?>) variables.get(key)).get(iteration);
                } else {
                    return (Double) ((ArrayList<?>) variables.get(key)).get(iteration);
                }
            } catch(Exception e) {
                e.printStackTrace();
                return 0d;
            }
        } else {
            return variables.get(key);
        }
    }

}
