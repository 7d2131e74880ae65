/*
 * Builds an undecorated wait dialog owned by the given frame, with a fixed "Please Wait" caption,
 * an animated image and an empty label kept in label_1; the constructor does all the setup and
 * never shows the dialog.
 */
package code;

import Activation.AboutDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.EtchedBorder;

public class LoadingDialog extends JDialog {

	private final JPanel contentPanel = new JPanel();
	JFrame mf; 
	JLabel label_1 ;

	/**
	 * Create the dialog.
	 */
	public LoadingDialog(JFrame mf) {
		super(mf);
		this.mf = mf;
		setIconImage(Toolkit.getDefaultToolkit().getImage(AboutDialog.class.getResource("/128x128.png")));
		setBounds(100, 100, 473, 134);
		// Decoration can only be removed before the dialog becomes displayable, so this call must
		// stay in the constructor ahead of any pack or show.
		setUndecorated(true);
		getRootPane().setWindowDecorationStyle(JRootPane.NONE); 
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBackground(SystemColor.text);
		contentPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// With a null layout, only setBounds places each child: the caption spans x 10 to 305 and
		// the image 305 to 461, inside the 473-pixel width.
		contentPanel.setLayout(null);
		JLabel lblNewLabel = new JLabel("Please Wait .....");
		lblNewLabel.setFont(new Font("Trebuchet MS", Font.BOLD, 11));
		lblNewLabel.setBounds(10, 11, 295, 14);
		contentPanel.add(lblNewLabel);
		
		JLabel label = new JLabel("");
		label.setBackground(new Color(135,206,235));
		label.setBounds(305, 11, 156, 110);
		// The path starts with a slash, so it resolves from the classpath root whichever class's
		// getResource is used.
		label.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/act.gif")));
		label.setVisible(true);
		contentPanel.add(label);
		
		 label_1 = new JLabel("");
		label_1.setBounds(10, 76, 295, 26);
		contentPanel.add(label_1);
	}
}
