/*
 * Checks MagnificationManager's window geometry and that out-of-range zoom rates are ignored.
 */
package com.jalratra.utility.magnify;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

public class MagnificationManagerTest {

	@Test
	public void windowCoversMonitorAndBadRatesAreRejected() {
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration().getBounds();
		MagnificationManager manager = MagnificationManager.getManager();
		manager.setMonitor();
		// The window is expected to be the default screen shifted 7 left and 22 up, and 14 wider
		// and 30 taller.
		assertEquals(screen.x - 7, manager.getWindowX());
		assertEquals(screen.y - 22, manager.getWindowY());
		assertEquals(screen.width + 14, manager.getWindowWidth());
		assertEquals(screen.height + 30, manager.getWindowHeight());

		manager.setRate(0.5f);
		manager.setRate(6f);
		// Both rates must be rejected, so this passes only if the rate held before them is 2.
		assertEquals(2f, manager.getRate());
	}
}
