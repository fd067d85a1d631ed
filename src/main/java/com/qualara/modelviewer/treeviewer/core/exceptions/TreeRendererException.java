package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * Thrown for tree rendering failures; a TreeViewerException handler also catches it.
 */
public class TreeRendererException extends TreeViewerException {

    /**
     * @param cause - nested exception
     */
    public TreeRendererException(Throwable cause) {
        // Wraps the cause without a message of its own.
        super(cause);
    }

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TreeRendererException(String message, Throwable cause) {
        super(message, cause);
    }
}
