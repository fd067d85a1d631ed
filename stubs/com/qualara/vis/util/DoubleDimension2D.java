// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.util;

import java.awt.geom.Dimension2D;

/**
 * Width and height in double precision.
 */
public class DoubleDimension2D extends Dimension2D {

    private double mWidth;

    private double mHeight;

    /**
     * @param pWidth the width
     * @param pHeight the height
     */
    public DoubleDimension2D(double pWidth, double pHeight) {
        setSize(pWidth, pHeight);
    }

    /** {@inheritDoc} */
    public double getWidth() {
        return mWidth;
    }

    /** {@inheritDoc} */
    public double getHeight() {
        return mHeight;
    }

    /** {@inheritDoc} */
    public void setSize(double pWidth, double pHeight) {
        mWidth = pWidth;
        mHeight = pHeight;
    }
}
