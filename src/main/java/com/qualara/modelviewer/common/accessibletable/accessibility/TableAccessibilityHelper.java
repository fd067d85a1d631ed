package com.qualara.modelviewer.common.accessibletable.accessibility;

import com.qualara.modelviewer.common.accessibletable.util.ControlUtil;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Helps tables be accessible.  For every table that you want to be accessible, create 
 * a TableAccessibilityHelper for that table.  In the constructor of TableAccessibilityHelper,
 * the JTable itself as well as the table's text label are passed in.
 * 
 * The helper registers itself as a selection listener and a property change listener
 * on the table and binds keyboard actions to the table that make its contents spoken.
 */
public class TableAccessibilityHelper extends ComponentAccessibilityHelper implements TableSelectionType, ListSelectionListener, PropertyChangeListener {
    // actions are created to provide context-sensitive behavior
	public static final String SAY_SELECTION_VALUES_SHORT = "Say Selection Values(short)";
	public static final String SAY_SELECTION_VALUES_LONG = "Say Selection Values(long)";
	public static final String SAY_SELECTION_GENERAL_SHORT = "SaySelectionGeneralInfo (short)";
	public static final String SAY_SELECTION_GENERAL_LONG = "SaySelectionGeneralInfo(long)";
	public static final String SAY_COL_SELECTION_SHORT = "SayColSelectionInfo(short)";
	public static final String SAY_COL_SELECTION_LONG = "SayColSelectionInfo(long)";
	public static final String SAY_ROW_SELECTION_SHORT = "SayRowSelectionInfo(short)";
	public static final String SAY_ROW_SELECTION_LONG = "SayRowSelectionInfo(long)";
	public static final String SAY_FOCUS_SHORT = "SayFocusInfo(short)";
	public static final String SAY_FOCUS_LONG = "SayFocusInfo(long)";
	public static final String SAY_TABLE_RECORDS_SHORT = "SayGeneralTableInfo(short)";
	public static final String SAY_TABLE_RECORDS_LONG = "SayGeneralTableInfo(long)";
	public static final String TOGGLE_SAY_SHORT_LONG_INFO = "ToggleSayShortLongInfo";
	
    /**
     * Constants that specify what type of text you want from assistiveSupport
     */
    public static final int SAY_SELECTION = 0;
    /**
     * SAY_HEADINGS has no case of its own in getTextForSayWhatType, so it falls through to the
     * default accessible description.
     */
    public static final int SAY_HEADINGS = 1;
    public static final int SAY_FOCUS_CELL = 2;
    
    /**
     * Never null unless a caller passes null. The single-argument constructor sets it to an empty
     * string.
     */
    protected String label = ""; // describes the whole table

    protected boolean sayRowHeaderInformatrion = false;
    
    // used in case when we give new selection
	protected int defaultSayWhat = SAY_FOCUS_CELL;
	
	// when focus cell changes it will hold a flag that indicates if to use short or long info
	protected static boolean saySimpleForCellFocus = false;
	
    /**
     * Each helper owns its own factory and therefore its own set of speech managers. Replacing a
     * manager on one helper does not affect other tables.
     */
    protected TableSpeechManagerFactory tableSpeechManagerFactory = new TableSpeechManagerFactory();
    
	/**
	 * Constructor taking in the table object
	 * 
	 * @param table
	 */
    public TableAccessibilityHelper(JTable table) {
        super(table);
        // An unlabelled table starts with an empty label. That label is what the general table
        // info actions pass on.
        init("", table);
    }

    /**
     * Constructor taking in the table and it's Accessible name
     * 
     * @param table
     * @param label
     */
    public TableAccessibilityHelper(JTable table, String label) {
        super(table);
        init(label, table);
    }
    
    protected JTable getTable() {
        return (JTable)this.getComponent();
    }
    
    /**
     * Sets handle and registers itself as a listener for needed objects
     * 
     * @param table
     */
    protected void init(String label, JTable table) {
        setComponent(table);
        this.label = label;
        // Both the row and the column selection models feed valueChanged, so a change on either
        // axis triggers reading.
        table.getSelectionModel().addListSelectionListener(this);
        // The property listener lets propertyChange move the row selection listener when the table
        // gets a new row selection model.
        table.addPropertyChangeListener(this);
        table.getColumnModel().getSelectionModel().addListSelectionListener(this);

        // Bindings go on last, after the label and listeners are in place.
        registerKeyboardActions(table);
    }
    
    /**
     * Registers all the keyboards for the table
     * @param table
     */
    protected void registerKeyboardActions(JTable table) {
        if (table != null) {
            registerSaySelectionValuesInfo(table);
            registerSaySelectionGeneralInfo(table);
            registerSayColumnSelectionInfo(table);
            registerSayRowSelectionInfo(table);
            registerSayFocusCellInfo(table);
            registerTableRecordsInfo(table);
            registerToggleSaySimpleAdvanced(table);
        }
    }
    
    private void registerSaySelectionValuesInfo(JTable table) {
    	// The base name gets "_SHORTCUT" appended by UILocale, e.g.
    	// "SayShortSelectionValuesDesc_SHORTCUT". The bundle entry must hold a KeyStroke.
    	KeyStroke k = UILocale.getShortcut("SayShortSelectionValuesDesc");
    	
    	AbstractAction a = new AbstractAction(SAY_SELECTION_VALUES_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				// true means short form. Each short/long pair differs only in this flag.
				forceTableReading(TableAccessibilityHelper.SAY_SELECTION, true);
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_SELECTION_VALUES_SHORT, a, k);

		k = UILocale.getShortcut("SayLongSelectionValuesDesc");
		
		a = new AbstractAction(SAY_SELECTION_VALUES_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(TableAccessibilityHelper.SAY_SELECTION, false);
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_SELECTION_VALUES_LONG, a, k);
    }
    
    private void registerSaySelectionGeneralInfo(JTable table) {
    	KeyStroke k = UILocale.getShortcut("SayShortGeneralSelectionInfo");
    	
    	AbstractAction a = new AbstractAction(SAY_SELECTION_GENERAL_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				// The text is computed at key-press time from the current selection. It is then
				// spoken through forceTableReading(String), which also overwrites the table's
				// accessible name.
				forceTableReading(getDefaultTableSpeechManager().getSelectedRowColInfo(getTable(), true));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_SELECTION_GENERAL_SHORT, a, k);

		k = UILocale.getShortcut("SayLongGeneralSelectionInfo");
		
		a = new AbstractAction(SAY_SELECTION_GENERAL_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getSelectedRowColInfo(getTable(), false));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_SELECTION_GENERAL_LONG, a, k);
    }
    
    private void registerSayColumnSelectionInfo(JTable table) {
    	KeyStroke k = UILocale.getShortcut("SayShortSelectedColumnNames");
    	
    	AbstractAction a = new AbstractAction(SAY_COL_SELECTION_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getSelectedColInfo(getTable(),true));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_COL_SELECTION_SHORT, a, k);

		k = UILocale.getShortcut("SayLongSelectedColumnNames");
		
		a = new AbstractAction(SAY_COL_SELECTION_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getSelectedColInfo(getTable(),false));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_COL_SELECTION_LONG, a, k);
    }
    
    private void registerSayRowSelectionInfo(JTable table) {
    	KeyStroke k = UILocale.getShortcut("SayShortSelectedRowNames");
    	
    	AbstractAction a = new AbstractAction(SAY_ROW_SELECTION_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getSelectedRowInfo(getTable(), true));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_ROW_SELECTION_SHORT, a, k);

		k = UILocale.getShortcut("SayLongSelectedRowNames");
		
		a = new AbstractAction(SAY_ROW_SELECTION_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getSelectedRowInfo(getTable(), false));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_ROW_SELECTION_LONG, a, k);
    }
    
    private void registerSayFocusCellInfo(JTable table) {
    	KeyStroke k = UILocale.getShortcut("SayShortFocusCellInfo");
    	
    	AbstractAction a = new AbstractAction(SAY_FOCUS_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				// Reads the focus cell on demand, regardless of defaultSayWhat.
				forceTableReading(SAY_FOCUS_CELL, true);
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_FOCUS_SHORT, a, k);

		k = UILocale.getShortcut("SayLongFocusCellInfo");
		
		a = new AbstractAction(SAY_FOCUS_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(SAY_FOCUS_CELL, false);
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_FOCUS_LONG, a, k);
    }
    
    private void registerTableRecordsInfo(JTable table) {
    	KeyStroke k = UILocale.getShortcut("SayShortRecordsInfo");
    	
    	AbstractAction a = new AbstractAction(SAY_TABLE_RECORDS_SHORT) {
			public void actionPerformed(ActionEvent arg0) {
				// Uses the label as it is at key-press time, so setTableLabel takes effect without
				// rebinding.
				forceTableReading(getDefaultTableSpeechManager().getGeneralTableInfo(getTable(), true, label));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_TABLE_RECORDS_SHORT, a, k);

		k = UILocale.getShortcut("SayLongRecordsInfo");
		
		a = new AbstractAction(SAY_TABLE_RECORDS_LONG) {
			public void actionPerformed(ActionEvent arg0) {
				forceTableReading(getDefaultTableSpeechManager().getGeneralTableInfo(getTable(), false, label));
			}
		};
		
		ControlUtil.registerKeyboardAction(table, SAY_TABLE_RECORDS_LONG, a, k);
    }
    
    private void registerToggleSaySimpleAdvanced(JTable table) {
    	KeyStroke k = UILocale.getShortcut("ToggleSaySimpleAdvancedFocusInfo");
    	
    	AbstractAction a = new AbstractAction(TOGGLE_SAY_SHORT_LONG_INFO) {
			public void actionPerformed(ActionEvent arg0) {
				// The flag is static, so toggling on any table switches short/long reading for
				// every helper. It also governs selection-change reading in valueChanged, not only
				// focus reading.
				saySimpleForCellFocus = !saySimpleForCellFocus;
			}
		};
		
		ControlUtil.registerKeyboardAction(table, TOGGLE_SAY_SHORT_LONG_INFO, a, k);
    }
    
    public String getTableLabel() {
        return label;
    }

    public void setTableLabel(String label) {
        this.label = label;
    }

    public void setDefaultSayWhat(int defaultSayWhat) {
        this.defaultSayWhat = defaultSayWhat;
    }
    
    public TableSpeechManagerFactory getTableSpeechManagerFactory() {
        return tableSpeechManagerFactory;
    }
    
    /**
	 * Returns the selection mode of the table's row selection model
	 */
	private int getSelectionMode() {
        return this.getTable().getSelectionModel().getSelectionMode();		
    }

	public void propertyChange(PropertyChangeEvent event) {
	    // Only a replacement of the row selection model is handled here. The column model's
	    // selection listener is left as registered in init.
	    if (event.getPropertyName().compareTo("selectionModel") == 0) {
	        ListSelectionModel oldModel = (ListSelectionModel)event.getOldValue();
	        ListSelectionModel newModel = (ListSelectionModel)event.getNewValue();
	        // Ignores events whose source is not this helper's table.
	        if (event.getSource() == this.getTable()) {
	            if (oldModel != null && oldModel instanceof ListSelectionModel) {
	                oldModel.removeListSelectionListener(this);
	            }
	            if (newModel != null && newModel instanceof ListSelectionModel) {
	                newModel.addListSelectionListener(this);
	            }
	        }
	    }
	}

    /**
     * Called whenever the row or column selection of the table changes.
     * The table is read once the selection has stopped adjusting.
     * 
     * @param e
     */
    public void valueChanged(ListSelectionEvent e) {
        // Waits until the selection stops adjusting, so a mouse drag is read once at the end
        // rather than at every step.
        if (this.getTable().getModel() != null && !e.getValueIsAdjusting()) {
            // Passes the shared static flag as shortForm. While it is false, which is the initial
            // value, selection changes are read in long form.
            forceTableReading(defaultSayWhat, saySimpleForCellFocus);
        }
    }
	
    /**
     * Forces reading of the table
     * @param sayWhat 
     */
    protected void forceTableReading(int sayWhat) {
        // Defaults to the short form.
        forceTableReading(sayWhat, true);   
    }
    
    /**
    * Forces reading of the table
    * @param sayWhat 
    */
	protected void forceTableReading(int sayWhat, boolean shortForm) {
	    // The class name is passed as the source identifier. Subclasses therefore report their own
	    // name.
	    super.forceReading(sayWhat, this.getTable(), shortForm, this.getClass().getName());
	}
	
	private DefaultTableSpeechManager getDefaultTableSpeechManager() {
	    return this.getTableSpeechManagerFactory().getDefaultSpeechManager();
	}
    
    /**
     * The string passed as a parameter will be spoken by assistiveSupport
     * @param text
     */
    protected void forceTableReading(String text) {
        // The spoken text becomes the table's accessible name and stays there until something else
        // sets it. clearAccessibilityText resets it.
        this.getTable().getAccessibleContext().setAccessibleName(text);
        super.forceReading(text, this.getTable(), this.getClass().getName());
    }
	
    /*
     * Returns a text representation based on the current table state.
     * The choice of text is taken from the inherited sayWhat field.
     */
    @Override
    public String getTextForSayWhatType(int sayWhatType, boolean isSimple) {
        StringBuffer s = new StringBuffer("");
        // Switches on the inherited sayWhat field, not on sayWhatType, so the argument has no
        // effect on which text is returned.
        switch (sayWhat) {
            case SAY_SELECTION:
                s.append(this.getSelectedStringRepresentation(isSimple));
                break;
            case SAY_FOCUS_CELL:
                s.append(this.getFocusCellText(isSimple));
                break;
            case SAY_USER_TEXT:
                // User text yields an empty string here. Text that is really spoken goes through
                // forceTableReading(String) instead.
                s.append("");
                break;
            // SAY_HEADINGS and any unknown value end up here.
            default:
                s.append(getDefaultAccessibleDescription(isSimple));
                break;
        }
        return s.toString();
    }
    
    protected String getFocusCellText(boolean isSimple) {
        return this.tableSpeechManagerFactory.getSingleCellSpeechManager().getFocusCellText(this.getTable(), isSimple);
    }
    
    /**
     * Get string representation of selected items
     * @param isSimple
     * @return
     */
    public String getSelectedStringRepresentation(boolean isSimple) {
        JTable table = this.getTable(); 
        
        int[] cols = table.getSelectedColumns();
		int[] rows = table.getSelectedRows();

		// add something for selection models that are cell based
		if (rows.length > 0 && cols.length > 0 && !table.getCellSelectionEnabled()) {
		    
			// getCellSelectionEnabled is true only when both row and column selection are allowed.
			// In this branch at most one is allowed. When only rows are selectable, every column
			// is treated as selected, so a selected row counts as full width.
			if (table.getRowSelectionAllowed() ) {
				cols = new int[table.getColumnCount()];
				for (int x = 0; x < table.getColumnCount(); x++)
					cols[x] = x;
			} else if (table.getColumnSelectionAllowed()) {
				// Reached only when row selection is off and column selection is on. Every row
				// then counts for a selected column. If neither is allowed, both arrays stay as
				// the table reports them.
				rows = new int[table.getRowCount()];
				for (int x = 0; x < table.getRowCount(); x++)
					rows[x] = x;
			}
		}
        
        // The expanded arrays only decide whether any text is produced. The speech manager reads
        // the selection from the table itself.
        return this.getStringRepresentation(table, cols, rows, isSimple);
    }
    
    /**
     * Generate string representation of seelcted cell/-s
     * @param table
     * @param columns
     * @param rows
     * @param isSimple
     * @return
     */
    public String getStringRepresentation(JTable table, int[] columns, int[] rows, boolean isSimple) {
        StringBuffer s = new StringBuffer();
        
        // A null or empty array on either axis yields an empty string, so nothing is read for an
        // empty selection.
        if (columns != null && columns.length > 0 && rows != null && rows.length > 0) {
            // The factory picks the manager by the shape of the current selection: single cell,
            // single column, single row, block, or the default.
            s.append(this.tableSpeechManagerFactory.getSpeechManager(table).getSelectedSpeechText(table, isSimple));
        }
        
        return s.toString();
    }
    
    /**
     * Should we include RowHeader information into screen reader message on selection change
     * @return
     */
    private boolean sayRowHeaderInformatrion() {
        return sayRowHeaderInformatrion;
    }
    
    private String getRowName(int row) {
		// return row 0 based row index + "" as string
		return row + "";
    }
    
    /**
     * Will clear Accesibility text from the component and description
     * @param comp
     */
    public static void clearAccessibilityText(JComponent comp) {
       // Components without an accessible context are left untouched.
       AccessibleContext a = comp.getAccessibleContext();
       if (a != null) {
           a.setAccessibleName("");
           a.setAccessibleDescription("");
       }
    }
    
    /**
     * Will loop through table and clear up individual cells
     * accessible names
     * @param t
     */
    public void clearCellAccessibilityText(JTable t) {
        // Visits every cell, rows times columns, through getValueAt. Only values that are
        // themselves Accessible are cleared. Renderer components are not touched.
        for (int i = 0; i < t.getRowCount(); i++) {
            for (int j = 0; j < t.getColumnCount(); j++) {
                Object o = t.getValueAt(i,j);
                if (o instanceof Accessible) {
                    AccessibleContext a = ((Accessible)o).getAccessibleContext();
                    if (a != null) {
                        a.setAccessibleName("");
                        a.setAccessibleDescription("");
                    }
                }
            }
        }
    }

    public void setRowHeaderSpeechManager(RowHeaderSpeechManager rowHeaderSpeechManager) {
        // The factory passes the manager on to every speech manager it holds, keeping them in
        // step.
        this.tableSpeechManagerFactory.setRowHeaderSpeechManager(rowHeaderSpeechManager);
    }
    
    public RowHeaderSpeechManager getRowHeaderSpeechManager() {
        return this.tableSpeechManagerFactory.getRowHeaderSpeechManager();
    }
}
