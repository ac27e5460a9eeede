/*
 * Keeps creatures and fruit as Joints in a shared list, each with a BudPoint target, and moves
 * each one step per updateMotion call. Flyers head for random points in a 1400 by 600 area and
 * sometimes choose a new one. Ants walk along the ground line to a plant's x position and on
 * arrival are handed to AntTarget for climbing. An ant that comes within 25 units of a fruit
 * removes both, and fruit moves to y 609 and then stays there.
 */
package testgame;

import melrozo.Joint;

import java.util.ArrayList;
import java.util.HashMap;

public class Fauna {
    /**
     * Shared with the add methods. updateMotion removes entries while it loops over a copy of this
     * list.
     */
    public static ArrayList<Joint> fauna = new ArrayList<Joint>();
    public static HashMap<Joint, BudPoint> targets = new HashMap<Joint, BudPoint>();

    /**
     * The scene starts with a single bee.
     */
    public static void init() {
        addBee();
    }

    /**
     * The ant starts at (0, 600) on the ground line. Its target keeps y at 600, so it walks
     * sideways to the x of a random plant. Shrubbery.plants must not be empty, because nextInt(0)
     * throws.
     */
    public static void addAnt() {
        Joint antDisplay;
        antDisplay = new Joint(0, 600);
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
        antDisplay.variables.put("direction", 0);

        fauna.add(antDisplay);
        int randomPlant = Shrubbery.r.nextInt(Shrubbery.plants.size());
        Joint plant = Shrubbery.plants.get(randomPlant);
        BudPoint bp = new BudPoint((double) plant.variables.get("x"), 600);
        targets.put(antDisplay, bp);
    }

    /**
     * The fruit is placed at (x, y) and its target lies directly below it at y 609.
     */
    public static void addFruit(double x, double y) {
        Joint fruitDisplay;
        fruitDisplay = new Joint(x, y);
        fruitDisplay.variables.put("image", "fruit");
        fruitDisplay.variables.put("imagesizex", 50d);
        fruitDisplay.variables.put("imagesizey", 50d);
        fruitDisplay.variables.put("direction", 0);

        fauna.add(fruitDisplay);
        BudPoint bp = new BudPoint(x, 609);
        targets.put(fruitDisplay, bp);
    }

    public static void updateMotion() {
        // for fauna, go through property targets, and travel to them
        for (Joint j : new ArrayList<Joint>(fauna)) {
            if (targets.containsKey(j)) {
                BudPoint target = targets.get(j);

                // The name of frame 0 decides the kind. A name starting with "ant" or "fruit"
                // picks that kind, and anything else is treated as a flyer.
                String imagename = (String) j.getVariable("image", 0);
                boolean isAnt = false;
                if (imagename.startsWith("ant"))
                    isAnt = true;

                boolean isFruit = false;
                if (imagename.startsWith("fruit"))
                    isFruit = true;

                if (!isAnt && !isFruit) {
                    // A flyer's target moves to (600, 500) with chance 0.1. Otherwise a second
                    // draw moves it to a random point with chance 0.1, so about 0.09 overall.
                    if (Shrubbery.r.nextDouble() < 0.1) {
                        target.x = 600;
                        target.y = 500;
                    } else if (Shrubbery.r.nextDouble() < 0.1) {
                        target.x = Shrubbery.r.nextDouble() * 1400;
                        target.y = Shrubbery.r.nextDouble() * 600;
                    }
                }
                if (isAnt) {
                    double jointX = (double) j.variables.get("x");
                    double jointY = (double) j.variables.get("y");
                    boolean breaktime = false;
                    for (Joint p : new ArrayList<Joint>(fauna)) {
                        String imagenameP = (String) p.getVariable("image", 0);
                        if (!imagenameP.startsWith("fruit")) {
                            continue;
                        }
                        double fruitX = (double) p.variables.get("x");
                        double fruitY = (double) p.variables.get("y");
                        double targetX = fruitX - jointX;
                        double targetY = fruitY - jointY;
                        // This is the Euclidean distance. An ant at (100, 600) and a fruit at
                        // (115, 620) are 25 apart, which is not below 25, so nothing is eaten.
                        double k = Math.pow(Math.pow(targetX, 2) + Math.pow(targetY, 2), 0.5);
                        if (k < 25) {
                            target.x = jointX;
                            fauna.remove(p);
                            fauna.remove(j);
                            breaktime = true;
                            break;
                        }
                    }
                    if (breaktime)
                        continue;
                }
                double jointX = (double) j.variables.get("x");
                double jointY = (double) j.variables.get("y");
                double targetX = target.x - jointX;
                double targetY = target.y - jointY;
                double k = Math.pow(Math.pow(targetX, 2) + Math.pow(targetY, 2), 0.5);
                // At the target the distance may be 0, and replacing it with 1.0 keeps the
                // division below from producing NaN. Because 1.0 < 5, the checks that follow still
                // see an arrival. A flyer within 5 units then moves by five times its remaining
                // offset.
                if (k < 5.0)
                    k = 1.0;
                if (isAnt && k < 5.0) {
                    // An ant that arrives leaves this list and becomes the climber in AntTarget.
                    AntTarget.shared.spareAnt = j;
                    AntTarget.shared.permitClimbing = true;
                    fauna.remove(j);
                    continue;
                } else if (isFruit && k < 5.0) {
                    continue;
                }
                // Each step moves 5 units along the direction to the target. For example, an
                // offset of (30, 40) gives k 50 and a step of (3, 4).
                double speed = 5;
                double diffX = (speed * targetX / k);
                double diffY = (speed * targetY / k);
                // Direction is 0 when moving right and 1 otherwise, including purely vertical
                // moves.
                if (diffX > 0) {
                    j.variables.put("direction", 0);
                } else {
                    j.variables.put("direction", 1);
                }
                j.variables.put("x", jointX + diffX);
                j.variables.put("y", jointY + diffY);
            }
        }
    }

    /**
     * A bee sized 50 by 45 starts at (300, 300) with a random first target.
     */
    public static void addBee() {
        Joint j = new Joint(300, 300);
        ArrayList<String> anims = new ArrayList<String>();
        anims.add("bee1");
        anims.add("bee2");
        anims.add("bee1");
        anims.add("bee2");
        anims.add("bee1");
        anims.add("bee2");
        anims.add("bee1");
        anims.add("bee2");
        anims.add("bee1");
        anims.add("bee2");
        j.variables.put("image", anims);
        j.variables.put("imagesizex", 50d);
        j.variables.put("imagesizey", 45d);
        j.variables.put("direction", 0);

        BudPoint bp = new BudPoint(Shrubbery.r.nextDouble() * 1400, Shrubbery.r.nextDouble() * 600);
        targets.put(j, bp);

        fauna.add(j);
    }

    /**
     * A fly sized 60 by 50 with a different frame pattern, starting like the bee.
     */
    public static void addBug() {
        Joint j = new Joint(300, 300);
        ArrayList<String> anims = new ArrayList<String>();
        anims.add("fly1");
        anims.add("fly1");
        anims.add("fly2");
        anims.add("fly2");
        anims.add("fly1");
        anims.add("fly1");
        anims.add("fly1");
        anims.add("fly2");
        anims.add("fly2");
        anims.add("fly2");
        j.variables.put("image", anims);
        j.variables.put("imagesizex", 60d);
        j.variables.put("imagesizey", 50d);
        j.variables.put("direction", 0);

        BudPoint bp = new BudPoint(Shrubbery.r.nextDouble() * 1400, Shrubbery.r.nextDouble() * 600);
        targets.put(j, bp);

        fauna.add(j);
    }

    /**
     * A bird sized 160 by 90 cycles three frames and starts at (300, 300) with a random target.
     */
    public static void addBird() {
        Joint j = new Joint(300, 300);
        ArrayList<String> anims = new ArrayList<String>();
        anims.add("bird1");
        anims.add("bird2");
        anims.add("bird3");
        anims.add("bird3");
        anims.add("bird1");
        anims.add("bird2");
        anims.add("bird3");
        anims.add("bird1");
        anims.add("bird1");
        anims.add("bird3");
        j.variables.put("image", anims);
        j.variables.put("imagesizex", 160d);
        j.variables.put("imagesizey", 90d);
        j.variables.put("direction", 0);

        BudPoint bp = new BudPoint(Shrubbery.r.nextDouble() * 1400, Shrubbery.r.nextDouble() * 600);
        targets.put(j, bp);

        fauna.add(j);
    }
}
