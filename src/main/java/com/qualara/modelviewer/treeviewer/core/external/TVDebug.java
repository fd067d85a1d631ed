package com.qualara.modelviewer.treeviewer.core.external;

//
// Global debug switches for the tree viewer components
//
public class TVDebug {
    /**
     * Mutable static switches, all false by default; any code may flip them at run time.
     */
    public static boolean DEBUG = false;
    public static boolean DEBUG_LAYOUT = false;
    public static boolean DEBUG_TREEMODEL = false;
    public static boolean DEBUG_RENDERER = false;
    public static boolean DEBUG_CHART = false;

}
