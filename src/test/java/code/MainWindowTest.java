/*
 * Opens the demo main window once, through the start window's Try Demo button, and runs every test
 * on that one window. Before each test, fresh calls Removefirstframe, shows card "one" and enables
 * every control. Input and output folders are made under the temporary home. Handlers are clicked
 * later on the event thread with Gui.click, and each message box they open must be answered in the
 * order it appears, or the event thread stays blocked and later waits time out.
 */
package code;

import static code.Gui.answer;
import static code.Gui.await;
import static code.Gui.button;
import static code.Gui.choose;
import static code.Gui.click;
import static code.Gui.vcf;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Activation.AboutDialog;
import Activation.OnlineActivation;
import Activation.Starting_Frame;
import ezvcard.Ezvcard;

/** The main window's jobs in demo mode, with the window opened the way the start window opens it. */
class MainWindowTest {
	/**
	 * The temporary user.home from Gui.home; add and destination create their folders inside it.
	 */
	static File home;
	static ExcelToVcard w;

	@BeforeAll
	static void openDemo() throws Exception {
		home = Gui.home();
		SwingUtilities.invokeAndWait(() -> button(new Starting_Frame(), "Click here to Try Demo.").doClick());
		w = (ExcelToVcard) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof ExcelToVcard && f.isShowing())
				.findFirst().get();
	}

	@AfterAll
	static void close() {
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	@BeforeEach
	void fresh() throws Exception {
		// The whole reset runs as one event-thread task, so no handler runs between its steps.
		SwingUtilities.invokeAndWait(() -> {
			w.Removefirstframe();
			((CardLayout) w.panel.getLayout()).show(w.panel, "one");
			w.enableAllData(true);
		});
	}

	/**
	 * Writes one file per argument, with that many contacts, and ticks its row. For example,
	 * add(7, 2) writes f0.vcf with 7 contacts in row 0 and f1.vcf with 2 in row 1. Row i assumes
	 * the table held no rows before.
	 */
	File[] add(int... contacts) throws Exception {
		File dir = Files.createTempDirectory(home.toPath(), "in").toFile();
		File[] files = new File[contacts.length];
		for (int i = 0; i < contacts.length; i++) {
			files[i] = vcf(new File(dir, "f" + i + ".vcf"), contacts[i]);
			// Effectively final copy of i for the lambda.
			int row = i;
			SwingUtilities.invokeAndWait(() -> {
				w.filedata(files[row].getPath());
				w.tablemodel.setValueAt(true, row, 0);
			});
		}
		return files;
	}

	File destination() throws Exception {
		// Each call makes a new empty folder, so listFiles afterwards sees only this run's output.
		File dest = Files.createTempDirectory(home.toPath(), "out").toFile();
		click(w.btnDestination);
		choose(dest);
		// The chooser handler sets FilePath after approval on the event thread, so the test waits
		// for it.
		await("destination", () -> w.FilePath.equals(dest.getPath()));
		return dest;
	}

	boolean reportShown() {
		// Component 1 of the card panel is the report card.
		return w.panel.getComponent(1).isVisible();
	}

	@Test
	void addFilesStopsAtTheDemoCapOfTwo() throws Exception {
		File dir = Files.createTempDirectory("add").toFile();
		click(w.btnAddFile);
		// Three files against a cap of two: a.vcf (3 contacts) lands in row 0 and b.vcf in row 1,
		// and c.vcf is dropped.
		choose(vcf(new File(dir, "a.vcf"), 3), vcf(new File(dir, "b.vcf"), 1), vcf(new File(dir, "c.vcf"), 2));
		answer("You can only select 2 VCF file(s) in demo.", 0);
		await("rows", () -> w.tablemodel.getRowCount() == 2);
		assertEquals(3, w.tablemodel.getValueAt(0, 2));
		assertEquals(new File(dir, "b.vcf").getPath(), w.tablemodel.getValueAt(1, 1));
		await("add buttons off", () -> !w.btnAddFile.isEnabled() && !w.btnAdd.isEnabled());
	}

	@Test
	void addFolderFindsNestedVcfFilesOnly() throws Exception {
		File empty = Files.createTempDirectory("empty").toFile();
		click(w.btnAdd);
		// An empty folder gives "No Data Available" and adds no rows.
		choose(empty);
		answer("No Data Available", 0);
		File dir = Files.createTempDirectory("folder").toFile();
		vcf(new File(dir, "top.vcf"), 1);
		vcf(new File(dir, "sub/deeper/inner.vcf"), 4);
		Files.writeString(new File(dir, "notes.txt").toPath(), "x");
		// Neither notes.txt nor upper.VCF may end up in the table; the nested inner.vcf must.
		Files.writeString(new File(dir, "upper.VCF").toPath(), "x");
		await("enabled", () -> w.btnAdd.isEnabled());
		click(w.btnAdd);
		choose(dir);
		answer("You can only select 2 VCF file(s) in demo.", 0);
		await("rows", () -> w.tablemodel.getRowCount() == 2);
		// The order of the folder walk is not fixed, so inner.vcf is located by name.
		int inner = w.tablemodel.getValueAt(0, 1).toString().endsWith("inner.vcf") ? 0 : 1;
		assertEquals(4, w.tablemodel.getValueAt(inner, 2));
		assertTrue(w.tablemodel.getValueAt(1 - inner, 1).toString().endsWith("top.vcf"));
	}

	@Test
	void removeTakesTickedRowsAndRemoveAllTheRest() throws Exception {
		File[] files = add(1, 1);
		// Both rows are unticked to reach the "Select data First!" branch.
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(false, 0, 0));
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(false, 1, 0));
		click(w.btnRemove);
		answer("Select data First!", 0);
		assertEquals(2, w.tablemodel.getRowCount());
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(true, 0, 0));
		click(w.btnRemove);
		// Only ticked row 0 goes, so files[1] moves up to row 0.
		await("removed", () -> w.tablemodel.getRowCount() == 1);
		assertEquals(files[1].getPath(), w.tablemodel.getValueAt(0, 1));
		click(w.btnRemoveAll);
		await("all removed", () -> w.tablemodel.getRowCount() == 0);
		// A second Remove All on the empty table gives "Add Data First!".
		click(w.btnRemoveAll);
		answer("Add Data First!", 0);
	}

	@Test
	void headerClickTicksAllRowsAndASecondClearsThem() throws Exception {
		add(1, 1);
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(false, 1, 0));
		JTableHeader header = w.table.getTableHeader();
		Rectangle r = header.getHeaderRect(0);
		// A MOUSE_CLICKED 5 pixels inside column 0's header rectangle reaches HeaderRenderer2's
		// listener for model column 0. That listener flips its own box and writes the box's state
		// to every row, whatever row 1 held before.
		Runnable clickHeader = () -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, false));
		SwingUtilities.invokeAndWait(clickHeader);
		assertEquals(true, w.tablemodel.getValueAt(0, 0));
		assertEquals(true, w.tablemodel.getValueAt(1, 0));
		SwingUtilities.invokeAndWait(clickHeader);
		assertEquals(false, w.tablemodel.getValueAt(0, 0));
		assertEquals(false, w.tablemodel.getValueAt(1, 0));
	}

	@Test
	void splitWritesTheFirstFiveContactsOfEachFileIntoATimestampFolder() throws Exception {
		// The demo keeps the first 5 contacts of each file, one contact per output file. f0 gives
		// f0.vcf plus f0_1 to f0_4 (5 files) and f1 gives f1.vcf and f1_1, 7 names in all.
		add(7, 2);
		File dest = destination();
		click(w.btnSplit);
		answer("Demo version will save only first 5 contacts", 0);
		answer("Split process completed successfully.", 0);
		await("report", this::reportShown);
		File[] runs = dest.listFiles();
		// Each run writes into one new folder under the destination.
		assertEquals(1, runs.length);
		String[] written = runs[0].list();
		Arrays.sort(written);
		assertEquals(Arrays.asList("f0.vcf", "f0_1.vcf", "f0_2.vcf", "f0_3.vcf", "f0_4.vcf", "f1.vcf", "f1_1.vcf"),
				Arrays.asList(written));
		assertEquals(1, Ezvcard.parse(new File(runs[0], "f0_4.vcf")).all().size());
	}

	@Test
	void mergeNeedsTwoTickedFilesAndWritesAllTheirContacts() throws Exception {
		add(3, 2);
		File dest = destination();
		// With only one ticked file, merge refuses.
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(false, 1, 0));
		click(w.btn_merge);
		answer("please add two or more VCF files(s) to proceed.", 0);
		SwingUtilities.invokeAndWait(() -> w.tablemodel.setValueAt(true, 1, 0));
		click(w.btn_merge);
		answer("Demo version will save only first 5 contacts", 0);
		answer("Merge process completed successfully.", 0);
		await("report", this::reportShown);
		File[] runs = dest.listFiles();
		assertEquals(1, runs.length);
		// 3 + 2 = 5 contacts, which the demo cap of 5 keeps in full.
		assertEquals(5, Ezvcard.parse(new File(runs[0], "Merged_VCF.vcf")).all().size());
	}

	@Test
	void splitAndMergeSkipATickedFileThatFailsToParse() throws Exception {
		File[] files = add(2, 1);
		// The deleted file stays ticked, so split must skip it, leaving only f0's two files.
		Files.delete(files[1].toPath());
		File dest = destination();
		click(w.btnSplit);
		answer("Demo version will save only first 5 contacts", 0);
		answer("Split process completed successfully.", 0);
		await("report", this::reportShown);
		String[] written = dest.listFiles()[0].list();
		Arrays.sort(written);
		assertEquals(Arrays.asList("f0.vcf", "f0_1.vcf"), Arrays.asList(written));
		fresh();
		files = add(2, 3);
		// Merge then holds only the 3 contacts of the second file.
		Files.delete(files[0].toPath());
		dest = destination();
		click(w.btn_merge);
		answer("Demo version will save only first 5 contacts", 0);
		answer("Merge process completed successfully.", 0);
		await("report", this::reportShown);
		assertEquals(3, Ezvcard.parse(new File(dest.listFiles()[0], "Merged_VCF.vcf")).all().size());
	}

	@Test
	void stopEndsTheSplitBeforeItsNextFileAndDownloadReportAndConvertAgainFollow() throws Exception {
		add(3);
		File dest = destination();
		// Stop is confirmed before the split, so the split writes no file and then resets
		// stopConvert.
		click(w.btnStop);
		answer("Do you want to stop the process?", 0);
		await("stop", () -> w.stopConvert);
		click(w.btnSplit);
		answer("Demo version will save only first 5 contacts", 0);
		answer("Split process completed successfully.", 0);
		await("report", this::reportShown);
		assertEquals(0, dest.listFiles()[0].list().length);
		assertFalse(w.stopConvert);
		click(button(w, "Click here to Download Report."));
		File csv = new File(w.pathR, "Report" + File.separator + "Report.csv");
		await("report file", csv::isFile);
		String report = Files.readString(csv.toPath());
		assertTrue(report.startsWith("\"No. of Vcards In Input\",\"No. of Vcards At Output\""), report);
		// The report holds a row with 0 contacts in and 0 out.
		assertTrue(report.contains("\"0\",\"0\","), report);
		// Report/Report.csv is written inside the run folder, so its grandparent is that folder.
		assertEquals(dest.listFiles()[0], csv.getParentFile().getParentFile());
		click(button(w, "Click here to go to Home Panel"));
		await("input card", () -> !reportShown());
		// Going back to the home panel empties the table.
		assertEquals(0, w.tablemodel.getRowCount());
	}

	@Test
	void afterLogPathTheLogOfLaterRunsGoesToTheChosenFolder() throws Exception {
		File logs = Files.createTempDirectory("logs").toFile();
		click(button(w, "Click here to Log Path."));
		choose(logs);
		// Choosing the log folder writes a log file there at once.
		await("log file", () -> logs.listFiles((d, n) -> n.endsWith(".log")).length == 1);
		click(w.btn_merge);
		// A merge on the empty table still logs its start time to the chosen file.
		answer("please add VCF files(s) to proceed.", 0);
		String log = Files.readString(logs.listFiles((d, n) -> n.endsWith(".log"))[0].toPath());
		assertTrue(log.contains("Start Time"), log);
	}

	@Test
	void exitAndCloseAnsweredNoKeepTheWindow() throws Exception {
		click(button(w, "Click here to Exit."));
		answer("Do you want to close the application?", 1);
		SwingUtilities.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		// Closing the window asks "Do you want to close?", and answering 1 (No) keeps it open.
		answer("Do you want to close?", 1);
		// The empty task waits until the close handler has finished before the assertion runs.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertTrue(w.isShowing());
	}

	@Test
	void aboutShowsTheDemoLabel() throws Exception {
		click(button(w, "Click here to Software Information."));
		AboutDialog about = Gui.window(AboutDialog.class);
		assertTrue(about.isModal());
		Gui.find(() -> Gui.inside(about, javax.swing.JLabel.class, l -> "Demo".equals(l.getText())), "Demo label");
		click(button(about, "OK"));
		await("closed", () -> !about.isShowing());
	}

	@Test
	void activateFromTheDemoHidesBackAndAsksBeforeClosing() throws Exception {
		click(button(w, "Click here to Activate."));
		OnlineActivation oa = Gui.window(OnlineActivation.class);
		// The main window stays disabled while the activation dialog is open.
		await("disabled", () -> !w.isEnabled());
		SwingUtilities.invokeAndWait(() -> {
		});
		// Back is hidden when the dialog is opened from the demo. Closing the dialog then asks for
		// confirmation and re-enables the main window.
		assertFalse(oa.btnBack.isVisible());
		SwingUtilities.invokeLater(() -> oa.dispatchEvent(new WindowEvent(oa, WindowEvent.WINDOW_CLOSING)));
		answer("Do you want to close?", 0);
		await("closed", () -> !oa.isShowing() && w.isEnabled());
	}
}
