package com.qualara.modelviewer.common.accessibletable.accessibility;

import com.qualara.modelviewer.common.accessibletable.util.MessageFormatter;
import com.qualara.modelviewer.common.accessibletable.util.ResourceUtil;

import java.util.ResourceBundle;

import javax.swing.KeyStroke;

/**
 * UILocale contains methods for getting internationalized objects.
 */
public class UILocale {
	
	/** message formatter, used in the <code>getFormattedMessage</code> methods */
	protected static MessageFormatter formatter = new MessageFormatter();

	/**
	 * Appended to a base resource name, e.g. "SayShortFocusCellInfo" becomes
	 * "SayShortFocusCellInfo_SHORTCUT".
	 */
	private static final String SHORTCUT = "_SHORTCUT";
	/**
	 * Loaded once when the class initialises and shared by every static method that has no bundle
	 * argument.
	 */
	static ResourceBundle lablesBundle = ResourceUtil.loadBundle("com.qualara.modelviewer.common.accessibletable.resources.LabelsBundle");


	// *** The following methods are for general resource bundle access
	// *** note that each type of resource access has a get method that uses
	// *** lablesBundle and other methods that take in the resource bundle 

	/**
	 * Returns the menu keyboard shortcut bound to the resource name
	 * 
	 * @param s -
	 *            base resource name
	 * @return
	 */
	public static KeyStroke getShortcut(String s) {
		return getShortcut(s, lablesBundle);
	}

	/**
	 * Returns the menu keyboard shortcut bound to the resource name
	 * 
	 * @param s -
	 *            base resource name
	 * @param rb
	 * @return
	 */
	public static KeyStroke getShortcut(String s, ResourceBundle rb) {
		// The bundle entry must be a KeyStroke, otherwise the cast throws ClassCastException.
		return (KeyStroke) ResourceUtil.getObject(s + SHORTCUT, rb);
	}

	/**
	 * convenience method to retrieve a label
	 * 
	 * @param key
	 * @return String
	 */
	public static String getLabel(String key) {
		return ResourceUtil.getString(key, lablesBundle);
	}

	/**
	 * Returns the formatted message bound to the resource name
	 * @param key resource key
	 * @param arguments array of objects to insert in the message
	 */
	public static String getMessage(String key, Object[] arguments) {
		return getFormattedMessage(key, arguments, lablesBundle);
	}

	/**
	 * Returns a formatted message bound to a resource name
	 * @param key resource key
	 * @param argument argument to be inserted in the message
	 */
	public static String getMessage(String key, Object argument) {
		// A single argument, even null, is wrapped in a one-element array, so formatting still
		// runs.
		return getFormattedMessage(key, new Object[] { argument }, lablesBundle);
	}

	/**
	 * Returns the message bound to a resource name
	 * 
	 * @param key resource key
	 */
	public static String getMessage(String key) {
		// Passes an empty array rather than null, so the message still goes through the formatter.
		return getMessage(key, new Object[0]);
	}

	/**
	 * Returns a formatted message
	 * @param key resource key
	 * @param argument argument to be inserted in the message
	 * @param resourceBundle bundle
	 */
	public static String getFormattedMessage(String key, Object argument, ResourceBundle resourceBundle) {
		return getFormattedMessage(key, new Object[] { argument }, resourceBundle);
	}

	/**
	 * Returns a formatted message
	 * @param key resource key
	 * @param arguments array of arguments to be inserted in the message
	 * @param resourceBundle bundle
	 */
	public static String getFormattedMessage(String key, Object[] arguments, ResourceBundle resourceBundle) {
		String message = (String) ResourceUtil.getObject(key, resourceBundle);
		// A missing message returns the key itself, so an absent resource shows its key instead of
		// failing.
		if (message == null) {
			return key;
		}
		
		// A null argument array skips formatting and returns the raw pattern.
		if (arguments != null) {
			message = formatter.formatMessage(message, arguments);
		}
		
		return message;
	}
}
