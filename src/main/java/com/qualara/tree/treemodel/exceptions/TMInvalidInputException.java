package com.qualara.tree.treemodel.exceptions;

public class TMInvalidInputException extends TreeModelException {

    /**
     * @param message - error message
     * @param cause - nested exception
     */
    public TMInvalidInputException(String message, Throwable cause) {
        super(message, cause);
    }
}
