package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * Thrown for chart rendering failures; because it extends TreeViewerException, a handler for that
 * type also catches this one.
 */
public class ChartRendererException extends TreeViewerException {

    /**
     * @param cause - nested exception
     */
    public ChartRendererException(Throwable cause) {
        // Wraps the cause without a message of its own.
        super(cause);
    }

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public ChartRendererException(String message, Throwable cause) {
        super(message, cause);
    }
}
