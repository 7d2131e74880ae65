/*
 * Central store of settings for the tool: the activation endpoint, the version and title text, a
 * license type code, and many web addresses for purchase, help and related products. Public static
 * fields are read directly as All_Data.name, with no instance needed. The package-private instance
 * fields, including the two option arrays, can only be reached from the Activation package through
 * an All_Data object. No field is final, so any code that can see one may reassign it for every
 * later reader.
 */
package Activation;

public class All_Data {


	/**
	 * The trailing question mark means any text joined onto this value becomes the URL's query
	 * string.
	 */
	public static String ToolUri = "https://orders.example/activation-tool/vcf-split-and-merge-tool-activation.php?";
	/**
	 * The leading space is part of the value, so appending it straight after a product name leaves
	 * a gap without extra code.
	 */
	public static String version = " V-22.8";
	public static String messageboxtitle = "Example VCF Split & Merge Tool";
	

	/* License type of this build */
	 public static int Lictype = 3;
	
	public static String buyurl = "https://www.vendor.example/vcf-split-merge/purchase-now.php";

	public static String infourl = "https://www.vendor.example/vcf-split-merge/";
	public static String helpurl = "https://www.vendor.example/vcf-split-merge/how-it-works.html";
	public static String domain = "vendor.example";

	public static String websiteurl = "https://www.vendor.example/" ;  
	public static String helpuri = "http://messenger.providesupport.com/messenger/YOUR_ACCOUNT_ID.html";
	/**
	 * These setup-guide addresses are instance fields with package access, so each All_Data object
	 * holds its own references and they cannot be read through the class name the way the static
	 * fields above can.
	 */
	String enableimapgmail = "https://www.partner.example/how-to/enable-imap-gmail";
	String allowlesssecureappgmail = "https://www.partner.example/gmail-backup/allow-less-secure-apps.html";
	String turnofftwostepverificationyahoo = "https://www.partner.example/yahoo-backup/how-to-turn-off-two-step-verification-in-yahoo-mail.html";
	String generatethirdpartypassyahoo = "https://www.partner.example/yahoo-backup/how-to-generate-third-party-app-access-passwords-yahoo.html";
	String createnewpasswordfor365 = "https://www.partner.example/office365-backup/create-new-password-for-office-365.html";
	String multifactorauthenticationfor365 = "https://www.partner.example/office365-backup/disable-multi-factor-authentication-office-365.html";
	String createnewpasswordforhotmail = "https://www.partner.example/hotmail-backup/create-app-password-hotmail.html";
	String createapppasswordforaol = "https://www.partner.example/aol-backup/add-two-step-verification-and-create-aap-pwd-for-aol.html";
	String turnofftwostepverificationgmail = "https://www.partner.example/gmail-backup/turn-on-two-step-verification.html";
	String turnofftwostepverificationZohoMail="https://www.partner.example/zoho-backup/create-app-password-for-zoho-mail.html";
	String turnofftwostepverificationYandexMail="https://yandex.com/support/passport/authorization/app-passwords.html";
	
	/**
	 * This field is static but package-private, so unlike the public fields only classes in the
	 * Activation package can read it as All_Data.mailMigration.
	 */
	static String mailMigration = "https://www.partner.example/email-migration-software/";	
	public static String pstrecoverylink="https://www.partner.example/outlook-pst-repair.html";
	public static String Psttonsflink = "https://www.partner.example/outlook-pst-repair.html";
	public static String nsftopstflink = "https://www.partner.example/nsf-to-pst/";
	public static String edbrecoverylink = "https://www.partner.example/edb-to-pst-converter/";
	public static String ostrecoverylink="https://www.partner.example/ost-recovery.html";
	public static String ost = "https://www.partner.example/convert-ost-to-pst-online.html";
	public static String gmail="https://www.partner.example/gmail-backup/";
	public static String yahoo="https://www.partner.example/yahoo-backup/";
	public static String imap="https://www.partner.example/imap-backup/";
	public static String aol="https://www.partner.example/ost-recovery.html";
	public static String office="https://www.partner.example/office365-backup/";
	public static String officeBkprestore="https://www.partner.example/office365-backup/";
	public static String olm="https://www.partner.example/convert-olm-to-pst.html";
	public static String mbox="https://www.partner.example/mbox-migrator/";
	public static String eml="https://www.partner.example/eml-converter/";
	public static String emlx="https://www.partner.example/ost-recovery.html";
	public static String msg="https://www.partner.example/msg-converter/";
	public static String zoho="https://www.partner.example/zoho-backup/";
	public static String icloud = "https://partner.example/icloud-mail-backup/";
	public static String opera="https://www.partner.example/opera-mail-backup/l";
	public static String thunderbird="https://www.partner.example/thunderbird-backup/";
	public static String hotmail="https://www.partner.example/hotmail-backup/";
	public static String maildir="https://www.partner.example/maildir-converter/";
	public static String godaddy="https://www.partner.example/godaddy-backup/";
	public static String hostgator="https://www.partner.example/hostgator-backup/";
	public static String yandex="https://www.partner.example/yandex-backup/";
	public static String amazon="https://www.partner.example/amazon-workmail-backup/";
	public static String pst2office = "https://www.partner.example/import-pst-to-office365/";
	public static String mbox2office = "https://www.partner.example/mbox-to-office-365/";
	public static String edbpst = "https://www.partner.example/edb-to-pst-converter/";
	
	
	/**
	 * These are parallel one-element arrays: the label at index 0 of sop goes with the image path
	 * at index 0 of sop_img, so a new entry in one needs a matching entry at the same index in the
	 * other.
	 */
	String[] sop = {"Message File (.msg)"};		
	/**
	 * The leading slash makes the path absolute when passed to Class.getResource, so it is looked
	 * up from the classpath root.
	 */
	String[] sop_img = {"/msg-cb.png"};
	/**
	 * This holds the same text as sop[0], so an equals check against the single listed option
	 * matches.
	 */
	public static String input_default = "Message File (.msg)";
}
