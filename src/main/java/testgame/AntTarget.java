/*
 * Moves an ant up a plant to one of its leaves. calculatePath picks a random leaf from
 * Shrubbery.leaves and follows parent links until it reaches a joint in Shrubbery.plants, which
 * builds the route in order from the joint above that plant joint down to the leaf. tick is called
 * repeatedly: it advances a progress fraction and steps through the route one joint at a time. At
 * the end of the route it removes the leaf, calls Shrubbery.debud on it and spawns a new ant
 * through Fauna. All of this runs only while permitClimbing is true, which Fauna sets when an ant
 * reaches its ground target.
 */
package testgame;

import melrozo.Joint;

import java.util.ArrayList;

public class AntTarget {
    /**
     * singleton
     */
    public static AntTarget shared = new AntTarget();

    ArrayList<Joint> joints = new ArrayList<Joint>();
    Joint spareAnt = null;
    boolean permitClimbing = false;

    /**
     * The joint the ant has reached. At the end of the route this is the leaf that gets removed.
     */
    Joint currentJoint = null;
    int jointStage = 0;
    /**
     * Progress toward the next joint. Each tick adds 0.2001, giving 0.2001, 0.4002, 0.6003, 0.8004
     * and then 1.0005. The sixth tick sees a value of at least 1, resets it and moves to the next
     * joint.
     */
    double pathCompletion = 0.0;

    public static Joint antDisplay;

    /**
     * Builds a sprite joint at the origin with ten frames alternating between ant1 and ant2, sized
     * 30 by 25.
     */
    public static void setupAnt() {
        antDisplay = new Joint(0, 0);
        ArrayList<String> anims = new ArrayList<String>();
        anims.add("ant1");
        anims.add("ant2");
        anims.add("ant1");
        anims.add("ant2");
        anims.add("ant1");
        anims.add("ant2");
        anims.add("ant1");
        anims.add("ant2");
        anims.add("ant1");
        anims.add("ant2");
        antDisplay.variables.put("image", anims);
        antDisplay.variables.put("imagesizex", 30d);
        antDisplay.variables.put("imagesizey", 25d);
    }

    public void calculatePath() {
        if (!permitClimbing) {
            System.out.println("no more planning!");
            return;
        }
        // The counters and route are reset before the leaf check, so an empty leaf list leaves an
        // empty route.
        jointStage = 0;
        pathCompletion = 0.0;
        joints.clear();
        try {
            if(Shrubbery.leaves.size() == 0) {
                return;
            }
            Joint leaf = Shrubbery.leaves.get(Shrubbery.r.nextInt(Shrubbery.leaves.size()));
            if (leaf != null) {
                // Caps the upward walk at 10000 joints, so the loop ends even if parent links
                // never reach a plant joint.
                int safetyCount = 10000;
                while(!Shrubbery.plants.contains(leaf) && safetyCount != 0) {
                    // Inserting at the front reverses the upward walk, so the route runs from the
                    // plant toward the leaf. A null parent ends the walk and keeps the partial
                    // route.
                    joints.add(0, leaf);
                    if (leaf.parent == null) return;
                    leaf = leaf.parent;
                    safetyCount--;
                }
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void tick() {
        if (!permitClimbing) return;
        // A route of fewer than two joints gives nothing to walk, so a new one is planned first.
        if (joints.size() < 2) {
            calculatePath();
        }
        if (pathCompletion < 1.0) {
            pathCompletion = pathCompletion + 0.2001;
        } else {
            pathCompletion = 0.0;
            if (jointStage < joints.size() - 1) {
                jointStage++;
                currentJoint = joints.get(jointStage);
                double testX = (double) currentJoint.variables.get("x");
                double testY = (double) currentJoint.variables.get("y");
                // skip joints sitting at the origin, if another one follows
                if (jointStage < joints.size() - 1 && Math.abs(testX) < 0.0001
                        && Math.abs(testY) < 0.0001) {
                    jointStage++;
                    currentJoint = joints.get(jointStage);
                }
            } else {
                // The route is finished: climbing is turned off, the leaf joint is removed, and
                // the state is cleared for the next ant.
                permitClimbing = false;
                // remove leaf
                Shrubbery.leaves.remove(currentJoint);
                Shrubbery.debud(currentJoint);
                currentJoint = null;
                pathCompletion = 0.0;
                jointStage = 0;
                joints.clear();
                Fauna.addAnt();
            }
        }
    }
}
