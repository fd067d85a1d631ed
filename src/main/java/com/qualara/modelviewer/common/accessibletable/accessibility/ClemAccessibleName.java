/*
 * Contract for accessible contexts that build a combined spoken name.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

public interface ClemAccessibleName {
	public String getClemAccessibleName();	
}
