package com.qualara.modelviewer.treeviewer.core.common;

import com.qualara.modelviewer.common.exceptions.ModelViewerException;
import com.qualara.modelviewer.common.util.ViewerUtil;
import com.qualara.modelviewer.treeviewer.core.exceptions.TreeViewerException;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * TVUtil is a utility class that contains common functions to be used in the treeviewer 
 * package.
 */
public class TVUtil extends ViewerUtil
{
    /**
     * The two-character text backslash followed by n, as typed in resource strings; mTrueNewLine
     * is the real line feed.
     */
    static String mNewLine = "\\n";
    static String mTrueNewLine = "\n";
    
    /**
     * This method returns a new ResourceBundle with the corresponding resource name and locale. 
     * If the resource name is null or empty, a default name is used; if the locale is null,
     * the default locale is used.
     * @see java.util.ResourceBundle#getBundle
     * @param pResourceName the resource name
     * @param pLocale the locale to be used
     * @return the ResourceBundle specified. 
     */
    public static ResourceBundle getBundle(String pResourceName, Locale pLocale)
    {
        String aName = "com.qualara.modelviewer.treeviewer.core.res.TreeViewerRes";
        // An empty name is treated the same as null.
        if (pResourceName != null && !pResourceName.equals("")) 
        {
            aName = pResourceName;
        } 
        Locale aLocale = null;
        if (pLocale == null)
        {
            aLocale = Locale.getDefault();
        } 
        else
        {
            aLocale = pLocale;
        }
        try 
        {
            return ResourceBundle.getBundle(aName, aLocale);
        } 
        catch ( ModelViewerException pMVEx)
        {
            throw new TreeViewerException(null, pMVEx);
        }

    }

    /**
     * Get the string from the specified ResourceBundle with based on its key
     * @param pResBundle the ResourceBundle containing the strings
     * @param pKey the key of the strings in the resource bundle.
     * @return the string if found, otherwise returns null.
     */
    public static String getString(ResourceBundle pResBundle, String pKey)
    {
        try
        {
            return ViewerUtil.getString(pResBundle, pKey);
        } catch (ModelViewerException pMVEx)
        {
        throw new TreeViewerException(null, pMVEx);
        }
    }

    /**
     * Throws an TreeViewerException.
     * @param pBundle the resource bundle
     * @param pKey the key for the formatted string in the ResourceBundle
     * @param pArgs the arguments to be passed as paramaters for formatting the Message
     * @param pCause The cause of the exception.
     */
    public static void Throw(ResourceBundle pBundle, String pKey, Object[] pArgs, Throwable pCause)
    {
        try
        {
            String aMsg = (java.text.MessageFormat.format(getString(pBundle, pKey), pArgs));
            // Always throws; this method never returns normally.
            throw new TreeViewerException(aMsg, pCause);
        } catch (TreeViewerException pTVEx)
        {
            // Rethrown unchanged so that the message built above is not rewrapped by the generic
            // handler below.
            throw pTVEx;
        } catch (Exception pEx)
        {
            // Any other failure, such as a missing key or a bad pattern, is wrapped with the
            // original as cause and no formatted message.
            throw new TreeViewerException(pEx);
        } 
    }

    /**
     * Throws an TreeViewerException.
     * @param pResourceName the resource name
     * @param pLocale the locale
     * @param pKey the key for the formatted string in the ResourceBundle
     * @param pArgs the arguments to be passed as paramaters for formatting the Message
     * @param pCause The cause of the exception.
     */
    public static void Throw(String pResourceName, Locale pLocale, String pKey, Object[] pArgs, Throwable pCause)
    {
        try
        {
            // Unlike getBundle, no defaults are applied. A null name or locale makes
            // ResourceBundle.getBundle throw NullPointerException, which ends up wrapped below.
            String aMsg = (java.text.MessageFormat.format(getString(ResourceBundle.getBundle(pResourceName, pLocale), 
                                                                    pKey), pArgs));
            throw new TreeViewerException(aMsg, pCause);
        }
        catch (TreeViewerException pTVEx)
        {
            throw pTVEx;
        }
        catch (Exception pEx)
        {
            throw new TreeViewerException(pEx);
        } 
    }

    /**
     * Returns a formatted string given key and parameters.
     * @param pResBundle The resource bundle to get the string from.
     * @param pKey The key for the string.
     * @param pArgs The parameters.
     * @return String Formatted string.
     * @see java.text.MessageFormat
     */
    public static String formatResourceString(ResourceBundle pResBundle, String pKey, Object[] pArgs)
    {
        return (java.text.MessageFormat.format(getString(pResBundle, pKey), pArgs));
    }
    /**
     * Replaces the plain text "\n" with a newline character ("\n")
     * @param pStr The String to parse.
     * @return String with replaced "\n"'s.
     */
    public static String replaceWithNewLine(String pStr)
    {
        StringBuffer aTemp;
        int aPos;

        if (pStr == null) 
        {
            // Null gives an empty string, not null.
            return "";
        } 
        else
        {
            if (pStr.indexOf(mNewLine) < 0)
            {
                return pStr;
            } 
            else 
            {
                aTemp = new StringBuffer(pStr);
                // The search restarts from the start after each replacement. Each pass shortens
                // the text by one character and adds no backslash, so the loop ends. For example,
                // a, backslash, n, b (four characters) becomes a, line feed, b.
                aPos = aTemp.indexOf(mNewLine);
                while (aPos >= 0) 
                {
                    aTemp = aTemp.replace(aPos, aPos + mNewLine.length(), mTrueNewLine);
                    aPos = aTemp.indexOf(mNewLine);
                }
                return aTemp.toString();
            } 
        }
    }
}
