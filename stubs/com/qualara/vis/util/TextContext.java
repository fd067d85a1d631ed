// Stands in for the outside visualisation library com.qualara.vis, which can't be had here:
// only the members the model viewer calls.
package com.qualara.vis.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Locale;

/**
 * Text measuring context for a font and locale.
 */
public class TextContext {

    private final FontRenderContext mFrc = new FontRenderContext(null, false, false);

    /**
     * @param pFont the font text is measured in
     * @param pLocale the locale of the text
     */
    public TextContext(Font pFont, Locale pLocale) {
    }

    /** @return the FontRenderContext text is measured with (identity transform, as a plain image's Graphics2D measures) */
    public FontRenderContext getFontRenderContext() {
        return mFrc;
    }
}
