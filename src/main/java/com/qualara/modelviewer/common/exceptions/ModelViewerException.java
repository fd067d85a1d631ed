/*
 * Wraps any throwable, optionally with a detail message, in an unchecked exception. Printing the
 * stack trace is redirected to the wrapped throwable, and when that throwable is an SQLException,
 * every exception in its getNextException chain is printed in turn. Only when nothing is wrapped
 * is this exception's own trace printed.
 */
package com.qualara.modelviewer.common.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.SQLException;

public class ModelViewerException extends RuntimeException {
  private Throwable fOriginalThrowable = null;
  private String fDetailMessage = null;
  
  public ModelViewerException(final Throwable originalException) {
    // No message or cause reaches the superclass, so getCause() stays null and the wrapped
    // throwable is reachable only through getOriginalThrowable(). getMessage() returns null for
    // this constructor.
    super();
    fOriginalThrowable = originalException;
  }

  public ModelViewerException(String detailedMessage, Throwable originalException) {
    super();
    fDetailMessage = detailedMessage;
    fOriginalThrowable = originalException;
  }

  // returns only the detail message; the wrapped exception is reported by printStackTrace()
  public String getMessage() {
    return fDetailMessage;
  }  
  
  public void printStackTrace() {
    if (fOriginalThrowable != null) {
      // SQLException links further errors through getNextException rather than getCause, so the
      // loop walks that chain until it returns null.
      if (fOriginalThrowable instanceof SQLException) {
        SQLException mainEx = (SQLException) fOriginalThrowable;
        while (mainEx != null) {
           mainEx.printStackTrace();
           mainEx = mainEx.getNextException();
        }
      }
      else {
        fOriginalThrowable.printStackTrace();
      }
    }
    else {
      // will print out the current stack trace
      super.printStackTrace();
    }
  }
  
  /**
   * Same dispatch as printStackTrace(), but written to the given stream.
   */
  public void printStackTrace(final PrintStream ps) {
    if (fOriginalThrowable != null) {
      if (fOriginalThrowable instanceof SQLException) {
        SQLException mainEx = (SQLException) fOriginalThrowable;
        while (mainEx != null) {
           mainEx.printStackTrace(ps);
           mainEx = mainEx.getNextException();
        }
      }
      else {
        fOriginalThrowable.printStackTrace(ps);
      }
    }
    else {
      // will print out the current stack trace
      super.printStackTrace(ps);
    }
  }
  
  public void printStackTrace(final PrintWriter pw) {
    if (fOriginalThrowable != null) {
      if (fOriginalThrowable instanceof SQLException) {
        SQLException mainEx = (SQLException) fOriginalThrowable;
        while (mainEx != null) {
           mainEx.printStackTrace(pw);
           mainEx = mainEx.getNextException();
        }
      }
      else {
        fOriginalThrowable.printStackTrace(pw);
      }
    }
    else {
      // will print out the current stack trace
      super.printStackTrace(pw);
    }
  }

  public Throwable getOriginalThrowable() {
    return fOriginalThrowable;
  }
}
