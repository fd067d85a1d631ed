package com.qualara.modelviewer.treeviewer.panel.external;

import java.awt.event.MouseEvent;

/**
 * Abstract mouse event of the tree viewer panels: a copy of an AWT mouse event
 * that also tells which tree element it hit.
 */
public abstract class ATVMouseEvent extends MouseEvent {

    /**
     * Constructor.
     *
     * @param pEvent The mouse event to copy
     */
    public ATVMouseEvent(MouseEvent pEvent) {
        super(pEvent.getComponent(), pEvent.getID(), pEvent.getWhen(), pEvent.getModifiersEx(),
              pEvent.getX(), pEvent.getY(), pEvent.getXOnScreen(), pEvent.getYOnScreen(),
              pEvent.getClickCount(), pEvent.isPopupTrigger(), pEvent.getButton());
    }

    /**
     * @return Identifier of the node at which the mouse event occurred
     */
    public abstract int getId();

    /**
     * @return Type of the element under the mouse event
     */
    public abstract byte getElementType();
}
