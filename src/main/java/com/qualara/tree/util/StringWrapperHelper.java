package com.qualara.tree.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Word-wraps text to a width in pixels.
 */
public class StringWrapperHelper {

    /**
     * Wraps text into lines no wider than pMaxWidth, measured with the font, breaking where the
     * locale allows a line break; a newline always breaks. A word wider than pMaxWidth is broken
     * between characters.
     * @param pText the text
     * @param pFont the font
     * @param pMaxWidth the width in pixels
     * @param pLocale the locale of the text
     * @param pFrc the render context to measure with
     * @return the lines, at least one
     */
    public static String[] textToWrappedLines(String pText, Font pFont, float pMaxWidth, Locale pLocale,
                                              FontRenderContext pFrc) {
        List<String> lines = new ArrayList<>();
        BreakIterator words = BreakIterator.getLineInstance(pLocale);
        BreakIterator characters = BreakIterator.getCharacterInstance(pLocale);
        for (String paragraph : pText.split("\n", -1)) {
            words.setText(paragraph);
            int start = 0;
            int end = 0;
            for (int next = words.next(); next != BreakIterator.DONE; next = words.next()) {
                if (!fits(paragraph, start, next, pFont, pMaxWidth, pFrc) && end > start) {
                    lines.add(paragraph.substring(start, end).stripTrailing());
                    start = end;
                }
                if (!fits(paragraph, start, next, pFont, pMaxWidth, pFrc)) {
                    // the word alone is too wide: break it between characters
                    characters.setText(paragraph.substring(0, next));
                    int last = characters.following(start);
                    for (int c = characters.next(); c != BreakIterator.DONE; c = characters.next()) {
                        if (!fits(paragraph, start, c, pFont, pMaxWidth, pFrc)) {
                            lines.add(paragraph.substring(start, last));
                            start = last;
                        }
                        last = c;
                    }
                }
                end = next;
            }
            lines.add(paragraph.substring(start).stripTrailing());
        }
        return lines.toArray(new String[0]);
    }

    private static boolean fits(String pText, int pStart, int pEnd, Font pFont, float pMaxWidth, FontRenderContext pFrc) {
        return pFont.getStringBounds(pText.substring(pStart, pEnd).stripTrailing(), pFrc).getWidth() <= pMaxWidth;
    }
}
