package com.qualara.modelviewer.treeviewer.core.renderer.tree;

import com.qualara.modelviewer.treeviewer.core.external.ATreeRendererFactory;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;

import java.util.Locale;

/**
 * Factory for tree renderers.
 */
public class TreeRendererFactory extends ATreeRendererFactory
{
	/**
	 * Instantiates an object of the class TreeRenderer.
	 * @param pXMLString The input string passed to the renderer.
	 * @param pInputLocale The locale to use.
	 */
	public static ITreeRenderer createTreeRenderer(String pXMLString, Locale pInputLocale)
	{
		// Each call builds a new TreeRenderer. Nothing is cached, so the caller owns the returned
		// instance.
		return new TreeRenderer(pXMLString, pInputLocale);
	}

	/**
	 * Instantiates an object of the class TreeRenderer.
	 * @param pXMLString The input string passed to the renderer.
	 * @param pInputLocale The source locale.
	 * @param pOutputLocale The target locale.
	 */
	public static ITreeRenderer createTreeRenderer(String pXMLString, Locale pInputLocale, Locale pOutputLocale)
	{
		// Same as the two-argument form, but the output locale is given separately from the input
		// locale.
		return new TreeRenderer(pXMLString, pInputLocale, pOutputLocale);
	}

}
