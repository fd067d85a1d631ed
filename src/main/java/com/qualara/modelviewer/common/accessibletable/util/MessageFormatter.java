package com.qualara.modelviewer.common.accessibletable.util;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Message formatter guaranteeing an eventual resolution.
 */

public class MessageFormatter
{
    public MessageFormatter ()
    {
        this (Locale.getDefault ());
    }

    public MessageFormatter (Locale locale)
    {
        this.locale = locale;
    }

	public String formatMessage (String text, Object[] arguments)
	{
		// Null arguments throw here. An empty array skips formatting entirely, so quoting in the
		// text is not processed.
		if (arguments.length == 0) // avoid a trivial overhead
			return text;

		// The one MessageFormat is cached and re-patterned in place, so every use must hold this
		// lock.
		synchronized (this)
		{
			try
			{
			    // Ensure that we always use the correct message.

				if (messageFormat == null)
				{
					// The cache is checked by reference, so equal text held in a different String
					// object reapplies the pattern. The result is still correct.
					messageFormat = new MessageFormat (text);
					messageFormat.setLocale (locale);
					lastMessage = text;
				}
				else if (text != lastMessage)
				{
					// Message changed. Need to reset.
					messageFormat.applyPattern (text);
					lastMessage = text;
				}
				return messageFormat.format (arguments);

			}
			catch (Exception e)
			{
				// The cache is dropped only when the failing text was not the cached pattern.
				if (text != lastMessage)
				{
					// Message changed. Have to (re)set to null so that we can try again.
					messageFormat = null;
					lastMessage = null;
				}
			}
		}

		// This means that the text can't be parsed, so we just glue the arguments on.

		StringBuffer sb = new StringBuffer (text);
		// An unparsable pattern gets its arguments appended. For example, "bad {" with 1 and 2
		// gives "bad {[1,2]".
		sb.append ('[');
		for (int j = 0; j < arguments.length; ++j)
		{
			if (j > 0)
				sb.append (',');
			sb.append (arguments[j]);
		}
		sb.append (']');
		return sb.toString ();
	}

	private MessageFormat messageFormat;
	private final Locale locale;
	private String lastMessage;

}
