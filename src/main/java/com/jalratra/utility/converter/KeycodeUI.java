/*
 * Converts between a character and its numeric code in two side-by-side text areas: each key
 * release in the left area shows its first character's int value on the right, and each key
 * release in the right area parses the text as an integer and shows that char on the left.
 */
package com.jalratra.utility.converter;

import java.awt.Container;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JTextArea;

public class KeycodeUI extends JFrame {
	private JTextArea area = new JTextArea();
	private JTextArea code = new JTextArea();
	private Font font = new Font("", Font.PLAIN, 40);
	
	private void display() {
		Container con = getContentPane();
		con.setLayout(new GridLayout(1, 2));
		con.add(area);
		con.add(code);
		area.setFont(font);
		code.setFont(font);
		area.setBorder(BorderFactory.createTitledBorder("키"));
		code.setBorder(BorderFactory.createTitledBorder("코드"));
	}

	private void event() {
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		
		area.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				try {
					// On empty text charAt throws, which is swallowed, so the code area keeps its
					// old value.
					char c = area.getText().charAt(0);
					code.setText(String.valueOf((int) c));
				} catch (Exception e1) {
					
				}
			}
			
		});
		
		code.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				try {
					int c = Integer.parseInt(code.getText());
					// For example "65" becomes "A"; non-numeric text throws and is ignored.
					area.setText(String.valueOf((char) c));
				} catch (Exception e1) {
					
				}
			}
		});
	}

	public KeycodeUI() {
		display();
		event();
		
		setSize(400, 300);
		setAlwaysOnTop(true);
		setLocationRelativeTo(null);
		setResizable(false);
		setVisible(true);
	}
	
	public static void main(String[] args) {
		new KeycodeUI();
	}
	
}
