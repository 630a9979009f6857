/*
 * Shows modal Swing dialogs whose message is a label in a fixed 20-point font; the overloads
 * without a parent pass null, so JOptionPane uses its default frame.
 */
package com.jalratra.utility.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class DialogManager {
	public static void alert(String msg) {
		alert(null, msg);
	}
	
	public static void alert(Component parentComponent, String msg) {
		JLabel label = new JLabel(msg);
		label.setFont(new Font("굴림", Font.PLAIN, 20));
		
		// Passing a JLabel rather than the string lets the custom font apply; the call blocks
		// until the dialog is dismissed.
		JOptionPane.showMessageDialog(parentComponent, label, "알림", JOptionPane.PLAIN_MESSAGE);
	}
	
	public static boolean confirm(String msg) {
		return confirm(null, msg);
	}
	
	public static boolean confirm(Component parentComponent, String msg) {
		JLabel label = new JLabel(msg);
		label.setFont(new Font("굴림", Font.PLAIN, 20));
		
		// Only YES returns true; NO or closing the dialog returns false.
		if (JOptionPane.showConfirmDialog(parentComponent, label, "최신 버전 다운로드", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			return true;
		}
		else {
			return false;
		}
	}
}
