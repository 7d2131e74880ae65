/*
 * About window: the tool's title, its version and the licence label it is given.
 */
package Activation;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Dialog whose modality the caller chooses. It shows All_Data.messageboxtitle, then "Version :"
 * joined to All_Data.version, then the licence text exactly as passed in. In demo mode the main
 * window passes "Demo", which its test looks for.
 */
public class AboutDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public AboutDialog(Frame owner, boolean modal, String licence) {
		super(owner, modal);
		setTitle("About");
		setBounds(100, 100, 400, 220);
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		JPanel contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		// With a null layout every child must get its own setBounds, or it stays zero-sized and is
		// not seen.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		JLabel lblTitle = new JLabel(All_Data.messageboxtitle, SwingConstants.CENTER);
		lblTitle.setFont(new Font("Trebuchet MS", Font.BOLD, 15));
		lblTitle.setBounds(10, 20, 365, 25);
		contentPane.add(lblTitle);
		JLabel lblVersion = new JLabel("Version :" + All_Data.version, SwingConstants.CENTER);
		lblVersion.setBounds(10, 55, 365, 25);
		contentPane.add(lblVersion);
		JLabel lblLicence = new JLabel(licence, SwingConstants.CENTER);
		lblLicence.setBounds(10, 85, 365, 25);
		contentPane.add(lblLicence);
		JButton btnOk = new JButton("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// OK disposes the dialog; DISPOSE_ON_CLOSE makes the title-bar close do the same.
				dispose();
			}
		});
		btnOk.setBounds(145, 125, 100, 35);
		contentPane.add(btnOk);
	}
}
