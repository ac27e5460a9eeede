/*
 * Checks ImageStore.init against the tab-separated /images/locs.txt. Each line's first cell names
 * an image whose width and height must equal the line's fourth and fifth cells.
 */
package melrozo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ImageStoreTest {

	@Test
	void initLoadsEveryNameOfLocsAtItsSize() throws Exception {
		ImageStore.init();
		BufferedReader locs = new BufferedReader(new InputStreamReader(ImageStore.class.getResourceAsStream("/images/locs.txt")));
		int names = 0;
		for (String line = locs.readLine(); line != null; line = locs.readLine()) {
			String[] cells = line.split("\t");
			BufferedImage image = ImageStore.images.get(cells[0]);
			assertEquals(Integer.parseInt(cells[3]), image.getWidth(), cells[0]);
			assertEquals(Integer.parseInt(cells[4]), image.getHeight(), cells[0]);
			names++;
		}
		// Equal counts also catch a repeated name, which would give fewer map entries than lines.
		assertEquals(names, ImageStore.images.size());
	}
}
