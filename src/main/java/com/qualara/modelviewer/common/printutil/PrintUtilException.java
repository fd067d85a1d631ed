package com.qualara.modelviewer.common.printutil;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

/**
 * Exception of the print utilities.
 */
public class PrintUtilException extends ModelViewerException {
    /**
     * @param pMessage - error message
     * @param pCause - nested exception
     */
    public PrintUtilException(String pMessage, Throwable pCause) {
        super(pMessage, pCause);
    }
}
