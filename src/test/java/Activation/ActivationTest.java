/*
 * Tests the start, activation and deactivation windows against a licence server launched as a
 * separate Java process. The server's first output line gives its port, Starting_Frame.ToolUri is
 * pointed at that port, and a reader thread adds every later output line to requests. Tests
 * compare requests with the exact query strings they expect. A test that leaves requests or
 * licence files behind clears them at its end, because requests is shared and closeWindows only
 * disposes frames.
 */
package Activation;

import static code.Gui.answer;
import static code.Gui.await;
import static code.Gui.button;
import static code.Gui.click;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import code.ExcelToVcard;
import code.Gui;

/** Start, activation and deactivation against the licence-server stand-in of stubs/. */
class ActivationTest {
	static Process server;
	/**
	 * Synchronized because the reader thread adds lines while the test thread reads and clears the
	 * list.
	 */
	static List<String> requests = Collections.synchronizedList(new ArrayList<>());

	@BeforeAll
	static void startServer() throws Exception {
		// Runs first, so that on systems other than Windows the licence folder falls under the new
		// temporary user.home.
		Gui.home();
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/LicenceServer.java", "0")
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// Every non-digit is stripped, so a line such as "port 40123" yields "40123".
		String port = out.readLine().replaceAll("\\D", "");
		// Set directly because ToolUri reads the tooluri property only once, when the class loads.
		// The trailing "?" is needed because request appends "key=..." straight after it.
		Starting_Frame.ToolUri = "http://127.0.0.1:" + port + "/activate?";
		// Keeps reading the server's output so that requests fill in as the server logs them.
		new Thread(() -> out.lines().forEach(requests::add)).start();
	}

	@AfterAll
	static void stopServer() {
		server.destroy();
	}

	@AfterEach
	void closeWindows() {
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	static void saveLicence(String name) throws Exception {
		File lic = Starting_Frame.licenceFile(name);
		lic.getParentFile().mkdirs();
		// Two lines, matching the two that main reads. The space in each value is later encoded as
		// "+".
		Files.writeString(lic.toPath(), "saved key\nsaved order");
	}

	static ExcelToVcard mainWindow() {
		return (ExcelToVcard) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof ExcelToVcard && f.isShowing())
				.findFirst().orElse(null);
	}

	/**
	 * With no licence file, main sends no request. With a saved licence it sends one, and the
	 * refusal leaves the start window up with no main window.
	 */
	@Test
	void startShowsTheStartWindowUnlessTheServerAcceptsTheSavedLicence() throws Exception {
		Starting_Frame.main(new String[0]);
		await("start window", () -> Starting_Frame.mf.isShowing());
		assertTrue(requests.isEmpty());
		saveLicence("licenseOnline.lic");
		Starting_Frame.main(new String[0]);
		await("start window", () -> Starting_Frame.mf.isShowing());
		await("request", () -> requests.contains("request: key=saved+key&orderid=saved+order"));
		assertEquals(null, mainWindow());
		Starting_Frame.licenceFile("licenseOnline.lic").delete();
		requests.clear();
	}

	@Test
	void demoOpensTheMainWindowInDemoMode() throws Exception {
		// invokeAndWait is enough here because the Demo handler opens no message box, so it
		// returns at once.
		SwingUtilities.invokeAndWait(() -> button(new Starting_Frame(), "Click here to Try Demo.").doClick());
		assertTrue(mainWindow().getTitle().endsWith("(DEMO)"));
		assertFalse(Starting_Frame.mf.isVisible());
	}

	@Test
	void activationNeedsBothFieldsAndARefusalKeepsTheUserThere() throws Exception {
		Starting_Frame start = new Starting_Frame();
		SwingUtilities.invokeAndWait(() -> button(start, "Click here to Activate.").doClick());
		OnlineActivation oa = Gui.window(OnlineActivation.class);
		oa.keyField.setText("AB-12&3");
		click(button(oa, "Activate"));
		// Answering the warning with 0 closes it; at this point requests must still be empty.
		answer("Please enter the Activation Key and Order Id.", 0);
		oa.orderField.setText("order 7");
		click(button(oa, "Activate"));
		answer("Activation failed.", 0);
		// Exactly one request was sent; the click with the empty order field sent none.
		assertEquals(Arrays.asList("request: key=AB-12%263&orderid=order+7"), requests);
		assertTrue(oa.isShowing());
		// A refused activation writes no licence file.
		assertFalse(Starting_Frame.licenceFile("licenseOnline.lic").exists());
		click(oa.btnBack);
		await("back", () -> start.isShowing() && !oa.isShowing());
		requests.clear();
	}

	@Test
	void deactivateTellsTheServerRemovesTheSavedLicenceAndShowsTheStartWindow() throws Exception {
		saveLicence("licenseOnline.lic");
		saveLicence("license.lic");
		Starting_Frame.activationKey = "saved key";
		Starting_Frame.orderId = "saved order";
		ExcelToVcard licensed = new ExcelToVcard(false, 1);
		licensed.setVisible(true);
		click(button(licensed, "Click here to Deactivate."));
		// First the Yes/No confirmation, then the outcome message from Uninstall.
		answer("Do you want to Deactivate the Software?", 0);
		answer("The licence was removed from this computer.", 0);
		await("start window", () -> Starting_Frame.mf.isShowing() && !licensed.isShowing());
		// The deactivation request carries the saved values with &deactivate=1 appended.
		assertTrue(requests.contains("request: key=saved+key&orderid=saved+order&deactivate=1"), requests.toString());
		assertFalse(Starting_Frame.licenceFile("licenseOnline.lic").exists());
		assertFalse(Starting_Frame.licenceFile("license.lic").exists());
		requests.clear();
	}
}
