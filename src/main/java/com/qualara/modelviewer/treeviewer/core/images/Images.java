package com.qualara.modelviewer.treeviewer.core.images;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Display the split images on the tree's nodes.
 * <p>
 * This class is responsible for loading images that are used
 * for nodes that have splits.
 */
public class Images {

    // ***************   Resource Constants   ****************

    /** Resource URL for the gif image of a node with a 'custom split' below it*/
    public static final URL CUSTOM_SPLIT_IMAGE = Images.class.getResource("customsplit.gif");

	
	// **************   Images Constructors   ****************	
    //  No constructor for the class; all methods are static
	
	// **************   Images Methods   *************************	
    //  Load the image at the given path and return the Image object.
    //  Use the image name without path. Image must be in the same
    //  package as the Images class.

    /** 
     * Retrieve the image with the given name. The image must be located in the
     * same package as the Images class.
     * 
     * @param name -  The name of the image.
     * @return The image icon, or null if the name is null or the image is not found.
     */
    public static ImageIcon getImageIcon(String name) {
        // A null name skips the lookup entirely, because Class.getResource rejects null with a
        // NullPointerException.
        if (name != null) {
            //we need an URL to call the classpath constructor of ImageIcon
            URL url = Images.class.getResource(name);
            // getResource returns null when no resource of that name sits beside this class, so
            // that case falls through here instead of building an icon from no URL.
            if (url != null) {
                return new ImageIcon(url);
            }
        }

        // Both a null name and a missing resource end here, so callers must check the result for
        // null.
        return null;	
    }
}
