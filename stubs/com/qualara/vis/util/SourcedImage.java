// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.util;

import java.awt.Image;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * An image together with the location it was loaded from.
 */
public class SourcedImage {

    private final Image mImage;

    private SourcedImage(Image pImage) {
        mImage = pImage;
    }

    /**
     * Loads an image.
     *
     * @param pSource the URL of the image, as a string
     * @return the image
     */
    public static SourcedImage createSourcedImage(String pSource) {
        try {
            return new SourcedImage(ImageIO.read(new URL(pSource)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** @return the loaded image */
    public Image getImage() {
        return mImage;
    }
}
