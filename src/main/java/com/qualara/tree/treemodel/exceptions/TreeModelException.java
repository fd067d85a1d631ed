package com.qualara.tree.treemodel.exceptions;

/**
 * An error of the tree model: a file that can't be read, or input that is not valid.
 */
public class TreeModelException extends RuntimeException {

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TreeModelException(String message, Throwable cause) {
        super(message, cause);
    }
}
