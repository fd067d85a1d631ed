package com.qualara.tree.treemodel;

import com.qualara.tree.treemodel.exceptions.TreeModelException;
import com.qualara.tree.treemodel.imp.PMMLReader;

import java.io.File;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Creates tree models from PMML documents (see PMMLReader for the elements read).
 */
public abstract class ATreeModelFactory {

    /**
     * Reads a tree model from a PMML file with the JDK's DOM parser.
     * @param pFileName the PMML file
     * @param pIndex which TreeModel of the file, 0 for the first
     * @param pSettings the factory settings, may be null
     * @param pLocale the locale, may be null; the reading does not depend on it
     * @return the tree model
     * @throws TreeModelException naming the file, when it can't be read or holds no PMML tree model
     */
    public static ITreeModel createTreeModel(String pFileName, int pIndex, ITreeModelFactorySettings pSettings,
                                             Locale pLocale) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are not loaded, so entity declarations in
            // the file pull in no other files.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors, so they are not printed. A
            // fatal error still throws and is caught below.
            builder.setErrorHandler(new DefaultHandler());
            Document document = builder.parse(new File(pFileName));
            // item returns null for an index past the last TreeModel. The second createTreeModel
            // then throws. A missing TransformationDictionary is passed as null.
            return createTreeModel(document.getElementsByTagName("TreeModel").item(pIndex),
                document.getElementsByTagName("DataDictionary").item(0),
                document.getElementsByTagName("TransformationDictionary").item(0), pSettings);
        } catch (Exception e) {
            // Any failure, including a TreeModelException from reading, is wrapped so that the
            // message names the file.
            throw new TreeModelException("Can't read a PMML tree model from " + pFileName + ": " + e.getMessage(), e);
        }
    }

    /**
     * Creates a tree model from the elements of a PMML document.
     * @param pTreeModel the TreeModel element
     * @param pDataDictionary the DataDictionary element
     * @param pTransformationDictionary the TransformationDictionary element, null if none
     * @param pSettings the factory settings, may be null
     * @return the tree model
     * @throws TreeModelException if pTreeModel is null or the model can't be read
     */
    public static ITreeModel createTreeModel(Node pTreeModel, Node pDataDictionary, Node pTransformationDictionary,
                                             ITreeModelFactorySettings pSettings) {
        return PMMLReader.read(pTreeModel, pDataDictionary, pTransformationDictionary);
    }

    /**
     * @return new factory settings
     */
    public static ITreeModelFactorySettings createFactorySettings() {
        // The interface has no methods, so an empty implementation is enough.
        return new ITreeModelFactorySettings() { };
    }
}
