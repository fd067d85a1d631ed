package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * Parse failure; a TreeViewerException handler also catches it.
 */
public class TVParseFailureException extends TreeViewerException {

    /**
     * @param cause - nested exception
     */
    public TVParseFailureException(Throwable cause) {
        // Wraps the cause without a message of its own.
        super(cause);
    }

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TVParseFailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
