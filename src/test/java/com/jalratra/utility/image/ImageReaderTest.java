/*
 * Writes a small generated PNG to a temporary folder, then checks that ImageReader returns it
 * whole with matching pixels, cuts it into a grid of equal tiles, and reports a missing file as
 * IOException.
 */
package com.jalratra.utility.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ImageReaderTest {

	@TempDir
	Path dir;

	@Test
	public void readsAndCutsIntoPieces() throws IOException {
		BufferedImage source = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 4; y++) {
			for (int x = 0; x < 6; x++) {
				// Red is x*40 and green is y*60, so every pixel differs; (5,3) gets red 200, green
				// 180, blue 7.
				source.setRGB(x, y, (x * 40) << 16 | (y * 60) << 8 | 7);
			}
		}
		File file = dir.resolve("grid.png").toFile();
		ImageIO.write(source, "png", file);

		BufferedImage whole = ImageReader.read(file.getPath());
		assertEquals(6, whole.getWidth());
		assertEquals(4, whole.getHeight());
		assertEquals(source.getRGB(5, 3), whole.getRGB(5, 3));

		// 2 rows by 3 columns of a 6x4 image gives tiles 6/3 = 2 wide and 4/2 = 2 tall.
		BufferedImage[][] pieces = ImageReader.read(file.getPath(), 2, 3);
		assertEquals(2, pieces.length);
		assertEquals(3, pieces[0].length);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				assertEquals(2, pieces[i][j].getWidth());
				assertEquals(2, pieces[i][j].getHeight());
				for (int y = 0; y < 2; y++) {
					for (int x = 0; x < 2; x++) {
						// Tile [i][j] starts at source (j*2, i*2); tile [1][2] pixel (0,0) is
						// source (4,2).
						assertEquals(source.getRGB(j * 2 + x, i * 2 + y), pieces[i][j].getRGB(x, y));
					}
				}
			}
		}
	}

	@Test
	public void missingFileThrows() {
		assertThrows(IOException.class, () -> ImageReader.read(dir.resolve("none.png").toString()));
	}
}
