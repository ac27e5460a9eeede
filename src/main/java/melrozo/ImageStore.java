/*
 * Loads one sprite sheet and a tab-separated table of named rectangles, cuts each rectangle out of
 * the sheet and stores it under its name in a shared map. The classpath copies are tried first,
 * with files under a relative "images" directory as the fallback. Any later failure is printed and
 * leaves the map holding whatever entries were added before it.
 */
package melrozo;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Used to load in images
 */
public class ImageStore {
    /**
     * Filled by init. The keys are the first column of the table, and each value is a subimage
     * that shares its pixel data with the sheet.
     */
    public static HashMap<String, BufferedImage> images = new HashMap<String, BufferedImage>();

    public static void init() {
        try {
            BufferedImage img = null;
            BufferedReader in = null;
            try {
                img = ImageIO.read(ImageStore.class.getResourceAsStream("/images/plantgraphics.png"));
                in = new BufferedReader(new InputStreamReader(ImageStore.class.getResourceAsStream("/images/locs.txt")));
            } catch(Exception e) {
                System.out.println("failure loading");
                img = ImageIO.read(new File("images/plantgraphics.png"));
                in = new BufferedReader(new FileReader("images/locs.txt"));
            }
            try {
                while (in.ready()) {
                    String[] line = in.readLine().split("\t");
                    // A line with fewer than two tab-separated fields is skipped. A line with two
                    // to four fields reaches the parsing below, which throws, and the outer catch
                    // then stops the rest of the load.
                    if (line.length < 2) {
                        continue;
                    }
                    String newImageName = line[0];
                    // Each number is parsed as a double and then truncated toward zero, so "12.9"
                    // becomes 12.
                    int x = (int) Double.parseDouble(line[1]);
                    int y = (int) Double.parseDouble(line[2]);
                    int width = (int) Double.parseDouble(line[3]);
                    int height = (int) Double.parseDouble(line[4]);

                    BufferedImage newImg = img.getSubimage(x, y, width, height);
                    images.put(newImageName, newImg);
                }
            } finally {
                in.close();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        System.out.println(images);
    }
}
