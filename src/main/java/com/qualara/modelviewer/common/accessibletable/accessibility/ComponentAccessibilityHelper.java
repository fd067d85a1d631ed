/*
 * Focus listener that reads a component's default text when it gains permanent focus after a
 * permanent loss. focusLostReceived starts true, so the first permanent focus gain is read as
 * well; temporary focus changes neither trigger a reading nor reset the flag.
 */
package com.qualara.modelviewer.common.accessibletable.accessibility;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.lang.ref.WeakReference;

import javax.swing.JComponent;

/**
 * Focus listener that forces the default reading of a component when it gains
 * the focus permanently after having lost it.
 */
public class ComponentAccessibilityHelper extends AccessibilityHelper
		implements FocusListener {

	protected boolean focusLostReceived = true;
	protected boolean saySimpleOnFocus = true;
	/**
	 * Not set by init; setComponent fills it, and the weak reference does not keep the component
	 * alive.
	 */
	private WeakReference componentRef = new WeakReference(null);

	public ComponentAccessibilityHelper(JComponent component) {
		super();
		init(component);
	}

	protected void init(JComponent component) {
		sayWhat = SAY_DEFAULT;

		component.addFocusListener(this);
	}

	protected void setComponent(Component component) {
		componentRef = new WeakReference(component);
	}

	protected Component getComponent() {
		return (Component) componentRef.get();
	}

	// FocusListener interface
	//

	public void focusGained(FocusEvent focusEvent) {
		if (focusLostReceived && !focusEvent.isTemporary()) {
			focusLostReceived = false;

			// The cast requires the event source to be a JComponent.
			forceReading(SAY_DEFAULT, saySimpleOnFocus, (JComponent) focusEvent
					.getComponent());
		}
	}

	public void focusLost(FocusEvent focusEvent) {
		if (!focusEvent.isTemporary()) {
			focusLostReceived = true;
		}
	}

	public boolean isSaySimpleOnFocus() {
		return saySimpleOnFocus;
	}

	public void setSaySimpleOnFocus(boolean saySimpleOnFocus) {
		this.saySimpleOnFocus = saySimpleOnFocus;
	}

}
