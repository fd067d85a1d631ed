package com.qualara.modelviewer.common.accessibletable.util;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Static helpers only. Callers are expected to be on the Swing event thread, since every method
 * touches live components.
 */
public final class ControlUtil
{
/**
 * The character used as the reference width when sizing components.
 */

public static char WIDE_CHAR = '_';

/*
* Ctor is private - only statics.
*/

private ControlUtil()
{
}

/**
 * This method makes JLists behave more like JTables. Right-clicking on an
 * unselected list item selects it.
 */

public static void mousePressed(JList list, MouseEvent e)
{
	if (SwingUtilities.isRightMouseButton(e))
	{
		// locationToIndex gives the nearest item, so a right-click below the last row selects the
		// last row.
		int index = list.locationToIndex(e.getPoint());
		if (!list.isSelectedIndex(index))
			list.setSelectedIndex(index);
	}
}

/**
 * This method makes JTrees behave more like JTables. Right-clicking on an
 * unselected path item selects it.
 */

public static void mousePressed(JTree tree, MouseEvent e)
{
	if (SwingUtilities.isRightMouseButton(e))
	{
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		// getPathForLocation is null over blank space, so such clicks leave the selection alone.
		if (path != null && !tree.isPathSelected(path))
			tree.setSelectionPath(path);
	}
}

/**
 * Return a collection of the objects selected in a JList.
 */

public static Collection getSelectedObjects(JList list)
{
	// Returns null rather than an empty collection when nothing is selected.
	if (list.isSelectionEmpty())
		return null;

	// The values are collected from the last index down to the first.

	ListModel model = list.getModel();
	Vector rv = new Vector();
	// Walks backwards, so the result lists the highest index first.
	for (int j = model.getSize() - 1; j >= 0; --j)
		if (list.isSelectedIndex(j))
			rv.addElement(model.getElementAt(j));

	return rv;
}

/**
 * Set preferred column widths for a table's columns. Returns the total width
 * of all the columns, in number of wide characters.
 *
 * @param model
 *					the table column model to use.
 *
 * @param widths
 *					an array of the widths each table column should take up,
 *					in number of wide characters.
 *
 * @param widepixel
 *					how many pixels wide each wide character is
 */
private static int setPreferredWidths
	(TableColumnModel model,
	 int[] widths,
	 int widepixel)
{
	// widths drives the loop, so the model needs at least widths.length columns or getColumn
	// throws. The return value is in characters, e.g. widths {10,5} returns 15.
	int cols = 0;
	for (int j = 0; j < widths.length; ++j)
	{
		TableColumn col = model.getColumn(j);
		cols += widths[j];
		// With a wide character of 7 px, a width of 10 becomes a 70 px preferred width.
		col.setPreferredWidth(widepixel * widths[j]);
	}
	return cols;
}

/**
 * Set minimum column widths for a table's columns. Returns the total width in
 * pixels of all the columns
 *
 * @param model
 *					the table column model to use.
 *
 * @param minwidth
 *					the minimum width for each table column
 *
 * @param widepixel
 *					how many pixels wide each "averagely wide" character is
 */
private static int setMinColumnWidth
	(TableColumnModel model, int minwidth, int widepixel)
{
	// Applies to every column, not just those given widths. Returns pixels, e.g. 3 columns,
	// minwidth 4 and 7 px give 84.
	int cols = model.getColumnCount();
	int minpixel = minwidth*widepixel;
	for (int j = 0; j < cols; ++j)
	{
		TableColumn col = model.getColumn(j);
		col.setMinWidth(minpixel);
	}
	return cols*minpixel;
}

/**
 * Set a minimum width on a component, in "averagely wide" characters
 *
 * @param comp
 *					the component.
 *
 * @param charlen
 *					the length in characters, measured with WIDE_CHAR in
 *					the component's current font.
 */

public static int setMinimumWidth(JComponent comp, int charlen)
{
	Font f = comp.getFont();
	FontMetrics fm = comp.getFontMetrics(f);

	// Only the width changes; the existing minimum height is kept. For example, 20 characters at 7
	// px gives 140.
	int w = charlen*(fm.charWidth(WIDE_CHAR));
	Dimension dim = comp.getMinimumSize();
	dim.width = w;
	comp.setMinimumSize(dim);
	return w;
}

/**
 * Set the preferred size of a component
 *
 * @param comp
 *					the component.
 *
 * @param charlen
 *					preferred length in characters, measured with WIDE_CHAR
 *					in the component's current font.
 *
 * @param lines
 *					number of lines of that preferred length.
 */

public static void setPreferredSize(JComponent comp, int charlen, int lines)
{
	Font f = comp.getFont();
	FontMetrics fm = comp.getFontMetrics(f);
	Dimension pref = new Dimension();
	pref.width = charlen*(fm.charWidth(WIDE_CHAR));
	// Height uses the font's line height, not a table row height.
	pref.height = lines*fm.getHeight();
	comp.setPreferredSize(pref);
}

/**
 * Set the column widths for a JTable, and also set a minimum width for the
 * columns.
 *
 * @param table
 *					the table
 *
 * @param widths
 *					the (preferred) number of "average chars wide" for each
 *					column.
 *
 * @param minwidth
 *					the minimum character width of each column, or 0.
 */

public static void setTableColumnWidths
	(JTable table, int[] widths, int minwidth)
{
	TableColumnModel model = table.getColumnModel();
	FontMetrics fm = table.getFontMetrics(table.getFont());

	int widepixel = fm.charWidth(WIDE_CHAR);
	setPreferredWidths(model, widths, widepixel);
	// The minimum is applied after the preferred width, and TableColumn raises a preferred width
	// that falls below the new minimum. So minwidth wins over a smaller entry in widths.
	setMinColumnWidth(model, minwidth, widepixel);
}

/**
 * Completely set a JTable's size, including column widths and minimum column
 * widths, and viewport size.
 *
 * @param table
 *					the table
 *
 * @param widths
 *					the (preferred) number of "average chars wide" for each
 *					column.
 *
 * @param minwidth
 *					the minimum character width of each column, or 0.
 *
 * @param lines
 *					number of lines in the viewport.
 */

public static void setTableDimensions
	(JTable table, int[] widths, int minwidth, int lines)
{
	TableColumnModel model = table.getColumnModel();
	FontMetrics fm = table.getFontMetrics(table.getFont());
	int pixelheight = table.getRowHeight();

	int widepixel2 = fm.charWidth(WIDE_CHAR);
	int cols = setPreferredWidths(model, widths, widepixel2);
	setMinColumnWidth(model, minwidth, widepixel2);

	// The width is the summed character widths plus one pixel, and minimum widths are not
	// included. For example, widths {10,5} at 7 px with 10 lines of 16 px gives 106 x 160.
	Dimension viewdim = new Dimension
		(cols*widepixel2 + 1, lines*pixelheight);
	table.setPreferredScrollableViewportSize(viewdim);
}

/**
 * Set the viewport size of a JTable by specifing its width in characters and
 * height in lines.
 *
 * @param table
 *					the table
 *
 * @param charlen
 *					the width of the viewport in characters, measured with
 *					WIDE_CHAR.
 *
 * @param lines
 *					number of lines in the viewport.
 */
public static void setTableDimensions
	(JTable table, int charlen, int lines)
{
	FontMetrics fm = table.getFontMetrics(table.getFont());
	int widepixel = fm.charWidth(WIDE_CHAR);
	int pixelheight = table.getRowHeight();
	// Uses the same one-pixel allowance as the column-based overload.
	table.setPreferredScrollableViewportSize
		(new Dimension
			(charlen*widepixel + 1,
	 		 lines*pixelheight));
}

/**
 * Set the viewport size of a JTable from the preferred widths of its first
 * columns (up to 8) and its row count (up to 20 lines).
 *
 * @param table
 *					the table to change
 */

public static void setTableDimensions(JTable table)
{
	int pixelheight = table.getRowHeight();
	int pixelwidth = 0;

	int cols = table.getColumnCount();
	// Only the first 8 columns count, and their current preferred widths are used as-is.
	for (int j = 0; j < cols && j < 8; ++j)
	{
		TableColumn col = table.getColumnModel().getColumn(j);
		pixelwidth += col.getPreferredWidth();
	}

	int rows = table.getRowCount();
	// Height is capped at 20 rows. An empty table gets a zero-height viewport.
	if (rows > 20)
		rows = 20;

	table.setPreferredScrollableViewportSize
		(new Dimension(pixelwidth, rows*pixelheight));
}

public static void cancelTableEditing(JTable table)
{
	// getEditingRow is -1 when no cell is being edited. Cancel discards the edited value, while
	// stop asks the editor to commit it.
	if (table.getEditingRow() >= 0)
		table.getCellEditor
			(table.getEditingRow(), table.getEditingColumn()).cancelCellEditing();
}

public static void stopTableEditing(JTable table)
{
	if (table.getEditingRow() >= 0)
		table.getCellEditor
			(table.getEditingRow(), table.getEditingColumn()).stopCellEditing();
}

/**
 * Creates a new string table cell editor.
 *
 * @return the cell editor.
 */
public static TableCellEditor createTableStringEditor()
{
	// Defaults to editing on a single click.
	return createTableStringEditor(1);
}

/**
 * Creates a new string table cell editor.
 *
 * @param clickToEdit
 *					number of clicks on the cell to edit it.
 *
 * @return the cell editor.
 */
public static TableCellEditor createTableStringEditor(int clickToEdit)
{
	JTextField tf = new JTextField();
	return createTableCellEditor(clickToEdit, tf);
}

/**
 * Handy little method to wrap up a JTextField with some default properties.
 *
 * @param tf
 *					the text field to wrap.
 *
 * @return a JTextField wrapped in a TableCellEditor.
 *
 * @see #createTableCellEditor(int,JTextField)
 */

public static TableCellEditor createTableCellEditor(JTextField tf)
{
	return createTableCellEditor(1, tf);
}

/**
 * Handy little method to wrap up a JTextField with some default properties.
 *
 * @param clickToEdit
 *					number of clicks on the cell to edit it.
 *
 * @param tf
 *					the text field to wrap.
 *
 * @return a JTextField wrapped in a TableCellEditor.
 *
 * @see #createTableStringEditor
 */

public static TableCellEditor createTableCellEditor
	(int clickToEdit, JTextField tf)
{
	// Changes the caller's text field itself: its font becomes bold and it paints its own
	// background.
	tf.setFont(tf.getFont().deriveFont(Font.BOLD));
	tf.setOpaque(true);
	DefaultCellEditor editor = new DefaultCellEditor(tf);
	editor.setClickCountToStart(clickToEdit);
	return editor;
}

/**
 * Creates a new table cell editor for a boolean data type.
 *
 * @return the cell  editor.
 */
public static TableCellEditor createTableBooleanEditor()
{
	// A boolean type is normally displayed and edited as a JCheckBox.
	// So we'll use a JCheckBox in a cell editor.

	JCheckBox cb = new JCheckBox();
	// Opaque so that the cell background is painted behind the check box.
	cb.setOpaque(true);
	return new DefaultCellEditor(cb);
}

/**
 * Create a usable radiobutton (putting this on one line means that changes in
 * one place don't have to be made elsewhere too).
 */

public static JRadioButton createRadio(boolean allowkeyboardfocus)
{
	JRadioButton rv = new JRadioButton();
	// When allowkeyboardfocus is false, the button is skipped by keyboard focus traversal but
	// still reacts to the mouse.
	rv.setFocusable(allowkeyboardfocus);
	return rv;
}

/**
 * Create a compact-styled JButton with small margins.
 *
 * @param allowkeyboardfocus
 *					true if you want keyboard focus.
 * @return the button.
 */

public static JButton createCompactButton(boolean allowkeyboardfocus)
{
	JButton rv = new JButton();
	rv.setFocusable(allowkeyboardfocus);
	// One-pixel margins on each side keep the button compact.
	rv.setMargin(new Insets(1, 1, 1, 1));
	return rv;
}

/**
 * Change a control's font name. The style and size are kept from the
 * control's current font.
 *
 * @param c
 *					the control.
 *
 * @param newname
 *					the new name.
 */

public static void changeControlFontName(Component c, String newname)
{
	// -1 and null mean "keep the current value" in changeControlFontInfo.
	changeControlFontInfo(c, newname, -1, -1);
}

/**
 * Change a control's font style only. Style is one of Font.PLAIN, ITALIC,
 * BOLD, etc. The font size and name are kept.
 *
 * @param c
 *					the control.
 *
 * @param mask
 *					the new style.
 */

public static void changeControlFontStyle(Component c, int mask)
{
	changeControlFontInfo(c, null, mask, -1);
}

/**
 * Change a control's font size. The font style and name are kept.
 *
 * @param c
 *					the control.
 *
 * @param newsize
 *					the new size, in points.
 */

public static void changeControlFontSize(Component c, int newsize)
{
	changeControlFontInfo(c, null, -1, newsize);
}

/**
 * Change a control's font details.
 *
 * @param c
 *					the control.
 *
 * @param name
 *					the font name, or null for the existing font's name.
 *
 * @param mask
 *					the font style's bitmask, or -1 for the existing font's
 *					style.
 *
 * @param size
 *					the font size in points, or -1 for the existing font 's
 *					size.
 */

public static void changeControlFontInfo
	(Component c, String name, int mask, int size)
{
	// A null component or font makes this a silent no-op.
	if (c == null)
		return;

	Font f = c.getFont();
	if (f == null)
		return;

	if (name == null)
		name = f.getName();

	// Only -1 means "keep". Font.PLAIN is 0, so passing 0 really sets plain.
	if (mask == -1)
		mask = f.getStyle();

	if (size == -1)
		size = f.getSize();

	f = new Font(name, mask, size);
	if (f != null)
		c.setFont(f);
}

private static void fullyExpandPath(TreePath path, JTree tree)
{
	// Expands the parent before its children, depth first. Model nodes must implement TreeNode, or
	// the cast throws.
	if (path != null)
	{
		tree.expandPath(path);
		TreeNode node = (TreeNode)path.getLastPathComponent();
		if (node != null)
		{
			int count = node.getChildCount();
			for (int j = 0; j < count; ++j)
				fullyExpandPath
					(path.pathByAddingChild
						(node.getChildAt(j)), tree);
		}
	}
}

private static void fullyCollapsePath(TreePath path, JTree tree)
{
	// With the root hidden, the root path itself is never collapsed, since that would hide every
	// row.
	if (path != null &&
	    (tree.isRootVisible() || path.getParentPath() != null))
	{
		TreeNode node = (TreeNode)path.getLastPathComponent();
		if (node != null)
		{
			int count = node.getChildCount();
			for (int j = 0; j < count; ++j)
				fullyCollapsePath
					(path.pathByAddingChild
						(node.getChildAt(j)), tree);
		}
		// Descendants are collapsed before this path, so re-expanding it later shows only its
		// direct children.
		tree.collapsePath(path);
	}
}

/**
 * Fully expand the selected node in a tree. Recursively expands the
 * selected node and all its descendents.
 */

public static void fullyExpandSelected(JTree tree)
{
	// Only the lead selection path is used when several are selected.
	TreePath path = tree.getSelectionPath();
	if (path != null)
		fullyExpandPath(path, tree);
}

/**
 * Fully collapse the selected node in a tree. Recursively collapses the
 * selected node and all its descendents.
 */

public static void fullyCollapseSelected(JTree tree)
{
	TreePath path = tree.getSelectionPath();
	if (path != null)
		fullyCollapsePath(path, tree);
}

// builds the array of nodes from the root down to the given node

private static TreeNode[] pathToRoot
	(JTree tree, TreeNode node, int depth)
{
	// The recursion runs one step past the root, so depth then equals the number of nodes. For the
	// chain root > A > B, starting at B gives an array of 3, with root at 0, A at 1 and B at 2.
	if (node == null)
		return new TreeNode[depth];

	TreeNode[] pp = pathToRoot(tree, node.getParent(), depth + 1);
	pp[pp.length - depth - 1] = node;
	return pp;
}

// expands any leaves in the tree from the given level
// down to the given maximum level.

private static void expandChildrenTo
	(TreeNode node, int level, int maxlevel, JTree tree)
{
	TreePath path = null;

	int childcount = node.getChildCount();
	// One level above the limit, the node is expanded so that its children become visible but stay
	// collapsed.
	boolean dolevel = maxlevel - level == 1;
	if (level >= maxlevel)
	{
		TreePath rpath = new TreePath(pathToRoot(tree, node, 0));
		tree.collapsePath(rpath);
	}
	else
	{
		if (dolevel)
		{
			path = new TreePath(pathToRoot(tree, node, 0));
			tree.expandPath(path);
		}

		for (int j = 0; j < childcount; ++j)
		{
			TreeNode child = node.getChildAt(j);
			// A leaf child is visible only if its parent is expanded. The path is built at most
			// once per node.
			if (child.getChildCount() == 0)
			{
				if (path == null)
				{
					path = new TreePath(pathToRoot(tree, node, 0));
					tree.expandPath(path);
				}
			}
			else
				expandChildrenTo(child, level + 1, maxlevel, tree);
		}
	}
}

/**
 * Expand a tree to the specified level.
 *
 * @param tree
 *					the tree.
 *
 * @param level
 *					the level to expand to.
 */

public static void expandToLevel(JTree tree, int level)
{
	TreeModel model = tree.getModel();
	// A visible root counts as a level of its own, so one level is taken off. For example, level 2
	// expands the root and then one level beneath it.
	if (tree.isRootVisible())
	{
		tree.expandPath(new TreePath(model.getRoot()));
		expandChildrenTo((TreeNode)model.getRoot(), 0, level - 1, tree);
	}
	else
		expandChildrenTo((TreeNode)model.getRoot(), 0, level, tree);
}

/**
 * Fully expand all nodes in a tree. Recursively expands all tree nodes.
 */

public static void fullyExpandAll(JTree tree)
{
	TreeNode root = (TreeNode)tree.getModel().getRoot();
	TreePath path = new TreePath(root);
	if (tree.isRootVisible())
		fullyExpandPath(path, tree);
	else
	{
		// With the root hidden, each top-level child is expanded on its own path.
		int count = root.getChildCount();
		for (int j = 0; j < count; ++j)
			fullyExpandPath
				(path.pathByAddingChild
					(root.getChildAt(j)), tree);
	}
}

/**
 * Fully collapse all nodes in a tree. Recursively collapses all tree nodes.
 */


public static void fullyCollapseAll(JTree tree)
{
	TreeNode root = (TreeNode)tree.getModel().getRoot();
	TreePath path = new TreePath(root);
	if (tree.isRootVisible())
		fullyCollapsePath(path, tree);
	else
	{
		int count = root.getChildCount();
		for (int j = 0; j < count; ++j)
			fullyCollapsePath
				(path.pathByAddingChild
					(root.getChildAt(j)), tree);
	}
}

/**
 * Get the dialog parent of a component - good for using as a JOptionPane
 * parent.
 *
 * @param c
 *					the component to seek this from.
 *
 * @return either null, or the window ancestor if it is a dialog.
 */

public static Dialog getParentDialog(Component c)
{
	Window ancestor = SwingUtilities.getWindowAncestor(c);
	Dialog dialog = null;
	// Returns null when the window ancestor is a Frame or when there is none.
	if (ancestor != null && ancestor instanceof Dialog)
		dialog = (Dialog) ancestor;
	return dialog;
}

/**
 * Registers an action in a component, for use as a key-accelerator. When the
 * specified key is pressed, the action will be performed on the given
 * component.
 *
 * @param component
 *					the component.
 * @param mapKey
 *					key under which the action is stored; also set as the
 *					action's name.
 * @param action
 *					the action to perform.
 * @param key
 *					the accelerator key.
 *
 */

public static void registerKeyboardAction
	(JComponent component,
 	 String mapKey,
	 Action action,
	 KeyStroke key)
{
	ActionMap actionMap = component.getActionMap();
	actionMap.put(mapKey, action);
	// Overwrites the action's NAME, which buttons bound to the same action display as their text.
	action.putValue(Action.NAME, mapKey);
	// getInputMap() is the WHEN_FOCUSED map, so the key works only while the component has focus.
	// Any earlier binding for that key is replaced.
	component.getInputMap().put(key, mapKey);
}

/**
 * Registers an action in a component, for use as a key-accelerator.
 * When any of the specified keys is pressed, the action will be performed
 * on the given component.
 */

public static void registerKeyboardAction
	(JComponent component,
 	 String mapKey,
	 Action action,
	 KeyStroke[] keys)
{
	ActionMap actionMap = component.getActionMap();
	actionMap.put(mapKey, action);
	action.putValue(Action.NAME, mapKey);

	// All the given keystrokes share the one map key and action.
	for (int k = 0; k < keys.length; ++k)
		component.getInputMap().put(keys[k], mapKey);
}

}
