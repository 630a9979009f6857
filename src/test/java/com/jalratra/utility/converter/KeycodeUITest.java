/*
 * Drives the key-code converter window on the Swing event thread by typing into one text area and
 * reading the other: a character becomes its code, a code becomes its character, and a blank or
 * non-numeric code leaves the character as it was.
 */
package com.jalratra.utility.converter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class KeycodeUITest {

	private static void type(JTextArea target, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			target.setText(text);
			// setText fires no key event, so this synthetic key release is what the window must
			// react to.
			target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
		});
	}

	@Test
	public void convertsBothWaysAndIgnoresBadCodes() throws Exception {
		KeycodeUI[] ui = new KeycodeUI[1];
		SwingUtilities.invokeAndWait(() -> ui[0] = new KeycodeUI());
		try {
			JTextArea area = (JTextArea) ui[0].getContentPane().getComponent(0);
			JTextArea code = (JTextArea) ui[0].getContentPane().getComponent(1);

			type(area, "A");
			assertEquals("65", code.getText());

			type(code, "66");
			assertEquals("B", area.getText());

			type(code, "");
			assertEquals("B", area.getText());
			type(code, "x1");
			assertEquals("B", area.getText());
		} finally {
			SwingUtilities.invokeAndWait(() -> ui[0].dispose());
		}
	}
}
