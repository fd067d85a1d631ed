/*
 * Checks StringWrapperHelper's word wrapping against widths measured with the same font and render
 * context, and DateUtil's conversion of seconds counts into calendar dates and into day, hour,
 * minute and second parts.
 */
package com.qualara.tree.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;

/**
 * Word wrapping, and SPSS date and duration values.
 */
public class TreeUtilTest {
    /**
     * The width helper and every wrap call share FONT and FRC, so the widths measured here match
     * the ones the wrapper uses.
     */
    private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
    private static final FontRenderContext FRC = new FontRenderContext(null, false, false);

    private static float width(String pText) {
        return (float) FONT.getStringBounds(pText, FRC).getWidth();
    }

    @Test
    public void wrapsAtWordsWithinTheWidth() {
        String text = "Checking account status of the customer";
        // One unit of slack lets the first two words fit on a line while the third does not.
        float max = width("Checking account") + 1;
        String[] lines = StringWrapperHelper.textToWrappedLines(text, FONT, max, Locale.ENGLISH, FRC);
        assertEquals("Checking account", lines[0]);
        // Joining with single spaces gives the text back, so lines break only at spaces and drop
        // them.
        assertEquals(text, String.join(" ", lines));
        for (String line : lines) {
            assertTrue(line, width(line) <= max);
        }
        assertEquals(1, StringWrapperHelper.textToWrappedLines(text, FONT, width(text), Locale.ENGLISH, FRC).length);
    }

    @Test
    public void breaksTooWideWordsAndAtNewlines() {
        String word = "Supercalifragilisticexpialidocious";
        // Narrower than the long word, so the wrapper must cut inside the word.
        float max = width("Supercali");
        String[] lines = StringWrapperHelper.textToWrappedLines("a " + word, FONT, max, Locale.ENGLISH, FRC);
        assertEquals("a", lines[0]);
        // Joining without spaces and dropping the leading "a" gives the word back whole, so the
        // cuts neither lose nor add characters.
        assertEquals(word, String.join("", lines).substring(1));
        for (String line : lines) {
            assertTrue(line, width(line) <= max && !line.isEmpty());
        }
        // A newline forces a break even where the width would allow a single line.
        assertEquals(2, StringWrapperHelper.textToWrappedLines("Node\nlabel", FONT, 1000, Locale.ENGLISH, FRC).length);
    }

    @Test
    public void spssDatesCountSecondsFrom14October1582() {
        Calendar start = DateUtil.convertToDate(0);
        assertEquals(1582, start.get(Calendar.YEAR));
        assertEquals(Calendar.OCTOBER, start.get(Calendar.MONTH));
        assertEquals(14, start.get(Calendar.DAY_OF_MONTH));
        // This is the same seconds offset that the date literal test adds days to.
        Calendar epoch = DateUtil.convertToDate(12219379200.0);
        assertEquals(1970, epoch.get(Calendar.YEAR));
        assertEquals(1, epoch.get(Calendar.DAY_OF_YEAR));
        assertEquals(0, epoch.get(Calendar.HOUR_OF_DAY));
        // LabelFormatter: weekday n (1 = Sunday) at (n + 2) days, month n at (n + 2) * 31 days
        for (int n = 1; n <= 7; n++) {
            assertEquals(n, DateUtil.convertToDate((n + 2) * 86400.0).get(Calendar.DAY_OF_WEEK));
        }
        for (int n = 1; n <= 12; n++) {
            // 2.6784E06 is 31 * 86400 seconds; for n = 12 the value is 14 * 31 = 434 days in.
            assertEquals(n - 1, DateUtil.convertToDate((n + 2) * 2.6784E06).get(Calendar.MONTH));
        }
    }

    @Test
    public void durationsSplitIntoDaysHoursMinutesSeconds() {
        // The 0.4 second fraction does not show up in mSeconds.
        DurationData duration = DateUtil.convertToTime(2 * 86400 + 3 * 3600 + 4 * 60 + 5.4);
        assertEquals(2, duration.mDays);
        assertEquals(3, duration.mHours);
        assertEquals(4, duration.mMinutes);
        assertEquals(5, duration.mSeconds);
    }
}
