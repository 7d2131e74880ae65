/*
 * Swing window for splitting and merging vCard (.vcf) files. The user loads files into a checkbox
 * table with file and folder choosers and ticks rows. Split writes each contact of each ticked
 * file to its own .vcf, and merge joins the contacts of all ticked files into one .vcf; both write
 * into a new timestamp-named folder under the destination path. Split and merge run on their own
 * threads and set input, output, Duration and Destinationpath; UpdateReporttable then turns these
 * into a row on the report card and clears them, so it must run after a job has set Duration. The
 * frame switches between the CardLayout cards "one" (input) and "Four" (report), and the report
 * can be saved as CSV with opencsv. A demo flag caps the table at two files and each file at five
 * contacts, and every vCard written by ez-vcard is version 4.0.
 */
package code;

import Activation.AboutDialog;
import Activation.All_Data;
import Activation.OnlineActivation;
import Activation.Starting_Frame;
import Activation.Uninstall;

import com.opencsv.CSVWriter;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.VCardVersion;
import ezvcard.io.text.VCardWriter;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Main window of the tool. All widgets and their listeners are built in the constructor, and the
 * public methods below are the steps the split, merge, add and report handlers call.
 */
public class ExcelToVcard extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * License file paths, assigned only by the activate handler in demo mode. The path is built
	 * under APPDATA on Windows and under ~/Library/Application Support on other systems.
	 */
	static File licFileon;
	static File licFileonoff;
	/**
	 * Number of ticked files the last job read, shown as the report's input figure and reset to 0
	 * by UpdateReporttable. Split and merge set it after each ticked file.
	 */
	int input = 0;
	/**
	 * Written-file counter for the report. splitvcf adds one per contact it writes, merge adds one
	 * per merged file, and UpdateReporttable resets it to 0.
	 */
	int output = 0;
	/**
	 * Elapsed milliseconds of the last job, set just before UpdateReporttable divides it by 1000
	 * to get seconds.
	 */
	Long Duration;
	/**
	 * Folder that received the last written vCard. It is set by merge and splitvcf and shown in
	 * the report's Path column.
	 */
	String Destinationpath;
	/**
	 * Timestamped output folder of the last split or merge. The Download Report button writes
	 * Report/Report.csv beneath it.
	 */
	String pathR;
	/**
	 * Row index at which split forces an extra garbage collection. Each hit moves it up by 10000,
	 * and the convert-again button puts it back to 10000; being static, it is shared by every
	 * instance.
	 */
	static int countGC = 10000;
	public static String projectTitle = All_Data.messageboxtitle;
	int versiontype = 3;
	/**
	 * Cancel flag set by the stop button. Split checks it before each file and each contact, merge
	 * checks it before each file, and UpdateReporttable clears it so the next job can run.
	 */
	Boolean stopConvert = false;
	/**
	 * Static copy of the constructor's demo argument, read by the handlers and by filedata and
	 * checktabledata to apply the demo limits.
	 */
	public static boolean demo;
	private JPanel contentPane;
	JPanel panel;
	JTable table;
	DefaultTableModel tablemodel;
	/**
	 * Suffix counter used when a target name already exists. Callers set it to 1 before merge or
	 * splitvcf probe for a free name, and each probe raises it.
	 */
	int count = 0;
	String ActivateStr;
	JLabel label_1;
	/**
	 * Modal-looking progress dialog shown while rows are being added or removed. Its label_1 text
	 * is updated per item.
	 */
	LoadingDialog loadingDialog = new LoadingDialog(Starting_Frame.mf);
	/**
	 * Destination root, defaulting to the user's Desktop. Split and merge append a timestamp
	 * folder to it for the run, then reset it to the Desktop, and the add-files chooser opens
	 * here.
	 */
	String FilePath = System.getProperty("user.home") + File.separator + "Desktop";
	JLabel countlabel;// counter label
	JButton btnSplit, btnAddFile, btnRemove, btnRemoveAll, btnDestination, btn_merge, btnAdd, btnStop;
	Logger logger;
	private final ButtonGroup buttonGroup_2 = new ButtonGroup();
	private JTable table_2;
	/**
	 * Title used for some dialogs and as the base of the logger name and the log file name in
	 * logFile.
	 */
	String messageboxtitle = "vCard merger and splitter";
	/**
	 * Folder for the log file, shown in LogtextField; logFile reads that field's text, not this
	 * field.
	 */
	String LogFolder = System.getProperty("user.home") + File.separator + "My Documents";
	private JTextField textFieldpath;
	private JTextField LogtextField;
	private JButton Logbtn;

	/**
	 * Create the frame.
	 */
	public ExcelToVcard(boolean demo, int urlresponse) {
		// The title suffix comes from urlresponse: 1 Single, 2 Admin, 3 Technical, 4 Enterprise;
		// any other value in non-demo mode leaves the title unset.
		setResizable(false);
		// Written to the static field so the static-facing code and later handlers see the same
		// mode as this constructor's parameter.
		ExcelToVcard.demo = demo;
		setIconImage(Toolkit.getDefaultToolkit().getImage(ExcelToVcard.class.getResource("/128x128.png")));
		if (demo) {
			setTitle(All_Data.messageboxtitle + " (DEMO)");
		} else {
			if (urlresponse == 1) {
				setTitle(All_Data.messageboxtitle + " (Single License)");
			} else if (urlresponse == 2) {
				setTitle(All_Data.messageboxtitle + " (Admin License)");
			} else if (urlresponse == 3) {
				setTitle(All_Data.messageboxtitle + " (Technical License)");
			} else if (urlresponse == 4) {
				setTitle(All_Data.messageboxtitle + " (Enterprise License)");
			}
		}
		if (demo)
			ActivateStr = "Click here to Activate.";
		else
			ActivateStr = "Click here to Deactivate.";
		// Closing goes through a Yes/No confirmation. On Yes in demo mode the info page is opened
		// in the browser before the process exits; on No nothing happens because of the DO_NOTHING
		// close operation set below.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent arg0) {
				String warn = "Do you want to close?";
				int ans = JOptionPane.showConfirmDialog(panel, warn, All_Data.messageboxtitle, JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE, new ImageIcon(Starting_Frame.class.getResource("/about-icon-2.png")));
				if (ans == JOptionPane.YES_OPTION) {
					if (demo) {
						try {
							Desktop.getDesktop().browse(new URL(All_Data.infourl).toURI());
						} catch (IOException | URISyntaxException e) {
							e.printStackTrace();
						}
					}
					System.exit(0);
				}

			}
		});
		// Without DO_NOTHING_ON_CLOSE the frame would hide on the title-bar close even when the
		// user answers No in the listener above.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		setBounds(100, 100, 815, 567);
		contentPane = new JPanel();
		contentPane.setBackground(Color.WHITE);
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// Null layout: every component below is placed with explicit setBounds pixel coordinates
		// inside the 815x567 frame.
		contentPane.setLayout(null);
		JButton btnNewButton = new JButton("");
		btnNewButton.addActionListener(new ActionListener() {// Live Chat
					public void actionPerformed(ActionEvent e) {
						// Uses the Desktop browser when the platform supports it, and otherwise
						// falls back to running xdg-open with the same address; failures in either
						// branch are swallowed.
						if (Desktop.isDesktopSupported()) {
							Desktop desktop = Desktop.getDesktop();
							try {
								desktop.browse(new URI(
										"http://messenger.providesupport.com/messenger/YOUR_ACCOUNT_ID.html"));
							} catch (IOException | URISyntaxException e1) {
								
							}
						} else {
							Runtime runtime = Runtime.getRuntime();
							try {
								runtime.exec("xdg-open "
										+ "http://messenger.providesupport.com/messenger/YOUR_ACCOUNT_ID.html");
							} catch (IOException e1) {
								
							}
						}
					}
				});
		btnNewButton.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/live-chat-1.png")));
		btnNewButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
		btnNewButton.setRolloverEnabled(false);
		btnNewButton.setRequestFocusEnabled(false);
		btnNewButton.setOpaque(false);
		btnNewButton.setFocusable(false);
		btnNewButton.setFocusTraversalKeysEnabled(false);
		btnNewButton.setFocusPainted(false);
		btnNewButton.setDefaultCapable(false);
		btnNewButton.setContentAreaFilled(false);
		btnNewButton.setBorderPainted(false);
		btnNewButton.setBounds(520, 15, 45, 40);
		contentPane.add(btnNewButton);
		// Blinks the chat button for the life of the process: hidden for 300 ms, shown for 600 ms,
		// repeating, since bool is never set to false. An interrupt only prints the trace and the
		// loop continues.
		class Imageblink extends Thread {
			@Override
			public void run() {
				boolean bool = true;
				while (bool) {
					btnNewButton.setVisible(false);
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					btnNewButton.setVisible(true);
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
		new Imageblink().start();
		JButton btn_info = new JButton("");
		btn_info.setToolTipText("Click here to Software Information.");
		btn_info.addActionListener(new ActionListener() {// software info
					public void actionPerformed(ActionEvent e) {
						// The label passed to AboutDialog follows the same 1-4 mapping as the
						// title; demo gives "Demo", and a non-demo urlresponse outside 1-4 passes
						// null.
						String licence = null;
						if (demo) {
							licence = "Demo";
						} else {
							if (urlresponse == 1) {
								licence = "(Single License)";
							} else if (urlresponse == 2) {
								licence = "(Admin License)";
							} else if (urlresponse == 3) {
								licence = "(Technical License)";
							} else if (urlresponse == 4) {
								licence = "(Enterprise License)";
							}
						}
						AboutDialog a = new AboutDialog(null, true, licence);
						a.setLocationRelativeTo(null);
						a.setVisible(true);
					}
				});
		btn_info.setBounds(740, 15, 40, 40);
		// Hover images are swapped by hand on mouse enter and exit, since rollover is turned off
		// on the button below.
		btn_info.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btn_info.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/about-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btn_info.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/about-btn.png")));
			}
		});
		btn_info.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/about-btn.png")));
		btn_info.setRolloverEnabled(false);
		btn_info.setRequestFocusEnabled(false);
		btn_info.setOpaque(false);
		btn_info.setFocusable(false);
		btn_info.setFocusTraversalKeysEnabled(false);
		btn_info.setFocusPainted(false);
		btn_info.setDefaultCapable(false);
		btn_info.setContentAreaFilled(false);
		btn_info.setBorderPainted(false);
		contentPane.add(btn_info);
		JButton btn_Activate = new JButton("");
		btn_Activate.setToolTipText(ActivateStr);
		btn_Activate.addActionListener(new ActionListener() {// Activate-Deactivate button
					public void actionPerformed(ActionEvent e) {
						try {
							// Demo branch: locate the license files, open the online activation
							// window owned by Starting_Frame.mf, and disable this frame until that
							// window is closed with Yes.
							if (demo) {
								if (System.getProperty("os.name").toLowerCase().contains("windows")) {
									licFileon = new File(System.getenv("APPDATA") + File.separator
											+ All_Data.messageboxtitle + File.separator + "licenseOnline.lic");
									licFileonoff = new File(System.getenv("APPDATA") + File.separator
											+ All_Data.messageboxtitle + File.separator + "license.lic");
								} else {
									licFileon = new File(System.getProperty("user.home") + File.separator + "Library"
											+ File.separator + "Application Support" + File.separator
											+ All_Data.messageboxtitle + File.separator + "licenseOnline.lic");
									licFileonoff = new File(System.getProperty("user.home") + File.separator + "Library"
											+ File.separator + "Application Support" + File.separator
											+ All_Data.messageboxtitle + File.separator + "license.lic");
								}
								boolean activatefromdemo = true;
								new Starting_Frame();
								OnlineActivation mf = new OnlineActivation(Starting_Frame.mf, licFileon,
										activatefromdemo);
								mf.setLocationRelativeTo(null);
								mf.setVisible(true);
								// This frame stays disabled until the activation window's close
								// listener answers Yes and calls setEnabled(true).
								setEnabled(false);
								mf.btnBack.setVisible(false);
								// JFrame applies its default close operation after the window
								// listeners run, so setting DISPOSE_ON_CLOSE here makes the
								// current close dispose the window, while DO_NOTHING_ON_CLOSE
								// keeps it open after a No.
								mf.addWindowListener(new WindowAdapter() {
									@Override
									public void windowClosing(WindowEvent arg0) {
										String warn = "Do you want to close?";
										int ans = JOptionPane.showConfirmDialog(mf, warn, All_Data.messageboxtitle,
												JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, new ImageIcon(
														ExcelToVcard.class.getResource("/about-icon-2.png")));
										if (ans == JOptionPane.OK_OPTION) {
											setEnabled(true);
											mf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
										} else {
											mf.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
										}
									}
								});
							} else {
								// Licensed branch: after confirmation, Uninstall receives the tool
								// URI, title, activation key and order id held by Starting_Frame.
								// This frame is then disposed and a new start frame is shown.
								String warn = "Do you want to Deactivate the Software?";
								int ans = JOptionPane.showConfirmDialog(ExcelToVcard.this, warn,
										All_Data.messageboxtitle, JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE,
										new ImageIcon(ExcelToVcard.class.getResource("/about-icon-2.png")));
								if (ans == JOptionPane.OK_OPTION) {
									Starting_Frame sf = new Starting_Frame();
									new Uninstall(Starting_Frame.ToolUri, All_Data.messageboxtitle,
											Starting_Frame.activationKey, Starting_Frame.orderId);
									dispose();
									sf.setLocationRelativeTo(null);
									sf.setResizable(false);
									sf.setVisible(true);
								}
							}
						} catch (Exception e1) {
							e1.printStackTrace();
						} catch (Error e1) {
							e1.printStackTrace();
						}
					}
				});
		// The activate/deactivate button uses different image pairs depending on demo, both for
		// hover and for the initial icon set just below.
		btn_Activate.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				if (demo) {
					btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/activation-hvr-btn.png")));
				} else {
					btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/deactivate-hvr-btn.png")));
				}
			}

			@Override
			public void mouseExited(MouseEvent e) {
				if (demo) {
					btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/activation-btn.png")));
				} else {
					btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/deactivate-btn.png")));
				}
			}
		});
		if (demo) {
			btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/activation-btn.png")));
		} else {
			btn_Activate.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/deactivate-btn.png")));
		}
		btn_Activate.setRolloverEnabled(false);
		btn_Activate.setRequestFocusEnabled(false);
		btn_Activate.setOpaque(false);
		btn_Activate.setFocusable(false);
		btn_Activate.setFocusTraversalKeysEnabled(false);
		btn_Activate.setFocusPainted(false);
		btn_Activate.setDefaultCapable(false);
		btn_Activate.setContentAreaFilled(false);
		btn_Activate.setBounds(640, 15, 40, 40);
		contentPane.add(btn_Activate);
		JButton btn_buy = new JButton("");
		btn_buy.setToolTipText("Click here to Buy.");
		// The buy button is only shown in demo mode.
		if (demo) {
			btn_buy.setVisible(true);
		} else {
			btn_buy.setVisible(false);
		}
		btn_buy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					Desktop.getDesktop().browse(new URL(All_Data.buyurl).toURI());
				} catch (Exception e1) {
					e1.printStackTrace();
					logger.severe(e1.getMessage());
					logger.warning("Exception : " + e1.getMessage() + System.lineSeparator());
				}
			}
		});
		btn_buy.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btn_buy.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/buy-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btn_buy.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/buy-btn.png")));
			}
		});
		btn_buy.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/buy-btn.png")));
		btn_buy.setRolloverEnabled(false);
		btn_buy.setRequestFocusEnabled(false);
		btn_buy.setOpaque(false);
		btn_buy.setFocusable(false);
		btn_buy.setFocusTraversalKeysEnabled(false);
		btn_buy.setFocusPainted(false);
		btn_buy.setDefaultCapable(false);
		btn_buy.setContentAreaFilled(false);
		btn_buy.setBorderPainted(false);
		btn_buy.setBounds(590, 15, 40, 40);
		contentPane.add(btn_buy);
		JButton btn_help = new JButton("");
		btn_help.setToolTipText("Click here to Help.");
		btn_help.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btn_help.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/help-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btn_help.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/help-btn.png")));
			}
		});
		btn_help.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/help-btn.png")));
		btn_help.setRolloverEnabled(false);
		btn_help.setRequestFocusEnabled(false);
		btn_help.setOpaque(false);
		btn_help.setFocusable(false);
		btn_help.setFocusTraversalKeysEnabled(false);
		btn_help.setFocusPainted(false);
		btn_help.setDefaultCapable(false);
		btn_help.setContentAreaFilled(false);
		btn_help.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				try {
					Desktop.getDesktop().browse(new URL(All_Data.helpurl).toURI());
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
		btn_help.setBounds(690, 15, 40, 40);
		contentPane.add(btn_help);
		// CardLayout host: "one" is the input card and "Four" is the report card, and the
		// card.show calls must use exactly these names.
		panel = new JPanel();
		panel.setBounds(0, 70, 810, 469);
		contentPane.add(panel);
		panel.setLayout(new CardLayout(0, 0));
		JPanel panel_1 = new JPanel();
		panel_1.setBackground(Color.WHITE);
		panel.add(panel_1, "one");
		panel_1.setLayout(null);
		btnSplit = new JButton("");
		btnSplit.setToolTipText("Click here to Split.");
		btnSplit.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnSplit.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/split-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnSplit.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/split-btn.png")));
			}
		});
		btnSplit.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/split-btn.png")));
		btnSplit.setRolloverEnabled(false);
		btnSplit.setRequestFocusEnabled(false);
		btnSplit.setOpaque(false);
		btnSplit.setFocusable(false);
		btnSplit.setFocusTraversalKeysEnabled(false);
		btnSplit.setFocusPainted(false);
		btnSplit.setDefaultCapable(false);
		btnSplit.setContentAreaFilled(false);
		btnSplit.setBorderPainted(false);
		btnSplit.setBounds(640, 420, 135, 35);
		// The split job runs on a new thread so the event thread stays free to repaint the
		// progress GIF and to deliver the stop button's click.
		btnSplit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						String calendarTime = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss")
								.format(Calendar.getInstance().getTime());
						logger.info("Start Time : " + calendarTime + System.lineSeparator() + "File Type : "
								+ "Virtual Contact File(.vcf)" + "                         " + System.lineSeparator()
								+ "======================================================================");
						// Only checks whether any row is ticked: the loop breaks at the first
						// tick, so sel ends at 0 or 1.
						int len, i;
						int sel = 0;
						len = table.getRowCount();
						for (i = 0; i < len; i++) {
							// The cast holds because every row is added with a Boolean false in
							// column 0, and the model reports Boolean for that column.
							Boolean ticked = (Boolean) table.getModel().getValueAt(i, 0);
							if (ticked) {
								sel++;
								break;
							}
						}
						// Needs at least one row and at least one ticked row; otherwise the "add
						// VCF files" message is shown instead.
						if (len >= 1 && sel != 0) {
							if (demo) {
								JOptionPane.showMessageDialog(null,
										"Demo version will save only first 5 contacts of each VCF files.",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
							}
							// Counters start from zero for this run; output is raised by splitvcf
							// as files are written.
							sel = 0;
							input = 0;
							enableAllData(false);
							btnStop.setVisible(true);
							label_1.setVisible(true);
							// Date.toString contains colons, which
							// getRidOfIllegalFileNameCharacters turns into spaces, so the run
							// folder name is valid on Windows too. That name is appended to the
							// destination root.
							String timeStamp = getRidOfIllegalFileNameCharacters(
									Calendar.getInstance().getTime().toString());
							FilePath = FilePath + File.separator + timeStamp;
							pathR = FilePath;
							File theDir = new File(FilePath);
							theDir.mkdirs();
							Long startingT = System.currentTimeMillis();
							for (i = 0; i < len; i++) {
								if (stopConvert) {
									// stop
									break;
								}
								if ((Boolean) table.getModel().getValueAt(i, 0)) {
									String Fpath = table.getModel().getValueAt(i, 1).toString();
									File file = new File(Fpath);
									countlabel.setText("Getting your File ... " + file.getName());
									String Fname = file.getName();
									// lastIndexOf keeps inner dots, so "backup.2.vcf" gives the
									// base "backup.2" for the output names.
									int pos = Fname.lastIndexOf(".");
									if (pos > 0 && pos < (Fname.length() - 1)) {// Strip the extension unless '.' is missing
																				// or the first or last character.
										Fname = Fname.substring(0, pos);
									}
									// ez-vcard reads every contact in the file into a list; an
									// IOException is only logged here and leaves the list empty.
									List<VCard> vcard = new ArrayList<VCard>();
									try {
										vcard = Ezvcard.parse(file).all();
									} catch (IOException e1) {
										logger.severe(e1.getMessage());
										logger.warning("Exception : " + e1.getMessage() + System.lineSeparator());
									} catch (Error e) {
									}
									// Requests a collection between files, after the previous
									// file's contacts have been written.
									System.gc();
									for (int j = 0; j < vcard.size(); j++) {
										if (stopConvert) {
											// stop
											break;
										}
										// Resetting count before each contact makes splitvcf probe
										// suffixes from _1 again. Example: for "a.vcf" with 3
										// contacts the outputs are a.vcf, a_1.vcf and a_2.vcf.
										count = 1;
										// Compares the threshold with the file index i, so with
										// the starting value 10000 this extra collection runs only
										// when the ten-thousandth row is reached.
										if (countGC == i) {
											System.gc();
											countGC = countGC + 10000;
										}
										try {
											// Writes contact j on its own into FilePath under the
											// base name, or the first free name with a numeric
											// suffix.
											splitvcf(j, vcard.get(j), FilePath, Fname);
										} catch (IOException e) {
											logger.severe(e.getMessage());
											logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
										} catch (Error e) {
										}
										// j is 0-based, so j+1 >= 5 stops after the fifth contact
										// (j = 4) of each file in demo mode.
										if (demo && (j + 1) >= 5) {
											break;
										}
									}
									sel++;
									input = sel;
								}
							}
							// Clean-up after the loop, reached both on completion and after a
							// stop: the UI is re-enabled, the run folder is opened, the
							// destination is reset, a report row is added and the report card is
							// shown.
							countlabel.setText("");
							// Duration covers parsing and writing of every visited file, from
							// startingT to here.
							Long endingT = System.currentTimeMillis();
							Duration = endingT - startingT;
							btnStop.setVisible(false);
							label_1.setVisible(false);
							enableAllData(true);
							JOptionPane.showMessageDialog(panel, "Split process completed successfully.",
									All_Data.messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
							try {
								Desktop.getDesktop().open(new File(FilePath));
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Resetting to the Desktop stops the next run from nesting its
							// timestamp folder inside this run's folder, but it also drops any
							// destination chosen with the Destination button.
							FilePath = System.getProperty("user.home") + File.separator + "Desktop";
							textFieldpath.setText(FilePath);
							UpdateReporttable();
							CardLayout card = (CardLayout) panel.getLayout();
							card.show(panel, "Four");
						} else {
							JOptionPane.showMessageDialog(null, "please add VCF files(s) to proceed.", messageboxtitle,
									JOptionPane.INFORMATION_MESSAGE);
						}
					}
				});
				th.start();
			}
		});
		JLabel panel_2 = new JLabel();
		panel_2.setBorder(null);
		panel_2.setBackground(Color.WHITE);
		panel_2.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/side-image.png")));
		panel_2.setBounds(10, 12, 180, 360);
		panel_1.add(panel_2);
		panel_2.setLayout(null);
		btnRemove = new JButton("");
		btnRemove.setToolTipText("Click here to Remove.");
		btnRemove.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnRemove.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnRemove.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-btn.png")));
			}
		});
		btnRemove.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-btn.png")));
		btnRemove.setRolloverEnabled(false);
		btnRemove.setRequestFocusEnabled(false);
		btnRemove.setOpaque(false);
		btnRemove.setFocusable(false);
		btnRemove.setFocusTraversalKeysEnabled(false);
		btnRemove.setFocusPainted(false);
		btnRemove.setDefaultCapable(false);
		btnRemove.setContentAreaFilled(false);
		btnRemove.setBorderPainted(false);
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						Boolean item = true;
						loadingDialog.setVisible(true);
						loadingDialog.setLocationRelativeTo(null);
						Starting_Frame.mf.setEnabled(false);
						// Walks from the last row down, so removeRow does not shift the indices of
						// rows still to be checked. Example: with rows 0..4 and rows 1 and 3
						// ticked, row 3 is removed before row 1.
						for (int i = table.getRowCount() - 1; i >= 0; i--) {
							if ((Boolean) table.getValueAt(i, 0)) {
								((DefaultTableModel) table.getModel()).removeRow(i);
								loadingDialog.label_1.setText("Removing your vCard..");
								item = false;
								// Removing any row re-enables both add buttons, which demo mode
								// disables once the table holds two files.
								btnAddFile.setEnabled(true);
								btnAdd.setEnabled(true);
							}
						}
						// The static check of HeaderRenderer2 is cleared and the header repainted,
						// so the column-0 header no longer shows ticked after removal.
						HeaderRenderer2.check.setSelected(false);
						table.getTableHeader().repaint();
						Starting_Frame.mf.setEnabled(true);
						loadingDialog.setVisible(false);
						// item stays true only when no row was ticked, and that case gets the
						// "Select data First!" error.
						if (item) {
							JOptionPane.showMessageDialog(null, "Select data First!", All_Data.messageboxtitle,
									JOptionPane.ERROR_MESSAGE);
						}
					}
				});
				th.start();
			}
		});
		btnRemove.setBounds(23, 120, 135, 35);
		panel_2.add(btnRemove);
		btnRemoveAll = new JButton("");
		btnRemoveAll.setToolTipText("Click here to Remove All.");
		btnRemoveAll.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnRemoveAll.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-all-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnRemoveAll.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-all-btn.png")));
			}
		});
		btnRemoveAll.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/remove-all-btn.png")));
		btnRemoveAll.setRolloverEnabled(false);
		btnRemoveAll.setRequestFocusEnabled(false);
		btnRemoveAll.setOpaque(false);
		btnRemoveAll.setFocusable(false);
		btnRemoveAll.setFocusTraversalKeysEnabled(false);
		btnRemoveAll.setFocusPainted(false);
		btnRemoveAll.setDefaultCapable(false);
		btnRemoveAll.setContentAreaFilled(false);
		btnRemoveAll.setBorderPainted(false);
		btnRemoveAll.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						// An empty table returns before the loading dialog is shown and before the
						// start frame is disabled, so there is nothing to undo.
						if (table.getModel().getRowCount() == 0) {
							JOptionPane.showMessageDialog(null, "Add Data First!", All_Data.messageboxtitle,
									JOptionPane.ERROR_MESSAGE);
							return;
						} else {
							loadingDialog.setVisible(true);
							loadingDialog.setLocationRelativeTo(null);
							Starting_Frame.mf.setEnabled(false);
						}
						int rowcount = table.getRowCount();
						// Always removes row 0 until the model is empty. The label shows how many
						// rows are already gone, for example 3 of 10 removed shows 3.
						while (table.getRowCount() != 0) {
							loadingDialog.label_1.setText("Removing your of vCard.." + (rowcount - table.getRowCount()));
							((DefaultTableModel) table.getModel()).removeRow(0);
						}
						btnAddFile.setEnabled(true);
						btnAdd.setEnabled(true);
						HeaderRenderer2.check.setSelected(false);
						table.getTableHeader().repaint();
						Starting_Frame.mf.setEnabled(true);
						loadingDialog.setVisible(false);
					}
				});
				th.start();
			}
		});
		btnRemoveAll.setBounds(23, 170, 135, 35);
		panel_2.add(btnRemoveAll);
		btnAddFile = new JButton("");
		btnAddFile.setToolTipText("Click here to Add File.");
		btnAddFile.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnAddFile.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-files-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnAddFile.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-files-btn.png")));
			}
		});
		btnAddFile.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-files-btn.png")));
		btnAddFile.setRolloverEnabled(false);
		btnAddFile.setRequestFocusEnabled(false);
		btnAddFile.setOpaque(false);
		btnAddFile.setFocusable(false);
		btnAddFile.setFocusTraversalKeysEnabled(false);
		btnAddFile.setFocusPainted(false);
		btnAddFile.setDefaultCapable(false);
		btnAddFile.setContentAreaFilled(false);
		btnAddFile.setBorderPainted(false);
		btnAddFile.setBackground(Color.WHITE);
		btnAddFile.setBounds(23, 20, 135, 35);
		panel_2.add(btnAddFile);
		btnAdd = new JButton("");
		btnAdd.setToolTipText("Click here to Add Folder.");
		btnAdd.setBackground(Color.WHITE);
		btnAdd.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnAdd.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-folder-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnAdd.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-folder-btn.png")));
			}
		});
		btnAdd.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/add-folder-btn.png")));
		btnAdd.setRolloverEnabled(false);
		btnAdd.setRequestFocusEnabled(false);
		btnAdd.setOpaque(false);
		btnAdd.setFocusable(false);
		btnAdd.setFocusTraversalKeysEnabled(false);
		btnAdd.setFocusPainted(false);
		btnAdd.setDefaultCapable(false);
		btnAdd.setContentAreaFilled(false);
		btnAdd.setBorderPainted(false);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Add-folder runs on the event thread, so the window does not repaint until the
				// whole folder tree has been read.
				String calendarTime = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss")
						.format(Calendar.getInstance().getTime());
				logger.info("Start Time : " + calendarTime + System.lineSeparator() + "File Type : "
						+ "Virtual Contact File(.vcf)" + "                         " + System.lineSeparator()
						+ "======================================================================");
				JFileChooser f = new JFileChooser();
				f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (f.showOpenDialog(ExcelToVcard.this) == JFileChooser.APPROVE_OPTION) {
					File folder = f.getSelectedFile();
					File[] listOfFiles = folder.listFiles();
					loadingDialog.setVisible(true);
					loadingDialog.setLocationRelativeTo(null);
					Starting_Frame.mf.setEnabled(false);
					// Top-level entries of the chosen folder: files go to filedata, which keeps
					// only .vcf names, and subfolders are walked recursively by directory.
					for (int i = 0; i < listOfFiles.length; i++) {
						loadingDialog.label_1.setText("Reading your vCard for .." + listOfFiles[i].getAbsolutePath());
						if (listOfFiles[i].isFile()) {
							filedata(listOfFiles[i].getAbsolutePath());
						} else if (listOfFiles[i].isDirectory()) {
							directory(listOfFiles[i].getAbsolutePath());
						}
					}
					// After the scan it warns when the table is empty and, in demo mode at two
					// rows, shows the limit message and disables both add buttons.
					checktabledata();
				}
				// Runs whether or not a folder was chosen, so a cancelled chooser still re-enables
				// the start frame and hides the loading dialog.
				Starting_Frame.mf.setEnabled(true);
				loadingDialog.setVisible(false);
			}
		});
		btnAdd.setBounds(23, 70, 135, 35);
		panel_2.add(btnAdd);
		btnAddFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String calendarTime = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss")
						.format(Calendar.getInstance().getTime());
				logger.info("Start Time : " + calendarTime + System.lineSeparator() + "File Type : "
						+ "Virtual Contact File(.vcf)" + "                         " + System.lineSeparator()
						+ "======================================================================");
				// Multiple .vcf files can be chosen, the all-files filter is disabled, and the
				// chooser opens in the current destination root.
				JFileChooser chooser = new JFileChooser();
				chooser.setMultiSelectionEnabled(true);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
				chooser.setCurrentDirectory(new File(FilePath));
				FileNameExtensionFilter filter = new FileNameExtensionFilter("Vcard Files(*.vcf)", "vcf");
				chooser.setFileFilter(filter);
				DefaultTableModel model = (DefaultTableModel) table.getModel();
				if (chooser.showOpenDialog(ExcelToVcard.this) == JFileChooser.APPROVE_OPTION) {
					File[] files = chooser.getSelectedFiles();
					loadingDialog.setVisible(true);
					loadingDialog.setLocationRelativeTo(null);
					Starting_Frame.mf.setEnabled(false);
					for (int j = 0; j < files.length; j++) {
						// Checked before each file is added. Example in demo mode: with one row
						// present and three files chosen, the first is added, and at the second
						// the table has two rows, so the limit message is shown and the loop
						// stops.
						if (demo && model.getRowCount() == 2) {
							JOptionPane.showMessageDialog(null, "You can only select 2 VCF file(s) in demo.",
									messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
							btnAddFile.setEnabled(false);
							btnAdd.setEnabled(false);
							break;
						}
						loadingDialog.label_1.setText("Reading No of vCard.." + (j + 1));
						// If parsing throws IOException the contact count shown falls back to 1.
						int noOfVCF = 1;
						try {
							noOfVCF = Ezvcard.parse(files[j]).all().size();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
						// Row layout relied on by split, merge and remove: unticked Boolean,
						// absolute path, contact count.
						model.addRow(new Object[] { false, files[j].getAbsolutePath(), noOfVCF });
					}
					Starting_Frame.mf.setEnabled(true);
					loadingDialog.setVisible(false);
				} else {
					// Reached when the chooser is cancelled; the frame is only made visible again.
					setVisible(true);
				}
			}
		});
		panel_1.add(btnSplit);
		btn_merge = new JButton("");
		btn_merge.setToolTipText("Click here to Merge.");
		btn_merge.setBounds(494, 420, 135, 35);
		btn_merge.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btn_merge.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/merge-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btn_merge.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/merge-btn.png")));
			}
		});
		btn_merge.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/merge-btn.png")));
		btn_merge.setRolloverEnabled(false);
		btn_merge.setRequestFocusEnabled(false);
		btn_merge.setOpaque(false);
		btn_merge.setFocusable(false);
		btn_merge.setFocusTraversalKeysEnabled(false);
		btn_merge.setFocusPainted(false);
		btn_merge.setDefaultCapable(false);
		btn_merge.setContentAreaFilled(false);
		btn_merge.setBorderPainted(false);
		btn_merge.setBackground(Color.WHITE);
		btn_merge.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// The merge job runs on its own thread, like split, so the stop button and the
				// progress GIF stay responsive.
				Thread th = new Thread(new Runnable() {
					@Override
					public void run() {
						String calendarTime = new SimpleDateFormat("dd-MM-yyyy HH-mm-ss")
								.format(Calendar.getInstance().getTime());
						logger.info("Start Time : " + calendarTime + System.lineSeparator() + "File Type : "
								+ "Virtual Contact File(.vcf)" + "                         " + System.lineSeparator()
								+ "======================================================================");
						int len, i;
						int sel = 0;
						len = table.getRowCount();
						// Counts ticks but stops once two are found, since two is all the next
						// test needs, so sel ends at 0, 1 or 2.
						for (i = 0; i < len; i++) {
							if (sel < 2) {
								Boolean ticked = (Boolean) table.getModel().getValueAt(i, 0);
								if (ticked) {
									sel++;
								}
							} else
								break;
						}
						// Requires two or more ticked rows. Example: with 3 rows and only one
						// ticked, sel is 1 and the "two or more" message is shown.
						if (len >= 1 && sel != 0) {
							if (len >= 2 && sel != 1) {
								if (demo) {
									JOptionPane.showMessageDialog(null,
											"Demo version will save only first 5 contacts of each VCF files.",
											messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
								}
								sel = 0;
								input = 0;
								String timeStamp = getRidOfIllegalFileNameCharacters(
										Calendar.getInstance().getTime().toString());
								FilePath = FilePath + File.separator + timeStamp;
								pathR = FilePath;
								File theDir = new File(FilePath);
								theDir.mkdirs();
								// All contacts of every ticked file are collected in memory here
								// before merge writes any of them.
								List<VCard> list = new ArrayList<VCard>();
								enableAllData(false);
								btnStop.setVisible(true);
								label_1.setVisible(true);
								for (i = 0; i < len; i++) {
									if (stopConvert) {
										break;
									}
									if ((Boolean) table.getModel().getValueAt(i, 0)) {
										String Fpath = table.getModel().getValueAt(i, 1).toString();
										File file = new File(Fpath);
										countlabel.setText("Getting your File ... " + file.getName());
										List<VCard> vcard = new ArrayList<VCard>();
										try {
											vcard = Ezvcard.parse(file).all();
										} catch (IOException e) {
											e.printStackTrace();
										} catch (Error e) {
										}
										if (demo) {
											// j counts contacts added from the current file,
											// starting at 1, so the break after the add keeps
											// exactly the first five in demo mode.
											int j = 1;
											for (VCard vc : vcard) {
												list.add(vc);
												if (j == 5) {
													break;// demo keeps only the first 5 contacts
												}
												j++;
											}
										} else
											list.addAll(vcard);
										sel++;
										input = sel;
									}
								}
								// Timing starts after all files are parsed, so Duration for a
								// merge measures only the writing in merge().
								Long startingT = System.currentTimeMillis();
								try {
									// merge() itself re-enables the UI, hides the stop button and
									// shows the completion message.
									merge(list, FilePath);
								} catch (IOException e) {
									e.printStackTrace();
								} catch (Error e) {
								}
								Long endingT = System.currentTimeMillis();
								Duration = endingT - startingT;
								try {// open the output folder
									Desktop.getDesktop().open(new File(FilePath));
								} catch (IOException e) {
									e.printStackTrace();
								}
								// The destination root is restored so the next run does not nest
								// inside this run's timestamp folder.
								FilePath = System.getProperty("user.home") + File.separator + "Desktop";
								textFieldpath.setText(FilePath);
								UpdateReporttable();
								CardLayout card = (CardLayout) panel.getLayout();
								card.show(panel, "Four");
							} else {
								JOptionPane.showMessageDialog(null, "please add two or more VCF files(s) to proceed.",
										messageboxtitle, JOptionPane.INFORMATION_MESSAGE);
							}
						} else {
							JOptionPane.showMessageDialog(null, "please add VCF files(s) to proceed.", messageboxtitle,
									JOptionPane.INFORMATION_MESSAGE);
						}
					}
				});
				th.start();
			}
		});
		panel_1.add(btn_merge);
		btnStop = new JButton("");
		btnStop.setToolTipText("Click here to Stop the Process.");
		btnStop.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnStop.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/stop-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnStop.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/stop-btn.png")));
			}
		});
		btnStop.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/stop-btn.png")));
		btnStop.setRolloverEnabled(false);
		btnStop.setRequestFocusEnabled(false);
		btnStop.setOpaque(false);
		btnStop.setFocusable(false);
		btnStop.setFocusTraversalKeysEnabled(false);
		btnStop.setFocusPainted(false);
		btnStop.setDefaultCapable(false);
		btnStop.setContentAreaFilled(false);
		// Only raises the flag after confirmation; the running job stops at its next check, before
		// the next file, or in split before the next contact.
		btnStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int result = JOptionPane.showConfirmDialog(null, "Do you want to stop the process?",
						All_Data.messageboxtitle, JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					stopConvert = true;
				}
			}
		});
		btnStop.setVisible(false);
		btnStop.setBounds(41, 420, 114, 35);
		panel_1.add(btnStop);
		label_1 = new JLabel("");
		label_1.setVisible(false);
		label_1.setBounds(10, 375, 787, 20);
		panel_1.add(label_1);
		label_1.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/progress-bar.gif")));
		JScrollPane scrollPane = new JScrollPane();
		scrollPane.setBounds(202, 91, 598, 281);
		panel_1.add(scrollPane);
		// Data of the table
		Object[][] data1 = {};
		// Column Names
		String[] cols1 = { "", "File Name", "No. of Contacts" };
		// Column 0 is the only editable column and reports Boolean, so JTable draws and edits it
		// as a checkbox; the other columns report String and are read-only.
		tablemodel = new DefaultTableModel(data1, cols1) {
			private static final long serialVersionUID = 1L;

			@Override
			public boolean isCellEditable(int row, int column) {
				if (column == 0) {
					return true;
				} else {
					return false;
				}
			}

			@Override
			public Class<?> getColumnClass(int column) {
				if (column == 0) {
					return Boolean.class;
				} else {
					return String.class;
				}
			}
		};
		table = new JTable(tablemodel);
		// Removes the generic Object editor; the Boolean checkbox editor of column 0 is kept, as
		// JTable holds that one under Boolean.
		table.setDefaultEditor(Object.class, null);
		DefaultTableCellRenderer renderer = (DefaultTableCellRenderer) table.getTableHeader().getDefaultRenderer();
		renderer.setHorizontalAlignment(JLabel.CENTER);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 12));
		table.setEnabled(true);
		table.getColumnModel().getColumn(0).setPreferredWidth(30);
		table.getColumnModel().getColumn(1).setPreferredWidth(300);
		table.getColumnModel().getColumn(2).setPreferredWidth(70);
		JTableHeader header = table.getTableHeader();
		header.setResizingAllowed(true); // handler resizing columns width for header table.
		// Column 0's header is drawn by HeaderRenderer2, whose static check the remove handlers
		// and Removefirstframe clear.
		table.getColumnModel().getColumn(0).setHeaderRenderer(new HeaderRenderer2(header, 0));
		scrollPane.setViewportView(table);
		JLabel lblNewLabel_9 = new JLabel(" ");
		lblNewLabel_9.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/bottom.png")));
		lblNewLabel_9.setBounds(0, 398, 810, 70);
		panel_1.add(lblNewLabel_9);
		textFieldpath = new JTextField();
		textFieldpath.setBackground(Color.WHITE);
		textFieldpath.setBounds(202, 51, 450, 25);
		textFieldpath.setText(FilePath);
		textFieldpath.setEditable(false);
		panel_1.add(textFieldpath);
		textFieldpath.setColumns(10);
		btnDestination = new JButton("");
		btnDestination.setToolTipText("Click here to Destination Path.");
		// Sets the destination root used by the next split or merge and by the add-files chooser.
		// A cancelled dialog leaves it unchanged.
		btnDestination.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser f = new JFileChooser();
				f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int respond = f.showSaveDialog(null);
				if (respond == JFileChooser.APPROVE_OPTION && f.getSelectedFile() != null) {
					FilePath = f.getSelectedFile().toString();
					textFieldpath.setText(FilePath);
				}
			}
		});
		btnDestination.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnDestination.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/destination-path-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnDestination.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/destination-path-btn.png")));
			}
		});
		btnDestination.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/destination-path-btn.png")));
		btnDestination.setRolloverEnabled(false);
		btnDestination.setRequestFocusEnabled(false);
		btnDestination.setOpaque(false);
		btnDestination.setFocusable(false);
		btnDestination.setFocusTraversalKeysEnabled(false);
		btnDestination.setFocusPainted(false);
		btnDestination.setDefaultCapable(false);
		btnDestination.setContentAreaFilled(false);
		btnDestination.setBounds(662, 45, 135, 35);
		panel_1.add(btnDestination);
		countlabel = new JLabel(" ");
		countlabel.setVisible(false);
		countlabel.setBounds(20, 375, 374, 20);
		panel_1.add(countlabel);
		LogtextField = new JTextField();
		LogtextField.setBackground(Color.WHITE);
		LogtextField.setText(LogFolder);
		LogtextField.setEditable(false);
		LogtextField.setColumns(10);
		LogtextField.setBounds(202, 12, 450, 25);
		panel_1.add(LogtextField);
		Logbtn = new JButton("");
		Logbtn.setToolTipText("Click here to Log Path.");
		Logbtn.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				Logbtn.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/log-path-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				Logbtn.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/log-path-btn.png")));
			}
		});

		Logbtn.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/log-path-btn.png")));
		Logbtn.setRolloverEnabled(false);
		Logbtn.setRequestFocusEnabled(false);
		Logbtn.setOpaque(false);
		Logbtn.setFocusable(false);
		Logbtn.setFocusTraversalKeysEnabled(false);
		Logbtn.setFocusPainted(false);
		Logbtn.setDefaultCapable(false);
		Logbtn.setContentAreaFilled(false);
		Logbtn.setBorderPainted(false);
		// After a choice the shown folder changes, the old log handlers are closed and logFile
		// adds a handler there, so the log of later runs is written into the chosen folder alone.
		Logbtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser f = new JFileChooser();
				f.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				int respond = f.showOpenDialog(getParent());
				if (respond == JFileChooser.APPROVE_OPTION) {
					LogFolder = f.getSelectedFile().toString();
					LogtextField.setText(LogFolder);
					for (Handler h : logger.getHandlers()) {
						logger.removeHandler(h);
						h.close();
					}
					logger = logFile();
				}
			}
		});
		Logbtn.setBounds(662, 6, 135, 35);
		panel_1.add(Logbtn);
		JPanel panel_4 = new JPanel();
		panel_4.setBackground(Color.WHITE);
		// Report card: each finished split or merge adds one row to table_2, and rows from earlier
		// runs stay until the process ends.
		panel.add(panel_4, "Four");
		panel_4.setLayout(null);
		JScrollPane scrollPane_2 = new JScrollPane();
		scrollPane_2.setBounds(24, 11, 762, 376);
		panel_4.add(scrollPane_2);
		table_2 = new JTable();
		table_2.getTableHeader().setReorderingAllowed(false);
		table_2.getTableHeader().setFont(new Font("Verdana", Font.BOLD, 12));
		table_2.setEnabled(false);
		// Column order must match UpdateReporttable's Vector order and the CSV header written by
		// the Download Report button.
		table_2.setModel(new DefaultTableModel(new Object[][] {},
				new String[] { "No. of Vcards In Input", "No. of Vcards At Output", "Duration", "Path", "Status" }));
		table_2.getColumnModel().getColumn(1).setPreferredWidth(102);
		scrollPane_2.setViewportView(table_2);
		JButton btnNewButton_7 = new JButton("");
		btnNewButton_7.setToolTipText("Click here to Download Report.");
		btnNewButton_7.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_7.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/download-report-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_7.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/download-report-btn.png")));
			}
		});
		btnNewButton_7.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/download-report-btn.png")));
		btnNewButton_7.setRolloverEnabled(false);
		btnNewButton_7.setRequestFocusEnabled(false);
		btnNewButton_7.setOpaque(false);
		btnNewButton_7.setFocusable(false);
		btnNewButton_7.setFocusTraversalKeysEnabled(false);
		btnNewButton_7.setFocusPainted(false);
		btnNewButton_7.setDefaultCapable(false);
		btnNewButton_7.setContentAreaFilled(false);
		btnNewButton_7.setBorderPainted(false);
		btnNewButton_7.setBackground(Color.WHITE);
		// Writes every report row, from all runs so far, into Report/Report.csv inside the last
		// run's folder, then opens the CSV with the system's default application.
		btnNewButton_7.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				String path = "";
				File DirR = new File(pathR + File.separator + "Report");
				if (!DirR.isDirectory())
					DirR.mkdirs();
				try {
					path = pathR + File.separator + "Report" + File.separator + "Report.csv";
					FileWriter outputfile = new FileWriter(path);
					CSVWriter writer = new CSVWriter(outputfile);
					String[] header = { "No. of Vcards In Input", "No. of Vcards At Output", "Duration", "Path",
							"Status" };
					writer.writeNext(header);
					for (int i = 0; i < table_2.getRowCount(); i++) {
						String g1 = "";
						// A null cell makes toString throw; the catch leaves the empty string, so
						// the CSV gets an empty field rather than losing the row.
						try {
							g1 = table_2.getValueAt(i, 0).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g2 = "";
						try {
							g2 = table_2.getValueAt(i, 1).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g3 = "";
						try {
							g3 = table_2.getValueAt(i, 2).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g4 = "";
						try {
							g4 = table_2.getValueAt(i, 3).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String g5 = "";
						try {
							g5 = table_2.getValueAt(i, 4).toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
						String data1[] = new String[] { g1, g2, g3, g4, g5 };
						writer.writeNext(data1);
					}
					writer.close();
				} catch (Exception e) {
					e.printStackTrace();
					e.printStackTrace();
				}
				try {
					// Opened even if writing threw, since path is assigned before the writer is
					// created.
					Desktop.getDesktop().open(new File(path));
				} catch (IOException e) {
					logger.severe(e.getMessage());
					logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
					e.printStackTrace();
				} catch (Error e) {
				}
			}
		});
		btnNewButton_7.setBounds(635, 412, 130, 35);
		panel_4.add(btnNewButton_7);
		JButton btnNewButton_8 = new JButton("");
		btnNewButton_8.setToolTipText("Click here to go to Home Panel");
		btnNewButton_8.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnNewButton_8.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/convert-again-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnNewButton_8.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/convert-again-btn.png")));
			}
		});
		btnNewButton_8.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/convert-again-btn.png")));
		btnNewButton_8.setRolloverEnabled(false);
		btnNewButton_8.setRequestFocusEnabled(false);
		btnNewButton_8.setOpaque(false);
		btnNewButton_8.setFocusable(false);
		btnNewButton_8.setFocusTraversalKeysEnabled(false);
		btnNewButton_8.setFocusPainted(false);
		btnNewButton_8.setDefaultCapable(false);
		btnNewButton_8.setContentAreaFilled(false);
		btnNewButton_8.setBorderPainted(false);
		btnNewButton_8.setBackground(Color.WHITE);
		btnNewButton_8.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent arg0) {
				// Clears every input row and the header check, returns to the input card, and puts
				// the garbage-collection threshold back to its start value.
				Removefirstframe();
				CardLayout card = (CardLayout) panel.getLayout();
				card.show(panel, "one");
				countGC = 10000;
			}
		});
		btnNewButton_8.setBounds(343, 412, 130, 35);
		panel_4.add(btnNewButton_8);
		JButton btnExit_1 = new JButton("");
		btnExit_1.setToolTipText("Click here to Exit.");
		btnExit_1.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseEntered(MouseEvent arg0) {
				btnExit_1.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/exit-hvr-btn.png")));
			}

			@Override
			public void mouseExited(MouseEvent e) {
				btnExit_1.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/exit-btn.png")));
			}
		});
		btnExit_1.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/exit-btn.png")));
		btnExit_1.setRolloverEnabled(false);
		btnExit_1.setRequestFocusEnabled(false);
		btnExit_1.setOpaque(false);
		btnExit_1.setFocusable(false);
		btnExit_1.setFocusTraversalKeysEnabled(false);
		btnExit_1.setFocusPainted(false);
		btnExit_1.setDefaultCapable(false);
		btnExit_1.setContentAreaFilled(false);
		btnExit_1.setBorderPainted(false);
		btnExit_1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Exit asks for confirmation and, unlike the window-close path, never opens the
				// info page.
				int result = JOptionPane.showConfirmDialog(panel_1, "Do you want to close the application?",
						All_Data.messageboxtitle, JOptionPane.YES_NO_OPTION);
				if (result == JOptionPane.YES_OPTION) {
					System.exit(0);
				}
			}
		});
		btnExit_1.setBackground(Color.WHITE);
		btnExit_1.setBounds(24, 412, 130, 35);
		panel_4.add(btnExit_1);
		JLabel lblNewLabel_6 = new JLabel("");
		lblNewLabel_6.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/bottom.png")));
		lblNewLabel_6.setBounds(0, 398, 810, 70);
		panel_4.add(lblNewLabel_6);
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(ExcelToVcard.class.getResource("/topbar.png")));
		label.setBounds(0, 0, 810, 70);
		contentPane.add(label);
		// Must come after LogtextField is created, because logFile reads that field's text to
		// place the log file.
		logger = logFile();
	}

	/**
	 * Enables the given button.
	 */
	public void Enablebtn(JButton button) {
		button.setEnabled(true);
	}

	/**
	 * Disables the given button.
	 */
	public void Disablebtn(JButton button) {
		button.setEnabled(false);
	}

	/**
	 * Writes every contact in list into one file in filestr, counts it as a single output, then
	 * restores the UI and shows the completion message. It probes for a free name first:
	 * Merged_VCF.vcf, then Merged_VCF_1.vcf, _2 and so on. Example: if the first two exist, the
	 * file is Merged_VCF_2.vcf.
	 */
	public void merge(List<VCard> list, String filestr) throws IOException {
		count = 1;
		output++;
		Destinationpath = filestr;
		String path = filestr + File.separator + "Merged_VCF" + ".vcf";
		File file2 = new File(path);
		while (file2.exists()) {
			file2 = new File(filestr + File.separator + "Merged_VCF" + "_" + count + ".vcf");
			count++;
		}
		// Every contact is written as vCard 4.0, whatever version it was read from.
		VCardWriter writer = new VCardWriter(file2, VCardVersion.V4_0);
		try {
			for (int i = 0; i < list.size(); i++) {
				// The writes run on the caller's worker thread, and the label text is set once per
				// contact.
				countlabel.setText("Merging...........");
				writer.write(list.get(i));
			}
			countlabel.setText("");
			enableAllData(true);
			btnStop.setVisible(false);
			label_1.setVisible(false);
			JOptionPane.showMessageDialog(panel, "Merge process completed successfully.", All_Data.messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE);
			countlabel.setText("");
		} finally {
			writer.close();
		}
	}

	/**
	 * Writes one contact to pathdata under Fname.vcf, or Fname_count.vcf with count rising until a
	 * free name is found. The caller must set count before each call, and output rises only after
	 * a successful write.
	 */
	public void splitvcf(int n, VCard vcarddata, String pathdata, String Fname) throws IOException {
		Destinationpath = pathdata;
		String path = pathdata + File.separator + Fname + ".vcf";
		File file2 = new File(path);
		while (file2.exists()) {
			file2 = new File(pathdata + File.separator + Fname + "_" + count + ".vcf");
			count++;
		}
		VCardWriter writer = new VCardWriter(file2, VCardVersion.V4_0);
		try {
			writer.write(vcarddata);
			output++;
		} finally {
			writer.close();
		}
	}

	/**
	 * Adds one report row: input, output, Duration in seconds (2500 ms becomes 2.5), the last
	 * destination folder and the text Completed. It then clears input, output and stopConvert for
	 * the next job, which means the row says Completed even after a stop.
	 */
	public void UpdateReporttable() {
		DefaultTableModel model = (DefaultTableModel) table_2.getModel();
		Vector<Object> data = new Vector<Object>();
		data.add(input);
		data.add(output);
		data.add(Duration.longValue() / 1000.0f);
		data.add(Destinationpath);
		data.add("Completed");
		stopConvert = false;
		model.addRow(data);
		input = 0;
		output = 0;
	}

	/**
	 * Empties the input table with setRowCount(0) and clears the header check. The add buttons
	 * keep their current enabled state.
	 */
	public void Removefirstframe() {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		HeaderRenderer2.check.setSelected(false);
		table.getTableHeader().repaint();
	}

	/**
	 * Depth-first walk of the tree under path that passes every non-folder file to filedata.
	 * listFiles returns null when path is not a readable folder, and the walk then stops at that
	 * level.
	 */
	public void directory(String path) {
		File root = new File(path);
		File[] list = root.listFiles();
		if (list == null)
			return;

		for (File f2 : list) {
			if (f2.isDirectory()) {
				directory(f2.getAbsolutePath());
			} else {
				filedata(f2.getAbsolutePath());
			}
		}
	}

	/**
	 * Adds a row for a path that ends in ".vcf", case-sensitively, so "A.VCF" is skipped. In demo
	 * mode it adds nothing once the table holds two rows; the limit message comes later from
	 * checktabledata.
	 */
	public void filedata(String filePath) {
		if (filePath.endsWith(".vcf")) {
			File vcffile = new File(filePath);
			DefaultTableModel model = (DefaultTableModel) table.getModel();
			if (demo && model.getRowCount() == 2) {
				return;
			}
			int noOfVCF = 1;
			try {
				noOfVCF = Ezvcard.parse(vcffile).all().size();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			model.addRow(new Object[] { false, filePath, noOfVCF });
		}
	}

	/**
	 * Post-scan check for add-folder: shows an error when no rows were added, and in demo mode at
	 * exactly two rows shows the limit message and disables both add buttons.
	 */
	public void checktabledata() {
		DefaultTableModel t = (DefaultTableModel) table.getModel();
		int number_of_rows = t.getRowCount();
		if (number_of_rows == 0) {
			JOptionPane.showMessageDialog(null, "No Data Available ", All_Data.messageboxtitle, JOptionPane.ERROR_MESSAGE);
		}
		if (demo && number_of_rows == 2) {
			JOptionPane.showMessageDialog(null, "You can only select 2 VCF file(s) in demo.", messageboxtitle,
					JOptionPane.INFORMATION_MESSAGE);
			btnAddFile.setEnabled(false);
			btnAdd.setEnabled(false);
		}
	}
	
	/**
	 * true enables and false disables the input-side controls while a job runs. The stop button is
	 * left out because the jobs show and hide it themselves.
	 */
	public void enableAllData(Boolean value) {
		btnSplit.setEnabled(value);
		btnAddFile.setEnabled(value);
		btnRemove.setEnabled(value);
		btnRemoveAll.setEnabled(value);
		btnDestination.setEnabled(value);
		btn_merge.setEnabled(value);
		btnAdd.setEnabled(value);
		textFieldpath.setEnabled(value);
		table.setEnabled(value);
		Logbtn.setEnabled(value);
		LogtextField.setEnabled(value);
	}

	/**
	 * Returns the logger named by the title plus ".log". It attaches a FileHandler writing
	 * title_timestamp.log into the folder shown in LogtextField, with SimpleFormatter's plain-text
	 * layout. Logger.getLogger returns the same named logger on later calls, so each call adds one
	 * more handler to it. When the handler cannot be created, the error is logged through the
	 * logger's default handlers.
	 */
	public Logger logFile() {
		Logger logger = Logger.getLogger(messageboxtitle + ".log");
		FileHandler fh;
		try {//Log format
			Calendar cal = Calendar.getInstance();
			String d = getRidOfIllegalFileNameCharacters(cal.getTime().toString());
			fh = new FileHandler(LogtextField.getText() + File.separator + messageboxtitle + "_" + d + ".log");
			logger.addHandler(fh);
			SimpleFormatter formatter = new SimpleFormatter();
			fh.setFormatter(formatter);
		} catch (SecurityException e) {
			logger.severe(e.getMessage());
			logger.severe(e.getMessage());
			logger.warning("Exception : " + e.getMessage() + System.lineSeparator());
		} catch (IOException e) {
			logger.severe(e.getMessage());
		} catch (Error e) {
		}
		return logger;
	}

	/**
	 * Makes a string usable as a file or folder name: colons become spaces, the other characters
	 * Windows forbids are removed, and the result is cut to its first 80 characters. Example:
	 * "10:15:30" becomes "10 15 30", and "a/b?c" becomes "abc".
	 */
	static String getRidOfIllegalFileNameCharacters(String strName) {
		String strLegalName = strName.replace(":", " ").replace("\\", "").replace("?", "").replace("/", "")
				.replace("|", "").replace("*", "").replace("<", "").replace(">", "").replace("\t", "").replace("//s", "")
				.replace("\"", "");

		if (strLegalName.length() >= 80) {
			strLegalName = strLegalName.substring(0, 80);
		}
		return strLegalName;
	}
}
