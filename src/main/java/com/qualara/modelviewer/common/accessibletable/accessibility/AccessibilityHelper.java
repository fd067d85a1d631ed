package com.qualara.modelviewer.common.accessibletable.accessibility;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Provides generic support for modifying the accessible text associated with
 * a component and for forcing a screen reader to read it.
 **/
public class AccessibilityHelper {
    /**
     * All three codes are negative. getTextForSayWhatType treats every value except SAY_USER_TEXT,
     * including SAY_NOTHING, as the default text.
     */
    static final int SAY_NOTHING = -3;
    static final int SAY_DEFAULT = -2;
    static final int SAY_USER_TEXT = -1;

    protected String accessibleText = "";
    protected int sayWhat;

    public void resetToSayDefault() {
        sayWhat = SAY_DEFAULT;
    }

    /**
     * Returns the pending text once and then clears it, so a second call returns null until new
     * text is set. Empty text also gives null, not "".
     */
    public String getAccessibleDescription() {

        String accessibleDescriptionString = null;

        if (accessibleText.length() > 0) {
            accessibleDescriptionString = accessibleText;
        }

        // the text has been consumed, clear it
        accessibleText = "";

        return accessibleDescriptionString;
    }

    public void forceReading(String accessibleText, JComponent component) {
        forceReading(accessibleText, component, (Vector) null);
    }

    public void forceReading(String accessibleText, JComponent component,
            String dontFire) {
        forceReading(accessibleText, component, createArray(dontFire));
    }

    /**
     * Sets the given text as the component's accessible name and sends a
     * FOCUS_GAINED event to the component's focus listeners, so that a screen
     * reader reads it.
     */
    public void forceReading(String accessibleText, JComponent component,
            Vector dontFire) {
        // The text is stored before forceSpeech fires, so a listener that calls
        // getAccessibleDescription from focusGained sees it.
        sayWhat = SAY_USER_TEXT;
        this.accessibleText = accessibleText;
        setAccessibleText(component, this.accessibleText);
        forceSpeech(component, dontFire);
    }

    /**
     * Sets up the accessible text for the given sayWhat type and sends a
     * FOCUS_GAINED event to the component's focus listeners, so that a screen
     * reader reads it.
     * 
     * @param sayWhat
     *            the type of text to create, see getTextForSayWhatType(...)
     * @param simple
     *            true if in simple mode else complex mode
     * @param component
     *            Component to fire the event.
     */
    protected void forceReading(int sayWhat, boolean simple,
            JComponent component) {
        forceReading(sayWhat, component, simple, (Vector) null);
    }

    public void forceReading(int sayWhat, JComponent component, boolean simple,
            String dontFire) {
        forceReading(sayWhat, component, simple, createArray(dontFire));
    }

    protected void forceReading(int sayWhat, JComponent component,
            boolean simple, Vector dontFire) {
        // Must be assigned before getTextForSayWhatType, which switches on this field and not on
        // its sayWhat parameter.
        this.sayWhat = sayWhat;
        this.accessibleText = getTextForSayWhatType(sayWhat, simple);
        setAccessibleText(component, this.accessibleText);
        forceSpeech(component, dontFire);
    }

    /**
     * Static form: sets the name and notifies every focus listener, leaving each helper's pending
     * text and sayWhat untouched.
     */
    public static void forceComponentSpeach(String accessibleDescription,
            JComponent component) {
        setAccessibleText(component, accessibleDescription);
        forceSpeech(component, null);
    }

    /**
     * Sends a synthetic FOCUS_GAINED event to the focus listeners of the
     * component, skipping the listeners whose class names are in dontFire.
     */
    protected static void forceSpeech(Component component, Vector dontFire) {
        // Listeners are called directly with a new FOCUS_GAINED event each, and nothing is posted
        // to the event queue, so the real focus owner does not change.
        FocusListener[] list = component
                .getListeners(FocusListener.class);

        for (int i = 0; i < list.length; i++) {
            if (notifyListener(list[i], dontFire)) {
                FocusEvent gainFocusEvent = new FocusEvent(component,
                        FocusEvent.FOCUS_GAINED);

                list[i].focusGained(gainFocusEvent);
            }
        }
    }

    /**
     * @param dontFire
     *            class names of listeners that should not be notified, or null
     * @return true if the listener class is not on list
     */
    protected static boolean notifyListener(Object theListener, Vector dontFire) {
        // Matching uses the exact runtime class name, so nested classes need their binary form,
        // e.g. "javax.swing.JTable$CellEditorRemover". A null list notifies every listener.
        boolean bOK = true;
        if (dontFire != null) {
            for (int i = 0; i < dontFire.size(); i++) {
                String chk = (String) dontFire.elementAt(i);
                if ((theListener.getClass().getName().equals(chk))) {
                    return !bOK; // return false;
                }
            }
        } else {
            bOK = true;
        }

        return bOK;
    }

    /**
     * Override point to allow sub classes to map the sayWhat desired to the
     * actual string to be spoken. Allows developer to customize an accessible
     * description for component, customized to the specific sayWhat
     * representation.
     * 
     * @param sayWhat
     *            - the type of accessible String to create.
     * @param simple
     *            true if in simple mode else complex mode
     * 
     */
    public String getTextForSayWhatType(int sayWhat, boolean simple) {
        StringBuffer accessibleDescription = new StringBuffer("");

        switch (this.sayWhat) {
        case SAY_USER_TEXT: {
            accessibleDescription.append(accessibleText);
            break;
        }
        default: {
            accessibleDescription.append(getDefaultAccessibleDescription(simple));
            break;
        }
        }
        return accessibleDescription.toString();
    }

    /**
     * The base text is empty; subclasses override this to supply the default reading.
     */
    public String getDefaultAccessibleDescription(boolean simple) {
        String defaultDescription = "";

        return defaultDescription;
    }

    /**
     * Sets the accessible name of the component to the given text, or to an
     * empty string if the text is null.
     */
    public static void setAccessibleText(Component component, Object text) {
        // A component with no accessible context is skipped. The text goes through toString, so a
        // StringBuffer is accepted.
        AccessibleContext accessibleContext = component.getAccessibleContext();

        if (accessibleContext != null) {
            accessibleContext.setAccessibleName((text == null) ? "" : text
                    .toString());
        }
    }

    public static void addGroupLabel(Component component, JLabel groupLabel) {
        addGroupLabel(component, groupLabel.getText());
    }

    public static void addGroupLabel(Component component, String groupLabel) {
        StringBuffer ttext = new StringBuffer();

        // A null or non-Accessible component contributes empty text.
        String text = (component != null) && (component instanceof Accessible) ? ((Accessible) component)
                .getAccessibleContext().getAccessibleName()
                : "";

        text = (text == null) ? "" : text;
        // The label is prepended only when it differs from the current name, ignoring case, and a
        // space always follows. For example, "Fields" with name "Age" gives "Fields Age", but
        // "age" with name "Age" gives " Age".
        if (groupLabel != null) {
            if ((text == null)
                    || !(groupLabel.equalsIgnoreCase(text))) {
                ttext.append(groupLabel);
            }
        }
        ttext.append(" " + text);
        setAccessibleText(component, ttext);
    }

    /**
     * Creates a list whose accessible name is prefixed with the given header
     * text.
     */
    public static JList createAccessibleList(String headerText) {
        JList newList = new JList();

        addGroupLabel(newList, headerText);

        return newList;
    }

    public static JCheckBox createAccessibleCheckbox(String text,
            boolean isSelected) {
        return new JCheckBox(text, isSelected);
    }

    public static JCheckBox createAccessibleCheckbox(String text,
            boolean isSelected, String headerText) {
        JCheckBox checkBox = createAccessibleCheckbox(text, isSelected);
        addGroupLabel(checkBox, headerText);

        return checkBox;
    }

    /**
     * Wraps a single class name in a one-element list for notifyListener.
     */
    private Vector createArray(String className) {
        Vector dontFire = new Vector();
        dontFire.add(className);
        return dontFire;
    }
}
