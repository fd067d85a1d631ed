package com.qualara.modelviewer.treeviewer.panel.events;

import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.modelviewer.treeviewer.panel.external.ATVMouseEvent;

import java.awt.event.MouseEvent;

/**
 * Wraps a MouseEvent and adds the id of the node under the pointer and the kind of element hit.
 * Both fields are mutable, so a handler can fill them in after construction.
 */
public class TVMouseEvent extends ATVMouseEvent {
    private int mId;
    private byte mElementType;

    public TVMouseEvent(MouseEvent e) {
        super(e);
        // -1 and TV_ELEMENT_NONE mark an event that is tied to no node and no element until setId
        // and setElementType are called.
        mId = -1;
        mElementType = ITreeRenderer.TV_ELEMENT_NONE;
    }

    /**
     * Constructor.
     *
     * @param e The underlying mouse event
     * @param id Identifier of node at which mouse event occured
     * @param elementType Indicates type of element under mouse event
     */
    public TVMouseEvent(MouseEvent e, int id, byte elementType) {
        super(e);

        mId = id;
        mElementType = elementType;
    }

    @Override
    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    public byte getElementType() {
        return mElementType;
    }

    public void setElementType(byte elementType) {
        mElementType = elementType;
    }

}
