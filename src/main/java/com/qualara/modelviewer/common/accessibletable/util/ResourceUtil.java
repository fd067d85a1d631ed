package com.qualara.modelviewer.common.accessibletable.util;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * General resource bundle related functions.
 *
 */
public final class ResourceUtil
{

	public static ResourceBundle loadBundle (String basename)
	{
		ResourceBundle loadedBundle = null;

		try
		{
			// Uses the default locale. A missing bundle gives null instead of an exception.
			loadedBundle = ResourceBundle.getBundle (basename);
		}
		catch (MissingResourceException e)
		{
			loadedBundle = null;
		}

		return loadedBundle;
	}

	/**
	 * General resource lookup.
	 *
	 * @param key
	 *			the resource key. It should be formatted correctly.
	 *
	 * @param resources
	 *			the resources to search.
	 *
	 * @return the resource, or null if it cannot be found.
	 */
	public static Object getObject (String key, ResourceBundle resources)
	{
		Object object;
		try
		{
			// Catching Exception also turns a null bundle or a non-matching key into a null
			// result.
			object = resources.getObject (key);
		}
		catch (Exception e)
		{
			object = null;
		}
		return object;
	}

	/**
	 * String resource lookup.
	 *
	 * @param key
	 *			the resource key. It should be formatted correctly.
	 *
	 * @param resources
	 *			the resources to search.
	 *
	 * @return the string, or null if it cannot be found.
	 */

	public static String getString (String key, ResourceBundle resources)
	{
		String value;
		try
		{
			value = resources.getString (key);
		}
		catch (Exception e)
		{
			value = null;
		}
		return value;
	}

	/**
	 * Integer resource lookup.
	 *
	 * @param key
	 *			the resource key. It should be formatted correctly.
	 *
	 * @param resources
	 *			the resources to search.
	 *
	 * @return the integer.
	 */

	public static Integer getInteger (String key, ResourceBundle resources)
	{
		Integer value;
		try
		{
			String s = resources.getString (key);
			// Only missing keys and bad numbers give null. A non-String value throws
			// ClassCastException, a null bundle throws NullPointerException, and surrounding
			// spaces count as a bad number.
			value = new Integer (s);
		}
		catch (MissingResourceException e)
		{
			value = null;
		}
		catch (NumberFormatException e2)
		{
			value = null;
		}
		return value;
	}

	/**
	 * Float resource lookup.
	 *
	 * @param key
	 *			the resource key. It should be formatted correctly.
	 *
	 * @param resources
	 *			the resources to search.
	 *
	 * @return the float.
	 */

	public static Float getFloat (String key, ResourceBundle resources)
	{
		Float value;
		try
		{
			String s = resources.getString (key);
			// Float parsing trims spaces and accepts forms such as "1.5f" or "1e3".
			value = new Float (s);
		}
		catch (MissingResourceException e)
		{
			value = null;
		}
		catch (NumberFormatException e2)
		{
			value = null;
		}
		return value;
	}

	/**
	 * URL lookup, relative to some owner.
	 *
	 * @param key
	 *			the resource key.
	 *
	 * @param owner
	 *			the owner. The owner's class is used as the starting point
	 *			for finding resources.
	 * @param resources
	 *			the resources to search,
	 *
	 * @return the URL.
	 */

	public static URL getURL (String key, Object owner, ResourceBundle resources)
	{
		String file = getString (key, resources);
		// A relative name resolves against the owner class's package, and a leading "/" starts
		// from the classpath root.
		if (file != null)
			return owner.getClass ().getResource (file);
		return null;
	}

	public static URL getSystemURL (String key, ResourceBundle resources)
	{
		String file = getString (key, resources);
		// Names resolve from the system class loader's root and take no leading "/".
		if (file != null)
			return ClassLoader.getSystemResource (file);
		return null;
	}

	// tokens as strings

	public static String[] getTokens (String key, ResourceBundle resources)
	{
		String[] tokens = null;
		String s = getString (key, resources);
		if (s != null)
		{
			List list = new ArrayList ();
			// Splits on whitespace. Blank text gives an empty array, and a missing key gives null.
			StringTokenizer st = new StringTokenizer (s);
			while (st.hasMoreTokens ())
				list.add (st.nextToken ());
			tokens = new String[list.size ()];
			for (int j = 0; j < tokens.length; ++j)
				tokens[j] = (String)list.get (j);
		}
		return tokens;
	}

}
