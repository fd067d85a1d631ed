package com.qualara.modelviewer.common.accessibletable.accessibility;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleIcon;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * 
 * Override of DefaultListCellRenderer whose accessible context implements the
 * ClemAccessibleName interface.
 * 
 */
public class AccessibleDefaultListCellRenderer extends DefaultListCellRenderer {

    /**
     * An accessible context that provides a customized accessible name for
     * DefaultListCellRenderer, including the icon's description.
     * 
     */
    public class ClemAccessibleJLabel extends JLabel.AccessibleJLabel implements
            ClemAccessibleName {

        public ClemAccessibleJLabel() {
            super();
        }

        /**
         * getIcon, getText and getAccessibleContext here are the enclosing renderer's. Each icon
         * description ends with a space, so icon "Warning" and text "Cost" give "Warning  Cost".
         */
        public String getClemAccessibleName() {
            StringBuffer lname = new StringBuffer();

            if (getIcon() != null) {
                lname.append(getAccessibleIconDescription());
            }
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

            if (icons != null) {
                // Only the first icon gets a description from setIcon; later icons keep whatever
                // they had.
                firstAccessibleIcon = icons[0];
            }
            return firstAccessibleIcon;
        }
    }

    @Override
	public void setIcon(Icon icon) {
        /**
         * Sets the icon with an empty accessible description. Icons should be
         * set with setIcon(Icon, String) so they have an accessible
         * description. All descriptions should NOT start with the words
         * "icon of ...".
         */
    	setIcon(icon, "");

    	// Every non-null icon set through the one-argument form prints this reminder, including
    	// calls from superclass code.
    	if(icon != null) {
    		System.out.println("Use: setIcon(Icon icon, String accessibleDescription). Icons must have an accessible description.");
    	}
    }

    public void setIcon(Icon icon, String accessibleDescription) {
    	// The icon is set first so the accessible icon fetched below is the new one. A null
    	// description leaves the existing description unchanged.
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
     * Override method extented from DefaultListCellRenderer so we can add
     * accessibility.
     */
    @Override
	public AccessibleContext getAccessibleContext() {
    	// Installing the field before delegating makes the superclass return this subclass instead
    	// of creating its own AccessibleJLabel.
    	if (accessibleContext == null) {
    		accessibleContext = new ClemAccessibleJLabel();
    	}
    	return super.getAccessibleContext();
    }
}
