/*
 * Header renderer of the tick column: draws the check box in the header; a click on that header
 * toggles it and ticks or clears the column in every row.
 */
package code;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

public class HeaderRenderer2 implements TableCellRenderer {
	public static JCheckBox check = new JCheckBox();

	public HeaderRenderer2(JTableHeader header, int column) {
		check.setHorizontalAlignment(SwingConstants.CENTER);
		check.setBorderPainted(true);
		check.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		header.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				JTable table = header.getTable();
				if (table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint())) != column) {
					return;
				}
				check.setSelected(!check.isSelected());
				for (int row = 0; row < table.getRowCount(); row++) {
					table.getModel().setValueAt(check.isSelected(), row, column);
				}
				header.repaint();
			}
		});
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		return check;
	}
}
