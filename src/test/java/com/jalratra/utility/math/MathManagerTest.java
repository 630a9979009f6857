/*
 * Pins down MathManager's angle, step, center and rectangle-comparison results with hand-worked
 * points.
 */
package com.jalratra.utility.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

public class MathManagerTest {

	@Test
	public void angleTowardEachSide() {
		Point origin = new Point(10, 10);
		// Angles are in degrees with y growing downward: right is 360 rather than 0, down is 90,
		// left 180 and up 270.
		assertEquals(360, MathManager.getAngle(origin, new Point(20, 10)));
		assertEquals(90, MathManager.getAngle(origin, new Point(10, 20)));
		assertEquals(180, MathManager.getAngle(origin, new Point(0, 10)));
		assertEquals(270, MathManager.getAngle(origin, new Point(10, 0)));
	}

	@Test
	public void nextPositionStepsTowardTarget() {
		Rectangle origin = new Rectangle(10, 10, 5, 6);
		// A step of 4 straight down moves y from 10 to 14 and keeps the size.
		assertEquals(new Rectangle(10, 14, 5, 6), MathManager.getNextPosition(origin, new Rectangle(10, 100, 1, 1), 4));
	}

	@Test
	public void centerPoint() {
		// The center is (10+30/2, 20+40/2).
		assertEquals(new Point(25, 40), MathManager.getCenterPoint(new Rectangle(10, 20, 30, 40)));
	}

	@Test
	public void sameRectWithinError() {
		Rectangle one = new Rectangle(10, 10, 100, 100);
		// Each of x, y, width and height may differ by up to 2; a height off by 3 fails.
		assertTrue(MathManager.sameRect(one, new Rectangle(12, 8, 102, 98), 2));
		assertFalse(MathManager.sameRect(one, new Rectangle(10, 10, 100, 103), 2));
	}
}
