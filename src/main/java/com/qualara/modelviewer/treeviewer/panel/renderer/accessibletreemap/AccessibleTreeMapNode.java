package com.qualara.modelviewer.treeviewer.panel.renderer.accessibletreemap;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Class to creates an item in accessibility tree for tree map node.
 */

public class AccessibleTreeMapNode extends JButton {

    String mTextToRead;
    String mButtonLabel;
    

    /**
     * Constructor  used to createObject
     * @param text - Button Label
     * @param textToRead - Text to be read by screen reader
     */
    public AccessibleTreeMapNode(String text, String textToRead){
        // The visible button text and the text read by screen readers are kept separately, so a
        // short label can carry a longer spoken description.
        super(text);
        mButtonLabel = text;
        mTextToRead = textToRead;
    }

    /**
     * @see javax.swing.JComponent#getAccessibleContext()
     */
    @Override
    public AccessibleContext getAccessibleContext(){
        // Created on first request and then reused, through the field inherited from JComponent.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleNode();
        }
        return accessibleContext;
    }
    
    /**
     * Class which represents an accessible tree node.
     * 
     * Extends JComponent.AccessibleJComponent and only overrides
     * getAccessibleName to return the text to be read.
     */
    protected class AccessibleNode extends JComponent.AccessibleJComponent {

        /**
         * Constructor
         */
        protected AccessibleNode() {

        }

        /**
         * this method returns the AccessibleName given to this object.
         * @return AccessibleName
         */
        @Override
        public String getAccessibleName() {
            // A name set through setAccessibleName takes precedence over the text to read given in
            // the constructor.
            if (accessibleName != null) {
                return accessibleName;
            }
            return mTextToRead;
        }
    }
}
