package com.qualara.modelviewer.common.accessibletable.accessibility;

import java.awt.Component;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Table cell renderer whose accessible context reports an empty name and description; the spoken
 * text comes from getClemAccessibleName instead.
 */
public class AccessibleDefaultTableCellRenderer extends
        DefaultTableCellRenderer {
    /**
     * Only stored and returned here.
     */
    String trailingDescription = "";

    public String getTrailingDescription() {
        return trailingDescription;
    }

    public void setTrailingDescription(String trailingDescription) {
        this.trailingDescription = trailingDescription;
    }

    /**
     * Lets the superclass set up the text and icon of the renderer and returns
     * the renderer itself.
     */
    @Override
	public synchronized Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row,
            int column) {
        // Returns this single instance for every cell, so a caller must read its text and icon
        // before the next cell is rendered.
        super.getTableCellRendererComponent(table,
                value, isSelected, hasFocus, row, column);

        return this;
    }

    /**
     * Override the method that sets the icon for JLable so we can set the
     * accessible description fore the icon.
     * 
     * All descriptions should NOT start with the words "icon of ...".
     */
    @Override
	public void setIcon(Icon icon) {
        setIcon(icon, "");
    }

    public void setIcon(Icon icon, String accessibleDescription) {
        super.setIcon(icon);

        // If the first icon for the accessible label is not null, then set it's
        // description
        ClemAccessibleJLabel accessibleJLabel = (ClemAccessibleJLabel) getAccessibleContext();
        AccessibleIcon ai = accessibleJLabel.getFirstAccessibleIcon();

        if (ai != null && accessibleDescription != null) {
        	ai.setAccessibleIconDescription(accessibleDescription);
        }
    }

    /**
     * Override method extented from DefaultTableCellRenderer so we can add
     * accessibility.
     */
    @Override
	public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            // Installing the field before delegating makes the superclass return this subclass
            // instead of its own AccessibleJLabel.
            accessibleContext = new ClemAccessibleJLabel();
        }
        return super.getAccessibleContext();
    }

    /**
     * An accessible context that provides a customized accessible name for
     * DefaultTableCellRenderer, including the icon's description.
     * 
     */
    public class ClemAccessibleJLabel extends JLabel.AccessibleJLabel implements
            ClemAccessibleName {

        public ClemAccessibleJLabel() {
            super();
        }

        /**
         * Always empty, so a reader that queries the standard name gets nothing;
         * getClemAccessibleName is the source of the spoken text.
         */
        @Override
		public String getAccessibleName() {
            return "";
        }

        @Override
		public String getAccessibleDescription() {
            return "";
        }

        public String getClemAccessibleName() {
            StringBuffer lname = new StringBuffer();

            if (getIcon() != null) {
                lname.append(getAccessibleIconDescription());
            }

            // This resolves to the overridden getAccessibleName above, which returns "", so the
            // label text from getText is always used. For example, icon "Up" and text "12" give
            // "Up  12".
            String text = getAccessibleContext().getAccessibleName();

            if ((text != null) && (text.length() > 0)) {
                lname.append(" " + text);
            } else {
                if (getText() != null) {
                    lname.append(" " + getText());
                }
            }

            return lname.toString();
        }

        public String getAccessibleIconDescription() {
            StringBuffer description = new StringBuffer();

            // May be null, for example when the label has no icon with an accessible context.
            AccessibleIcon[] icons = super.getAccessibleIcon();

            if (icons != null) {
                for (int i = 0; i < icons.length; i++) {
                    AccessibleIcon icon = icons[i];
                    if (icon != null) {
                        description.append(icon.getAccessibleIconDescription()
                                + " ");
                    }
                }
            }

            return description.toString();
        }

        public AccessibleIcon getFirstAccessibleIcon() {
            AccessibleIcon firstAccessibleIcon = null;

            AccessibleIcon[] icons = super.getAccessibleIcon();

            // Only the first icon gets a description from setIcon.
            if (icons != null) {
                firstAccessibleIcon = icons[0];
            }

            return firstAccessibleIcon;
        }
    }
}
