/*
 * Holds one default DateFormat for dates and one for durations, plus optional overrides for single
 * variables kept in maps keyed by variable name. A lookup by name uses the override when one
 * exists and the default otherwise. Every setter passes true to setReLayout on the shared
 * TreeDisplaySettings. The main method builds a tree model from its first argument, prints a fixed
 * time through the default formats and through each variable's formats, installs new formats, and
 * prints again.
 */
package com.qualara.modelviewer.treeviewer.core.renderer.treesettings;

import com.qualara.modelviewer.treeviewer.core.external.ATreeRendererFactory;
import com.qualara.modelviewer.treeviewer.core.external.ITreeDateSettings;
import com.qualara.modelviewer.treeviewer.core.external.ITreeRenderer;
import com.qualara.tree.treemodel.ATreeModelFactory;
import com.qualara.tree.treemodel.ITreeModel;
import com.qualara.tree.treemodel.IVariable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class TreeDateSettings implements ITreeDateSettings {
	private TreeDisplaySettings mTreeDisplaySettings;



	/**
	 * Both defaults use the locale of the bundle from TreeDisplaySettings, so that bundle must
	 * already be available. "HH" is the 24-hour field, so a time of 10:32:56 PM prints as
	 * 22:32:56. The override maps start as null and are created on first use.
	 */
	public TreeDateSettings(TreeDisplaySettings td) {
    mTreeDisplaySettings = td;
    mDateFormat = 
    		new SimpleDateFormat("MM/dd/yy", 
    		    mTreeDisplaySettings.getBundle().getLocale());
    mDurationFormat = new SimpleDateFormat("HH:mm:ss", 
        mTreeDisplaySettings.getBundle().getLocale());
		mDateFormatVar = null;
		mDurationFormatVar = null;
	}



	public void setDateFormat(DateFormat df) {
		mDateFormat = df;
		mTreeDisplaySettings.setReLayout(true);
	}



	public void setDurationFormat(DateFormat df) {
		mDurationFormat = df;
		mTreeDisplaySettings.setReLayout(true);
	}



	public DateFormat getDateFormat() {
		
		return mDateFormat;
	}



	public DateFormat getDurationFormat() {
		
		return mDurationFormat;
	}



	/**
	 * Falls back to the default both when no map exists yet and when the map has no entry for the
	 * name. For example, after setDateFormat("age", f), the name "age" gives f and any other name
	 * gives the default.
	 */
	public DateFormat getDateFormat(String varname) {
		DateFormat df = null;

		if (mDateFormatVar != null)
			df = (DateFormat) mDateFormatVar.get(varname);

		if (df == null)
			df = mDateFormat;

		return df;
	}



	public DateFormat getDurationFormat(String varname) {
		DateFormat df = null;

		if (mDurationFormatVar != null)
			df = (DateFormat) mDurationFormatVar.get(varname);

		if (df == null)
			df = mDurationFormat;

		return df;
	}



	public void setDateFormat(String varname, DateFormat df) {
		// The map is created only when first needed, so a null map simply means there are no
		// overrides; toString handles that case.
		if (mDateFormatVar == null)
			mDateFormatVar = new HashMap();

		mDateFormatVar.put(varname, df);
		mTreeDisplaySettings.setReLayout(true);
	}



	public void setDurationFormat(String varname, DateFormat df) {
		if (mDurationFormatVar == null)
			mDurationFormatVar = new HashMap();

		mDurationFormatVar.put(varname, df);
		mTreeDisplaySettings.setReLayout(true);
	}


	/**
	 * Passes args[0] to createTreeModel; with no arguments, reading args[0] throws.
	 */
	public static void main(String[] args) {
		ITreeModel datamodel = 
			ATreeModelFactory.createTreeModel(args[0], 0, null, null);
		ITreeRenderer tr = ATreeRendererFactory.createTreeRenderer();

		GregorianCalendar gc =
			new GregorianCalendar(2908, 11, 31, 22, 32, 56);
		ITreeDateSettings dts = 
			tr.getTreeDisplaySettings().getDateSettings();
		DateFormat df = null;

		df = dts.getDateFormat();

		System.out.println(df.format(gc.getTime()));

		df = dts.getDurationFormat();

		System.out.println(df.format(gc.getTime()));

		List vars = datamodel.getMetadata().getVariables();

		for (int i = 0;i < vars.size(); i++) {
			df = dts.getDateFormat(((IVariable) vars.get(i)).getName());

			if (df != null)
				System.out.println(df.format(gc.getTime()));
			else
				System.out.println("null");
		}

		for (int i = 0;i < vars.size(); i++) {
			df = dts.getDurationFormat(((IVariable) vars.get(i)).getName());

			if (df != null)
				System.out.println(df.format(gc.getTime()));
			else
				System.out.println("null");
		}

		dts.setDateFormat(new SimpleDateFormat("MM dd yy hh mm ss"));

		dts.setDurationFormat(new SimpleDateFormat("hh--mm--ss"));

		// Every variable gets the same override, so the later loops print through these overrides
		// rather than through the new defaults set just above.
		for (int i = 0;i < vars.size(); i++)
			dts.setDateFormat(((IVariable) vars.get(i)).getName(),
					new SimpleDateFormat("yy/MM/dd"));

		for (int i = 0;i < vars.size(); i++)
			dts.setDurationFormat(((IVariable) vars.get(i)).getName(),
					new SimpleDateFormat("hh****mm****ss"));

		df = dts.getDateFormat();

		System.out.println(df.format(gc.getTime()));

		df = dts.getDurationFormat();

		System.out.println(df.format(gc.getTime()));

		vars = datamodel.getMetadata().getVariables();

		for (int i = 0;i < vars.size(); i++) {
			df = dts.getDateFormat(((IVariable) vars.get(i)).getName());
			System.out.println(df.format(gc.getTime()));
		}

		for (int i = 0;i < vars.size(); i++) {
			df = dts.getDurationFormat(((IVariable) vars.get(i)).getName());
			System.out.println(df.format(gc.getTime()));
		}
	}



	private DateFormat mDateFormat;
	private DateFormat mDurationFormat;
	private HashMap mDateFormatVar;
	private HashMap mDurationFormatVar;

  /**
   * Lists each default followed by the entries of its override map, in HashMap key order, which is
   * not defined.
   */
  public String toString() {
    String outStr = "" +
      "\nDateFormat: " + mDateFormat;
    
    outStr += "\n\tper variable:";
    if (mDateFormatVar != null){
      Object[] k = mDateFormatVar.keySet().toArray();
      for (int i = 0; i < k.length; i++){
        outStr += "\n\t\t\t" + k[i];
        outStr += " - " + mDateFormatVar.get(k[i]);
      } 
    }
      
    
    
      outStr += "\nDurationFormat: " + mDurationFormat;
      
      outStr += "\n\tper variable:";
      if (mDurationFormatVar != null){
        Object[] k1 = mDurationFormatVar.keySet().toArray();
        for (int i = 0; i < k1.length; i++){
          outStr += "\n\t\t\t" + k1[i];
          outStr += " - " + mDurationFormatVar.get(k1[i]);
        } 
      }
      
      
      return outStr;

  }

}
