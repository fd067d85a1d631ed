package com.qualara.modelviewer.treeviewer.core.exceptions;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

/**
 * Common base of the tree viewer exceptions, so ModelViewerException handlers catch all of them.
 */
public class TreeViewerException extends ModelViewerException {
    /**
     * @param cause - nested exception
     */
    public TreeViewerException(Throwable cause) {
        // Hands the cause to ModelViewerException unchanged.
        super(cause);
    }

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TreeViewerException(String message, Throwable cause) {
        super(message, cause);
    }
}
