/*
 * Table that installs an AccessibleDefaultTableCellRenderer for Object cells and a
 * TableAccessibilityHelper for speech. Every constructor ends in init, which runs initModel,
 * initGeneral and initAccessibilityHelper in that order, so the label is stored before the helper
 * that takes it is built. Row header speech manager calls are forwarded to the helper once it
 * exists.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeListener;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class AccessibleTable extends JTable {

	protected TableAccessibilityHelper tableAccessibilityHelper;
	protected String label = ""; // label for the table
	/**
	 * Set by the first edit that starts, so the focus listener search in editCellAt runs only once
	 * per table.
	 */
	private boolean didIt = false; // only for once-per-table bug workaround

	private String badGuy = "javax.swing.JTable$CellEditorRemover"; // the
																	// culprit

	public AccessibleTable() {
		super();
		init(null, "");
	}

	public AccessibleTable(TableModel models) {
		super(models);
		init(models, "");
	}

	public AccessibleTable(String label)
	{
		super();
		init(null, label);
	}

	public AccessibleTable(TableModel model, String label) {
		super(model);
		init(model, label);
	}

	/**
	 * JTable's constructors call setModel too, so initModel can run twice for one table: once
	 * inside super and once from init.
	 */
	public void setModel(TableModel model) {
		super.setModel(model);
		initModel(model);
	}

	protected void init(TableModel model, String label) {
		initModel(model);
		initGeneral(label);
		initAccessibilityHelper();
	}

	protected void initGeneral(String label) {
		this.label = label;
		setDefaultRenderer(Object.class, new AccessibleDefaultTableCellRenderer());
		setSurrendersFocusOnKeystroke(true);

	}

	protected void initModel(TableModel model) {
	}

	/**
	 * Does nothing once a helper exists, so later calls keep the first label.
	 */
	public void initAccessibilityHelper() {
		if (tableAccessibilityHelper == null) {
			if (getModel() != null) {
				// install helper speech manager
				tableAccessibilityHelper = new TableAccessibilityHelper(this,
						label);
				tableAccessibilityHelper
						.setDefaultSayWhat(TableAccessibilityHelper.SAY_FOCUS_CELL);
			}
		}
	}

	public void setRowHeaderSpeechManager(
			RowHeaderSpeechManager rowHeaderSpeechManager) {
		if (tableAccessibilityHelper != null) {
			tableAccessibilityHelper.setRowHeaderSpeechManager(rowHeaderSpeechManager);
		}
	}

	public RowHeaderSpeechManager getRowHeaderSpeechManager() {
		RowHeaderSpeechManager retr = null;

		if (tableAccessibilityHelper != null) {
			retr = tableAccessibilityHelper.getRowHeaderSpeechManager();
		}
		return retr;
	}

	/**
	 * After the first edit that starts, removes the single focusOwner listener of the keyboard
	 * focus manager whose class name equals badGuy; later edits skip the search.
	 */
	public boolean editCellAt(int row, int column, EventObject e) {
		if (!super.editCellAt(row, column, e)) {
			return false;
		}
		if (didIt) {
			return true;
		}
		didIt = true;
		KeyboardFocusManager kfm = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		PropertyChangeListener list[] = kfm
				.getPropertyChangeListeners("focusOwner");
		for (int i = 0; i < list.length; ++i) {
			if (list[i].getClass().getName().equals(badGuy)) {
				kfm.removePropertyChangeListener("focusOwner", list[i]);
				break;
			}
		}
		return true;
	}
}
