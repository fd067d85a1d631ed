// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.specification.style;

/**
 * How an image fills a shape.
 */
public enum ImageStrategyType {
    /** The image is stretched over the bounds of the shape. */
    STRETCH
}

