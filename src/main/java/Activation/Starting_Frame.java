/*
 * Start window of the tool. main checks a saved licence with the activation server and opens the
 * licensed main window on an answer 1-4; otherwise it shows this window, which offers online
 * activation and the demo. The activation address comes from the system property tooluri, falling
 * back to All_Data.ToolUri.
 */
package Activation;

import code.ExcelToVcard;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Starting_Frame extends JFrame {
	private static final long serialVersionUID = 1L;
	public static JFrame mf;
	public static String ToolUri = System.getProperty("tooluri", All_Data.ToolUri);
	public static String activationKey;
	public static String orderId;

	/**
	 * Saved-licence file of the given name, in the folder the main window's Activate handler uses:
	 * under APPDATA on Windows and under ~/Library/Application Support on other systems.
	 */
	public static File licenceFile(String name) {
		String base = System.getProperty("os.name").toLowerCase().contains("windows") ? System.getenv("APPDATA")
				: System.getProperty("user.home") + File.separator + "Library" + File.separator + "Application Support";
		return new File(base + File.separator + All_Data.messageboxtitle + File.separator + name);
	}

	/**
	 * Sends key and order id, URL-encoded, as the query after toolUri, with extra appended to it,
	 * and returns the number the server answers, or 0 when the answer is no number or the
	 * connection fails.
	 */
	static int request(String toolUri, String key, String order, String extra) {
		try {
			URL url = new URL(toolUri + "key=" + URLEncoder.encode(key, StandardCharsets.UTF_8) + "&orderid="
					+ URLEncoder.encode(order, StandardCharsets.UTF_8) + extra);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10000);
			con.setReadTimeout(10000);
			try (BufferedReader in = new BufferedReader(
					new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8))) {
				String line = in.readLine();
				return line == null ? 0 : Integer.parseInt(line.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Builds the start window without showing it and makes it Starting_Frame.mf.
	 */
	public Starting_Frame() {
		mf = this;
		setTitle(All_Data.messageboxtitle + All_Data.version);
		setIconImage(Toolkit.getDefaultToolkit().getImage(Starting_Frame.class.getResource("/128x128.png")));
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 220);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		JLabel lblTitle = new JLabel(All_Data.messageboxtitle, SwingConstants.CENTER);
		lblTitle.setFont(new Font("Trebuchet MS", Font.BOLD, 16));
		lblTitle.setBounds(10, 20, 415, 30);
		contentPane.add(lblTitle);
		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to Activate.");
		btnActivate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Hidden first: hiding an owner also hides the windows it owns.
				setVisible(false);
				OnlineActivation oa = new OnlineActivation(Starting_Frame.this, licenceFile("licenseOnline.lic"), false);
				oa.setLocationRelativeTo(null);
				oa.setVisible(true);
			}
		});
		btnActivate.setBounds(60, 100, 140, 35);
		contentPane.add(btnActivate);
		JButton btnDemo = new JButton("Try Demo");
		btnDemo.setToolTipText("Click here to Try Demo.");
		btnDemo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ExcelToVcard frame = new ExcelToVcard(true, 0);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
				setVisible(false);
			}
		});
		btnDemo.setBounds(235, 100, 140, 35);
		contentPane.add(btnDemo);
	}

	/**
	 * Start of the program: a saved licence answered 1-4 by the server opens the licensed main
	 * window; anything else shows the start window.
	 */
	public static void main(String[] args) {
		Starting_Frame sf = new Starting_Frame();
		int answer = 0;
		File lic = licenceFile("licenseOnline.lic");
		if (lic.isFile()) {
			try {
				List<String> lines = Files.readAllLines(lic.toPath(), StandardCharsets.UTF_8);
				activationKey = lines.get(0);
				orderId = lines.get(1);
				answer = request(ToolUri, activationKey, orderId, "");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (answer >= 1 && answer <= 4) {
			ExcelToVcard frame = new ExcelToVcard(false, answer);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
		} else {
			sf.setLocationRelativeTo(null);
			sf.setResizable(false);
			sf.setVisible(true);
		}
	}
}
