/*
 * Holds the Simplified Chinese strings for the print preview controls, selected for language zh
 * with country CN by the class suffix.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese translation of PrintUtilRes class
 */
public class PrintUtilRes_zh_CN extends ListResourceBundle {

    /**
     * The strings are stored as Unicode literals, so the source must be compiled with an encoding
     * that keeps these characters intact.
     */
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "打印"},

            {"IDS_PRINT_TIP", "打印预览内容"}, //$NON-NLS-1$

            {"IDS_CLOSE", "关闭"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "关闭预览"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "缩放"}, //$NON-NLS-1$

    };

    public Object[][] getContents() {
        return contents;
    }

}
