/*
 * Deactivation: sends a deactivation request for the key and order id to the activation server,
 * deletes the saved licence files of the tool and tells the user the outcome.
 */
package Activation;

import java.io.File;

import javax.swing.JOptionPane;

public class Uninstall {

	public Uninstall(String toolUri, String title, String activationKey, String orderId) {
		int answer = Starting_Frame.request(toolUri, activationKey == null ? "" : activationKey,
				orderId == null ? "" : orderId, "&deactivate=1");
		File online = Starting_Frame.licenceFile("licenseOnline.lic");
		File folder = new File(online.getParentFile().getParentFile(), title);
		boolean deleted = new File(folder, "licenseOnline.lic").delete() | new File(folder, "license.lic").delete();
		Starting_Frame.activationKey = null;
		Starting_Frame.orderId = null;
		String message = (deleted ? "The licence was removed from this computer." : "No saved licence was found.")
				+ (answer >= 1 && answer <= 4 ? " The server confirmed the deactivation."
						: " The server did not confirm the deactivation.");
		JOptionPane.showMessageDialog(null, message, title, JOptionPane.INFORMATION_MESSAGE);
	}
}
