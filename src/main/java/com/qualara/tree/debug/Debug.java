package com.qualara.tree.debug;

/**
 * Debug assertions and logging of the tree packages; output is off until toggleOutput(true).
 */
public class Debug {
    private static boolean mOutput = false;

    /**
     * Reports a failed assertion on System.err.
     * @param pCondition the condition that should hold
     * @param pMessage the message printed when it does not
     */
    public static void _assert(boolean pCondition, String pMessage) {
        if (!pCondition) {
            System.err.println("ASSERTION FAILED: " + pMessage);
        }
    }

    /**
     * Prints a message when the output is on.
     * @param pMessage the message
     */
    public static void log(String pMessage) {
        if (mOutput) {
            System.out.println(pMessage);
        }
    }

    /**
     * Switches the debug output on or off.
     * @param pOn true for on
     */
    public static void toggleOutput(boolean pOn) {
        mOutput = pOn;
    }
}
