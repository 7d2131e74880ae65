/*
 * Online activation window. It sends the activation key and order id to Starting_Frame.ToolUri;
 * an answer 1-4 saves them into the licence file and opens the licensed main window, anything else
 * shows a failure message and leaves the user where they were.
 */
package Activation;

import code.ExcelToVcard;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The owner is either the start window or a demo main window. The activatefromdemo flag decides
 * whether demo main windows are disposed once activation succeeds.
 */
public class OnlineActivation extends JDialog {
	private static final long serialVersionUID = 1L;
	/**
	 * Public so the opener can hide it. When Back is hidden, closing the dialog no longer reshows
	 * the owner.
	 */
	public JButton btnBack;
	/**
	 * Package-private, so tests in the same package can fill the fields directly.
	 */
	JTextField keyField;
	JTextField orderField;

	public OnlineActivation(JFrame owner, File licFile, boolean activatefromdemo) {
		super(owner);
		setTitle(All_Data.messageboxtitle + " - Activation");
		setBounds(100, 100, 420, 220);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setLayout(null);
		setContentPane(contentPane);
		JLabel lblKey = new JLabel("Activation Key :");
		lblKey.setBounds(20, 25, 120, 25);
		contentPane.add(lblKey);
		keyField = new JTextField();
		keyField.setBounds(145, 25, 240, 25);
		contentPane.add(keyField);
		JLabel lblOrder = new JLabel("Order Id :");
		lblOrder.setBounds(20, 65, 120, 25);
		contentPane.add(lblOrder);
		orderField = new JTextField();
		orderField.setBounds(145, 65, 240, 25);
		contentPane.add(orderField);
		JButton btnActivate = new JButton("Activate");
		btnActivate.setToolTipText("Click here to Activate.");
		btnActivate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Both values are trimmed, so a field holding only spaces counts as empty and no
				// request is sent.
				String key = keyField.getText().trim();
				String order = orderField.getText().trim();
				if (key.isEmpty() || order.isEmpty()) {
					JOptionPane.showMessageDialog(OnlineActivation.this, "Please enter the Activation Key and Order Id.",
							All_Data.messageboxtitle, JOptionPane.WARNING_MESSAGE);
					return;
				}
				// request URL-encodes both values, so key "AB-12&3" goes out as key=AB-12%263 and
				// order "order 7" as orderid=order+7. A failed connection or an answer that is not
				// a number gives 0.
				int answer = Starting_Frame.request(Starting_Frame.ToolUri, key, order, "");
				// Only 1 to 4 counts as success. The same number is passed to ExcelToVcard as its
				// second argument.
				if (answer < 1 || answer > 4) {
					JOptionPane.showMessageDialog(OnlineActivation.this,
							"Activation failed. Please check the Activation Key, Order Id and your internet connection.",
							All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE);
					return;
				}
				try {
					licFile.getParentFile().mkdirs();
					// The key goes on the first line and the order id on the second, the two lines
					// Starting_Frame.main reads back. A failed write is only printed, so
					// activation still goes ahead but the next start finds no licence.
					Files.write(licFile.toPath(), (key + System.lineSeparator() + order).getBytes(StandardCharsets.UTF_8));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Stored in Starting_Frame's statics, just as main does for a saved licence, so
				// later deactivation can send them.
				Starting_Frame.activationKey = key;
				Starting_Frame.orderId = order;
				dispose();
				// In demo mode every ExcelToVcard frame, the demo window included, is disposed
				// before the licensed window opens.
				if (activatefromdemo) {
					for (Frame f : Frame.getFrames()) {
						if (f instanceof ExcelToVcard) {
							f.dispose();
						}
					}
				}
				ExcelToVcard frame = new ExcelToVcard(false, answer);
				frame.setLocationRelativeTo(null);
				frame.setVisible(true);
			}
		});
		btnActivate.setBounds(80, 120, 110, 35);
		contentPane.add(btnActivate);
		btnBack = new JButton("Back");
		btnBack.setToolTipText("Click here to go Back.");
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				// Reshows the owner, which the start window hid before opening this dialog.
				owner.setVisible(true);
			}
		});
		btnBack.setBounds(220, 120, 110, 35);
		contentPane.add(btnBack);
		// Opened from the start window, closing it returns there like Back.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				if (btnBack.isVisible()) {
					owner.setVisible(true);
				}
			}
		});
	}
}
