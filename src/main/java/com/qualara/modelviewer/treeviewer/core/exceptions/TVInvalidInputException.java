package com.qualara.modelviewer.treeviewer.core.exceptions;

/**
 * Input rejection; unlike the sibling exceptions, it has no cause-only constructor.
 */
public class TVInvalidInputException extends TreeViewerException {

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TVInvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
