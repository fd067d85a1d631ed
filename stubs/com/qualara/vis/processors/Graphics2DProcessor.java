// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.processors;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;

import com.qualara.vis.specification.style.ImageStrategyType;
import com.qualara.vis.util.SourcedImage;

/**
 * GraphicsProcessor that hands every call on to a java.awt.Graphics2D.
 */
public class Graphics2DProcessor extends GraphicsProcessor {

    private final Graphics2D mGraphics;

    private SourcedImage mImage;

    /**
     * @param pGraphics the graphics drawn on
     */
    public Graphics2DProcessor(Graphics2D pGraphics) {
        mGraphics = pGraphics;
    }

    /** @return the wrapped Graphics2D */
    public Graphics2D getGraphics() {
        return mGraphics;
    }

    /** {@inheritDoc} */
    public void setFont(Font pFont) {
        mGraphics.setFont(pFont);
    }

    /** {@inheritDoc} */
    public Font getFont() {
        return mGraphics.getFont();
    }

    /** {@inheritDoc} */
    public void setPaint(Paint pPaint) {
        mGraphics.setPaint(pPaint);
    }

    /** {@inheritDoc} */
    public Color getColor() {
        return mGraphics.getColor();
    }

    /** {@inheritDoc} */
    public void setStroke(Stroke pStroke) {
        mGraphics.setStroke(pStroke);
    }

    /** {@inheritDoc} */
    public void draw(Shape pShape) {
        mGraphics.draw(pShape);
    }

    /** {@inheritDoc} */
    public void fill(Shape pShape) {
        if (mImage == null) {
            mGraphics.fill(pShape);
            return;
        }
        Shape clip = mGraphics.getClip();
        mGraphics.clip(pShape);
        Rectangle r = pShape.getBounds();
        mGraphics.drawImage(mImage.getImage(), r.x, r.y, r.width, r.height, null);
        mGraphics.setClip(clip);
    }

    /** {@inheritDoc} */
    public void drawString(String pStr, float pX, float pY) {
        mGraphics.drawString(pStr, pX, pY);
    }

    /** {@inheritDoc} Only STRETCH is offered. */
    public void setImage(SourcedImage pImage, ImageStrategyType pStrategy) {
        mImage = pImage;
    }
}
