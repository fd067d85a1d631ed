package com.qualara.modelviewer.common.accessibletable.util;

import java.text.Collator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Provides Locale specific resources
 */
public class LocaleData
{
	/**
	 * A single formatter is shared by every instance and thread, so formatting is serialized on
	 * its lock.
	 */
	protected static MessageFormatter formatter = new MessageFormatter();

	public static String getFormattedMessage
		(String key, Object[] arguments, ResourceBundle resources)
	{
		String message = (String)ResourceUtil.getObject (key, resources);
		// A missing key, or a missing bundle, returns the key text itself rather than null.
		if (message == null)
			return key;

		// With null arguments the raw pattern is returned, so quotes and braces stay unprocessed.
		if (arguments != null)
		    message = formatter.formatMessage (message, arguments);
		return message;
	}

	// handy if there's a single message replacement argument.

	public static String getFormattedMessage
		(String key, Object argument, ResourceBundle resources)
	{
		// A null argument still becomes a one-element array and is formatted as "null".
		return getFormattedMessage (key, new Object[]{argument}, resources);
	}

	public static String formatMessage (String message, Object[] arguments)
	{
		if (arguments != null)
			message = formatter.formatMessage (message, arguments);
		return message;
	}

	public static String formatMessage (String message, Object argument)
	{
		// Unlike the array overload, this always formats, even for a null argument.
		return formatter.formatMessage (message, new Object[]{argument});
	}

	/**
	 * Get a message - subclasses may override this for finer-grain and
	 * additional control.
	 *
	 * @param owner
	 *					the object whose bundle is used.
	 *
	 * @param key
	 *					the message's name/key/label
	 *
	 * @param arguments
	 *					any arguments to substitute into the message string
	 *
	 * @return the message.
	 */

	public String getMessage (Object owner, String key, Object[] arguments)
	{
		return getFormattedMessage (key, arguments, getBundle (owner));
	}

	/**
	 * Get a message - subclasses may override this for finer-grain and
	 * additional control.
	 *
	 * @param owner
	 *					the object whose bundle is used.
	 *
	 * @param key
	 *					the message's name/key/label
	 *
	 * @param argument
	 *					what will be substituted into the message string
	 *
	 * @return the message.
	 */

	public String getMessage (Object owner, String key, Object argument)
	{
		return getFormattedMessage
			(key, new Object[]{argument}, getBundle (owner));
	}

	/**
	 * Get a message - subclasses may override this for finer-grain and
	 * additional control.
	 *
	 * @param owner
	 *					the object whose bundle is used.
	 *
	 * @param key
	 *					the message's name/key/label
	 *
	 * @return the message.
	 */

	public String getMessage (Object owner, String key)
	{
		// An empty array makes the formatter return the pattern unchanged.
		return getMessage (owner, key, new Object[0]);
	}

	/**
	 * Get a Collator for the default locale.
	 *
	 * @return some collation.
	 */

	public Collator getCollator ()
	{
		return Collator.getInstance (Locale.getDefault ());
	}

	/*
	 * Create a new instance, specifying the strings it will be able to
	 * serve.
	 *
	 * @param strings
	 *					a map of owner objects to resource bundle base names
	 *					or ResourceBundles.
	 */

	public LocaleData (Map strings)
	{
		resources = initialiseResources (strings);
	}

	/**
	 * Returns a map of owners to ResourceBundles initialised from a map of
	 * owners to bundle base names or ResourceBundles.
	 *
	 * @param resourcemap
	 *					name-resources map
	 *
	 * @return a (possibly incomplete) mapping of owner objects to correspond-
	 *				ing localizable strings.
	 */

	protected HashMap initialiseResources (Map resourcemap)
	{
		HashMap map = new HashMap();

		Iterator iterator = resourcemap.keySet ().iterator ();
		while (iterator.hasNext ())
		{
			Object client = iterator.next ();
			Object o = resourcemap.get (client);
			// String values are loaded as bundle base names. A failed load is logged and skipped,
			// leaving that owner with no bundle. Other values are stored unchecked, and a
			// non-bundle value fails later with a ClassCastException in getBundle.
			if (o instanceof java.lang.String)
			{
				ResourceBundle bundle = ResourceUtil.loadBundle ((String)o);
				if (bundle == null)
					System.err.println
						("LocaleData: no such resource '" + o + "'");
				else
					map.put (client, bundle);
			}
			else // assume it is directly a ResourceBundle
				map.put (client, o);
		}

		return map;
	}

	/**
	 * Extend or modify this context to include strings for a new object.
	 *
	 * @param client
	 *					the object.
	 *
	 * @param basename
	 *					the string's base resource name.
	 */
	public void addResourceBundle (Object client, String basename)
	{
		ResourceBundle newbundle = ResourceUtil.loadBundle (basename);
		// A failed load leaves any existing mapping for the client in place.
		if (newbundle != null)
			resources.put (client, newbundle);
	}

	/**
	 * Extend or modify this context to include strings for a new object.
	 *
	 * @param client
	 *					the object.
	 *
	 * @param newbundle
	 *					the bundle holding the object's strings.
	 */
	public void addResourceBundle (Object client, ResourceBundle newbundle)
	{
		resources.put (client, newbundle);
	}

	/**
	 * Obtain the ResourceBundle for the specified owner.
	 *
	 * @param   owner   the object.
	 *
	 * @return the relevant resource, or null if not available.
	 */

	public ResourceBundle getBundle (Object owner)
	{
		// Owners are matched by equals and hashCode. An unknown owner gives null.
		return (ResourceBundle)resources.get (owner);
	}

	public Object getResource (Object owner, String key)
	{
		ResourceBundle resources = getBundle (owner);
		if (resources == null)
			return null;

		return ResourceUtil.getObject (key, resources);
	}

	public String getString (Object owner, String key)
	{
		// Throws ClassCastException for non-string resources, such as the KeyStroke shortcuts.
		return (String)getResource (owner, key);
	}

	/**
	 * Removes a top-level ResourceBundle, removing the mapping of its
	 * client object to its strings. The client can be restored with the
	 * correct base name using the add method.
	 *
	 * @param   owner   the object.
	 */

	public void removeResourceBundle (Object owner)
	{
		resources.remove (owner);
	}

/**
 * A hashmap linking some context object (like a class or a GUI panel) to its
 * locale sensitive strings.
 */

	private final HashMap resources;

}
