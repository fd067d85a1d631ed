// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.processors;

import java.awt.Color;
import java.awt.Font;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;

import com.qualara.vis.specification.style.ImageStrategyType;
import com.qualara.vis.util.SourcedImage;

/**
 * Drawing surface the renderers draw on.
 */
public abstract class GraphicsProcessor {

    /** Sets the font of the following text. */
    public abstract void setFont(Font pFont);

    /** @return the current font */
    public abstract Font getFont();

    /** Sets the paint of the following drawing. */
    public abstract void setPaint(Paint pPaint);

    /** @return the current colour */
    public abstract Color getColor();

    /** Sets the stroke of the following outlines. */
    public abstract void setStroke(Stroke pStroke);

    /** Draws the outline of a shape. */
    public abstract void draw(Shape pShape);

    /** Fills a shape with the current paint, or with the image set by setImage. */
    public abstract void fill(Shape pShape);

    /** Draws a string with its baseline at (x, y). */
    public abstract void drawString(String pStr, float pX, float pY);

    /**
     * Sets an image that following fills paint over the shape; a null image ends that.
     */
    public abstract void setImage(SourcedImage pImage, ImageStrategyType pStrategy);
}
