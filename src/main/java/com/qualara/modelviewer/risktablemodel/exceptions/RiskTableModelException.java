package com.qualara.modelviewer.risktablemodel.exceptions;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

/**
 * Exception thrown by the <b>Risk Table Model</b>
 */
public class RiskTableModelException extends ModelViewerException
{
    ///////////////////////////////////////////////////////////////////////////
    //Public method(s)
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Constructor
     */
    public RiskTableModelException (Throwable pCause)
    {
        // Wraps a lower-level failure as the cause, with no message of its own.
        super(pCause);
    }

    /**
     * Initializes a newly created <code>RiskTableModelException</code> object with the
     * specified message and cause.
     * @param pMessage the detail message.
     * @param pCause the cause (which is saved for later retrieval by the
     *        <tt>getCause()</tt> method).  (A <tt>null</tt> value is permitted, 
     *        and indicates that the cause is nonexistent or unknown.)
     */

    public RiskTableModelException(String pMessage, Throwable pCause)     
    {
        // Callers in this package pass a null cause when the failure is a failed precondition
        // rather than a caught exception.
        super(pMessage, pCause);
    }
}
