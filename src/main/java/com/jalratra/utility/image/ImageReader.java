package com.jalratra.utility.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageReader {
	
	/**
	 * 이미지 파일(path)를 읽어옵니다.
	 * @param path
	 * @return
	 */
	public static BufferedImage read(String path) throws IOException {
		return ImageIO.read(new File(path));
	}
	
	/**
	 * 이미지 파일(path)를 읽어서 row x col 개의 조각으로 나누어서 반환합니다.
	 * @param path
	 * @param row
	 * @param col
	 * @return
	 * @throws IOException
	 */
	public static BufferedImage[][] read(String path, int row, int col) throws IOException {
		BufferedImage image = read(path);
		if(image == null) throw new IOException("이미지 형식을 읽을 수 없습니다 : " + path);
		BufferedImage[][] result = new BufferedImage[row][col];
		// Piece sizes use integer division, so leftover pixels are dropped. For example, width 100
		// with col 3 gives 33-pixel pieces and the last column is never used.
		int width = image.getWidth() / col;
		int height = image.getHeight() / row;
		for(int i=0; i<row; i++) {
			for(int j=0; j<col; j++) {
				result[i][j] = image.getSubimage(j * width, i * height, width, height);
			}
		}
		return result;
	}
}
