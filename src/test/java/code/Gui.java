package code;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helper: clicks buttons and answers the message boxes and file choosers the handlers open. */
public class Gui {

	public static void await(String what, BooleanSupplier condition) throws Exception {
		for (int i = 0; i < 400; i++) {
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	static <T> T find(Supplier<T> search, String what) throws Exception {
		Object[] found = new Object[1];
		await(what, () -> (found[0] = search.get()) != null);
		@SuppressWarnings("unchecked")
		T t = (T) found[0];
		return t;
	}

	static <T> T inShowingWindows(Class<T> type, java.util.function.Predicate<T> test) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				T t = inside(w, type, test);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	static <T> T inside(Component c, Class<T> type, java.util.function.Predicate<T> test) {
		if (type.isInstance(c) && test.test(type.cast(c))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T t = inside(child, type, test);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The button of the container whose tooltip or text is the given one. */
	public static AbstractButton button(Container c, String label) {
		return inside(c, AbstractButton.class, b -> label.equals(b.getToolTipText()) || label.equals(b.getText()));
	}

	/** Clicks later on the event thread, so the test goes on while the handler waits for an answer. */
	public static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Waits for the message box whose text holds message and answers it (0 OK or Yes, 1 No). */
	public static void answer(String message, int value) throws Exception {
		JOptionPane pane = find(() -> inShowingWindows(JOptionPane.class,
				p -> String.valueOf(p.getMessage()).contains(message) && p.getValue() == JOptionPane.UNINITIALIZED_VALUE),
				"message " + message);
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	/** Waits for a file chooser, selects the files and approves. */
	public static void choose(File... files) throws Exception {
		JFileChooser chooser = find(() -> inShowingWindows(JFileChooser.class, c -> true), "file chooser");
		SwingUtilities.invokeAndWait(() -> {
			if (chooser.isMultiSelectionEnabled()) {
				chooser.setSelectedFiles(files);
			} else {
				chooser.setSelectedFile(files[0]);
			}
			chooser.approveSelection();
		});
	}

	/** Waits for a showing window or component of the given type. */
	public static <T> T window(Class<T> type) throws Exception {
		return find(() -> inShowingWindows(type, c -> true), type.getSimpleName());
	}

	/** Writes a vCard 3.0 file holding contacts named Name 1 .. Name n. */
	public static File vcf(File file, int contacts) throws Exception {
		StringBuilder s = new StringBuilder();
		for (int i = 1; i <= contacts; i++) {
			s.append("BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Name ").append(i).append("\r\nEND:VCARD\r\n");
		}
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), s);
		return file;
	}

	/** Points user.home at a new temporary folder holding Desktop and My Documents. */
	public static File home() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		new File(home, "Desktop").mkdirs();
		new File(home, "My Documents").mkdirs();
		System.setProperty("user.home", home.getPath());
		return home;
	}
}
