/*
 * Static geometry helpers on AWT rectangles. getNextPosition uses getAngle on the two top-left
 * corners to step a rectangle a fixed distance toward a target; the center and tolerance helpers
 * stand alone.
 */
package com.jalratra.utility.math;

import java.awt.Point;
import java.awt.Rectangle;

public class MathManager {
	public static Rectangle getNextPosition(Rectangle origin, Rectangle target, int speed) {
		int angle = getAngle(new Point(origin.x, origin.y), new Point(target.x, target.y));
		
		// Angle is whole degrees and coordinates truncate, so speed 10 at 270 degrees moves y by
		// -10 only.
		Rectangle next = new Rectangle(
			(int) (origin.x + Math.cos(angle * Math.PI / 180) * speed), 
			(int) (origin.y + Math.sin(angle * Math.PI / 180) * speed), 
			origin.width, origin.height);
		
		return next;
	}
	
	public static Point getCenterPoint(Rectangle rect) {
		int cx = (rect.x + rect.x + rect.width) / 2;
		int cy = (rect.y + rect.y + rect.height) / 2;
		
		return new Point(cx, cy);
	}
	
	public static int getAngle(Point point1, Point point2) {
		double dx = point2.x - point1.x;
		double dy = point2.y - point1.y;
		
		// atan2 yields -180..180 degrees, truncated toward zero, so dx=0, dy=-1 gives -90, then
		// 270.
		int angle = (int) (Math.atan2(dy, dx) * 180 / Math.PI);
		
		// Zero also maps to 360, as with dx=1, dy=0.
		return (angle > 0) ? angle : angle + 360;
	}
	
	public static boolean sameRect(Rectangle one, Rectangle two, int error) {
		if (Math.abs(one.x - two.x) <= error &&
			Math.abs(one.y - two.y) <= error &&
			Math.abs(one.width - two.width) <= error &&
			Math.abs(one.height - two.height) <= error)
		{
			return true;
		}
		
		return false;
	}
}
