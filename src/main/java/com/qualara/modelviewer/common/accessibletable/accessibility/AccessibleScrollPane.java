/*
 * Scroll pane whose two scroll bars are made non-focusable, so keyboard focus traversal skips
 * them; the three shorter constructors delegate to the full one, using null contents or as-needed
 * policies where none is given.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import java.awt.Component;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

/**
 * Scroll pane whose scroll bars do not take the keyboard focus.
 */
public class AccessibleScrollPane extends JScrollPane {
    public AccessibleScrollPane(Component contents) {
        this(contents, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    public AccessibleScrollPane(int vsbPolicy, int hsbPolicy) {
        this(null, vsbPolicy, hsbPolicy);
    }

    public AccessibleScrollPane() {
        this(null, VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    /**
     * JScrollPane creates both bars whatever policy is passed, so both can be made non-focusable
     * here.
     */
    public AccessibleScrollPane(Component contents, int vsbPolicy, int hsbPolicy) {
        super(contents, vsbPolicy, hsbPolicy);

        JScrollBar hsb = getHorizontalScrollBar();
        hsb.setFocusable(false);

        JScrollBar vsb = getVerticalScrollBar();
        vsb.setFocusable(false);
    }
}
