package com.qualara.modelviewer.gainstablemodel.exceptions;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

/**
 * Thrown whenever a GainsTableModel problem occurs.
 */
public class GainsTableModelException extends ModelViewerException
{
    /**
     * Constructs a <code>GainsTableModelException</code>
     * 
     * @param t
     *            a {@link Throwable} cause for this exception
     */
    public GainsTableModelException(Throwable t)
    {
        // The cause is handed unchanged to ModelViewerException.
        super(t);
    }

    /**
     * Constructs a <code>GainsTableModelException</code>
     * 
     * @param s
     *            a message for this exception
     * @param t
     *            a {@link Throwable} cause for this exception
     */
    public GainsTableModelException(String s, Throwable t)
    {
        // Code in this module passes a message, such as a GainsStatus text, with a null cause.
        super(s, t);
    }
}
