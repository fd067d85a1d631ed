package com.qualara.modelviewer.common.util;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Class which is used to define all Util methods required
 */
public class ViewerUtil {

    /**
     * This is the maximum value used in the printing mode for
     * formatting doubles using the non-E format
     * (Use the E-format for all values larger than this value)
     */
    public static final double VWR_MAX_NON_E_DOUBLE_VAL = 1E08;

    /**
     * This is the minimum value used in the printing mode for
     * formatting doubles using the non-E format
     * (Use the E-format for all values smaller than this value)
     */
    public static final double VWR_MIN_NON_E_DOUBLE_VAL = -1E08;

    /**
     * Returns s1 if its width (measured with the FontMetrics f)
     * is greater than that of string s2, otherwise s2.
     */
    public static String findWiderString(String s1, String s2, FontMetrics f) {
        // Asserts run only with -ea; without it, a null argument fails with a NullPointerException
        // from stringWidth instead.
        assert (s1 != null);
        assert (s2 != null);
        assert (f != null);

        String widerString;

        double width1 = f.stringWidth(s1);
        double width2 = f.stringWidth(s2);

        // The comparison is strict, so equal widths return s2; FontMetrics widths are whole
        // pixels, which makes ties common.
        if (width1 > width2) {
            widerString = s1;
        } else {
            widerString = s2;
        }

        return widerString;
    }

    /**
     * Returns s1 if its width (measured with the Font f in the FontRenderContext)
     * is greater than that of string s2, otherwise s2.
     */
    public static String findWiderString(String s1, String s2, Font f, FontRenderContext fontRenderContext) {
        assert (s1 != null);
        assert (s2 != null);
        assert (f != null);

        String widerString;

        // These widths are fractional, taken from string bounds in the given render context, so
        // ties are rarer; a tie still returns s2.
        double width1 = ViewerUtil.stringWidth(f, s1, fontRenderContext);
        double width2 = ViewerUtil.stringWidth(f, s2, fontRenderContext);

        if (width1 > width2) {
            widerString = s1;
        } else {
            widerString = s2;
        }

        return widerString;
    }

    /**
     * Method documentation comment.
     *
     * @param sequence input sequence
     * @param locale   locale
     * @return This function returns a sequence containing the characters that occur
     * before the decimal symbol of that locale.
     */
    public static String getBeforeDecimal(String sequence, Locale locale) {
        String result = new String();
        // The cast assumes the locale's number instance is a DecimalFormat, which the separator
        // lookup needs.
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(locale);
        int i1;
        result = new String();

        // Only the first separator counts. In a German locale "1.234,5" gives "1.234"; in an
        // English locale it gives "1". Text without a separator is returned whole.
        i1 = sequence.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator() + "");
        if (i1 >= 0) {
            result = sequence.substring(0, i1);
        } else {
            result = sequence;
        }

        return result;
    }


    /**
     * @param key    the key for the desired string
     * @param bundle the resource bundle from which string should be fetched
     * @see java.util.ResourceBundle#getString(java.lang.String)
     */
    public static String getString(ResourceBundle bundle, String key) {
        String result = null;

        try {
            // A missing key becomes a ModelViewerException with the original as cause; a null
            // bundle or key throws NullPointerException, which is not wrapped.
            result = bundle.getString(key);
        } catch (MissingResourceException e) {
            throw new ModelViewerException(null, e);
        }

        return result;
    }

    /**
     * Method documentation comment.
     *
     * @param sequence   input sequence
     * @param locale     locale
     * @return This function returns a sequence containing the characters that occur
     * after (and including) the decimal symbol in the sequence of a locale
     */
    public static String getFromDecimal(String sequence, Locale locale) {
        String result = "";
        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(locale);
        int i1;
        result = null;

        // The result keeps the separator: in an English locale "3.25" gives ".25", and text with
        // no separator gives an empty string.
        i1 = sequence.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator() + "");
        if (i1 >= 0) {
            result = sequence.substring(i1);
        } else {
            result = "";
        }

        // A lone trailing separator counts as no fraction: "12." gives an empty string, not ".".
        if (result.equals(df.getDecimalFormatSymbols().getDecimalSeparator() + ""))
            result = "";

        return result;
    }

    /**
     * Method documentation comment.
     *
     * @param precision   the precision to be used
     * @param d           the Double for which the format string is required
     * @param locale      the locale for the decimal format
     * @return This function returns the DecimalFormat for a given locale and double
     * value
     */
    public static DecimalFormat getDecimalFormat(int precision, Double d, Locale locale) {
        String pattern = "0.";
        int i;

        // Values above 1E08 or below -1E08 switch to scientific form and ignore precision. The
        // pattern becomes "0.0E0", so 2.5E9 prints as "2.5E9". Exactly ±1E08 stays plain, NaN
        // takes the plain branch, and a null d throws on unboxing.
        if ((d > VWR_MAX_NON_E_DOUBLE_VAL) || (d < VWR_MIN_NON_E_DOUBLE_VAL)) {
            pattern += "0E0";
        } else {
            // One zero per digit: precision 3 builds "0.000", so 1.5 prints "1.500"; zero or
            // negative precision leaves "0.".
            for (i = 0; i < precision; i++)
                pattern += "0";
        }

        DecimalFormat df = (DecimalFormat) DecimalFormat.getNumberInstance(locale);
        // The pattern always uses '.', but output uses the locale's symbol, so 1.5 at precision 3
        // prints "1,500" for German.
        df.applyPattern(pattern);

        // A pattern ending in the separator would always show it. Turning that off makes 4.7 at
        // precision 0 print "5" rather than "5.".
        if (precision == 0)
            df.setDecimalSeparatorAlwaysShown(false);

        return df;
    }

    /**
     * Method documentation comment.
     *
     * @param d           the number to be formatted and returned
     * @param precision   the precision to be used
     * @param locale      the locale for the decimal format
     * @return This function returns a formatted number according to the given decimal
     * format pattern and locale specific decimal symbol.
     */
    public static String getFormattedString(double d, int precision, Locale locale) {
        // This function just calls the other overloaded function and so is provided as a convenience
        return getFormattedString(new Double(d), precision, locale);
    }

    /**
     * Method documentation comment.
     *
     * @param d           the number to be formatted and returned
     * @param precision   the precision to be used
     * @param locale      the locale for the decimal format
     * @return This function returns a formatted number according to the given decimal
     * format pattern and locale specific decimal symbol.
     */
    public static String getFormattedString(Double d, int precision, Locale locale) {
        // Checked before getDecimalFormat, whose range test would throw on unboxing a null.
        if (d == null)
            return "";
        DecimalFormat df = getDecimalFormat(precision, d, locale);
        return df.format(d.doubleValue());
    }

    /**
     * Method documentation comment.
     *
     * @param d  number to be formatted and returned
     * @param df the decimal format to be used
     * @return This function returns a formatted number according to the given decimal
     * format
     */
    public static String getFormattedStringWithDecimalFormat(Double d, DecimalFormat df) {
        if (d == null || df == null)
            return "";
        // The given format decides pattern and symbols; DecimalFormat is not synchronized, so an
        // instance shared across threads needs outside locking.
        return df.format(d.doubleValue());
    }

    public static float stringWidth(Font f, String text, FontRenderContext fontRenderContext) {
        // The width comes from logical bounds in the given render context, so antialiasing or
        // fractional-metrics settings can change the result.
        Rectangle2D rect = f.getStringBounds(text, fontRenderContext);

        return (float) rect.getWidth();
    }

    public static float getHeight(Font f, FontRenderContext fontRenderContext) {
        // Sample string with both an ascender and a descender
        final String SAMPLE_STR = "Ag"; //$NON-NLS-1$
        // Height, ascent and descent all measure the same sample so the three values stay
        // consistent; height here also includes the font's leading.
        LineMetrics lineMetrics = f.getLineMetrics(SAMPLE_STR, fontRenderContext);
        return lineMetrics.getHeight();
    }

    public static float getAscent(Font f, FontRenderContext fontRenderContext) {
        // Sample string with both an ascender and a descender
        final String SAMPLE_STR = "Ag"; //$NON-NLS-1$
        LineMetrics lineMetrics = f.getLineMetrics(SAMPLE_STR, fontRenderContext);
        return lineMetrics.getAscent();
    }

    public static float getDescent(Font f, FontRenderContext fontRenderContext) {
        // Sample string with both an ascender and a descender
        final String SAMPLE_STR = "Ag"; //$NON-NLS-1$
        LineMetrics lineMetrics = f.getLineMetrics(SAMPLE_STR, fontRenderContext);
        return lineMetrics.getDescent();
    }
}
