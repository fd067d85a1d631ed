/*
 * Holds the Korean strings for the print preview controls, loaded for Korean locales by the _ko
 * suffix on the class name.
 */
package com.qualara.modelviewer.common.printutil.res;

import java.util.ListResourceBundle;

/**
 * Korean translation of PrintUtilRes class
 */
public class PrintUtilRes_ko extends ListResourceBundle {

    /**
     * The zoom percentage labels stay as digits and a percent sign in every locale. Only the text
     * entries are translated.
     */
    static final Object[][] contents = new String[][]{{"IDS_PRINT", "인쇄"},

            {"IDS_PRINT_TIP", "미리보기 내용을 인쇄합니다"}, //$NON-NLS-1$

            {"IDS_CLOSE", "닫기"}, //$NON-NLS-1$
            {"IDS_CLOSE_TIP", "미리보기 닫기"}, //$NON-NLS-1$

            {"IDS_ZOOM_10", "10 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_25", "25 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_50", "50 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_100", "100 %"}, //$NON-NLS-1$
            {"IDS_ZOOM_TIP", "확대/축소"}, //$NON-NLS-1$

    };

    public Object[][] getContents() {
        return contents;
    }

}
