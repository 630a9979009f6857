/*
 * Exercises DialogManager's blocking alert and confirm dialogs: each call runs on a worker thread,
 * the test polls for the showing JDialog, finds its buttons by their localized text, clicks one on
 * the event thread, and then checks what the worker returns.
 */
package com.jalratra.utility.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

public class DialogManagerTest {

	private static JDialog waitForDialog() throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds, before failing.
		for (int i = 0; i < 500; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					// JOptionPane clears its value when the dialog's shown event is handled: let that pass first.
					Thread.sleep(100);
					// An empty task run through invokeAndWait makes sure every event already
					// queued is handled before the dialog is used.
					SwingUtilities.invokeAndWait(() -> {});
					return (JDialog) w;
				}
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no dialog shown");
	}

	private static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			// Recurses into containers so that buttons and labels nested in the option pane's
			// panels are found too.
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}

	private static void press(JDialog dialog, String key) throws Exception {
		// Button text comes from UIManager for the dialog's locale, so matching works whatever
		// language the labels use.
		String text = UIManager.getString(key, dialog.getLocale());
		for (JButton b : find(dialog, JButton.class)) {
			if (b.getText().equals(text)) {
				SwingUtilities.invokeAndWait(b::doClick);
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void alertShowsMessageUntilPressed() throws Exception {
		CompletableFuture<Void> done = CompletableFuture.runAsync(() -> DialogManager.alert("안녕"));
		JDialog dialog = waitForDialog();
		assertEquals("알림", dialog.getTitle());
		assertTrue(find(dialog, JLabel.class).stream().anyMatch(l -> "안녕".equals(l.getText())));
		// alert must still be blocking while its dialog is open.
		assertFalse(done.isDone());
		press(dialog, "OptionPane.okButtonText");
		done.get(5, TimeUnit.SECONDS);
	}

	@Test
	public void confirmAnswersYesAndNo() throws Exception {
		// Yes must make confirm return true, and No must make it return false.
		CompletableFuture<Boolean> yes = CompletableFuture.supplyAsync(() -> DialogManager.confirm("계속?"));
		press(waitForDialog(), "OptionPane.yesButtonText");
		assertTrue(yes.get(5, TimeUnit.SECONDS));

		CompletableFuture<Boolean> no = CompletableFuture.supplyAsync(() -> DialogManager.confirm("계속?"));
		press(waitForDialog(), "OptionPane.noButtonText");
		assertFalse(no.get(5, TimeUnit.SECONDS));
	}
}
