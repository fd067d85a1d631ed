/*
 * Checks that area tags escape &, ", <, > and ' in HREF and ALT. It builds the tag once through
 * the static getAreaTag and once through an element filled by setters and then toAreaTag.
 */
package com.qualara.modelviewer.common.imagemap;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Area tags of the image map.
 */
public class ImageMapElementTest {

    @Test
    public void linkAndAltTextAreEscapedInTheAreaTag() {
        // Both ways of building a tag must give this same prefix; only SHAPE and COORDS differ.
        String tag = "<AREA HREF=\"n.html?a=1&amp;b=&quot;2&quot;\" ALT=\"&lt;b&gt;it&#39;s&lt;/b&gt;\" ";
        assertEquals(tag + "SHAPE=\"RECT\" COORDS=\"1,2\">", ImageMapElement.getAreaTag("n.html?a=1&b=\"2\"",
            "<b>it's</b>", ImageMapElement.RECT_SHAPE, new int[] {1, 2}));
        ImageMapElement element = new ImageMapElement();
        element.setHref("n.html?a=1&b=\"2\"");
        element.setAlt("<b>it's</b>");
        element.setShape(ImageMapElement.CIRCLE_SHAPE);
        // The coordinates are joined with commas in order, so 3, 4, 5 becomes COORDS="3,4,5".
        element.setCoordinates(new Vector<Integer>(Arrays.asList(3, 4, 5)));
        assertEquals(tag + "SHAPE=\"CIRCLE\" COORDS=\"3,4,5\">", element.toAreaTag());
    }
}
