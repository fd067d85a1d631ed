/*
 * Holds one bar's value, label and draw settings for BarChartRenderer, which uses the value for
 * bar length, the label for tick text and the settings for stroke and fill. Null labels and
 * settings are replaced or ignored, so getLabel and getSettings never return null.
 */
package com.qualara.modelviewer.common.chartutil;

/**
 * A class encapsulating info about one bar in a bar chart.
 *
 */
public class BarInfo {
	private double mValue;
	private String mLabel;
	private DrawSettings mSettings;

	// No-arg constructor, arbitrarily defined.
	public BarInfo() {
		mValue = 0.0;
		mLabel = "";
		mSettings = new DrawSettings();
	}

	// Preferred constructor.
	public BarInfo(double value, String label, DrawSettings drawSettings) {
		mValue = value;

		if (label != null) {
			mLabel = label;
		} else {
			mLabel = "";
		}

		if (drawSettings != null) {
			mSettings = drawSettings;
		} else {
			mSettings = new DrawSettings();
		}
	}

	public DrawSettings getSettings() {
		return mSettings;
	}

	public void setSettings(DrawSettings ds) {
		// A null argument is ignored and the previous settings stay, unlike the constructor, which
		// substitutes a fresh DrawSettings.
		if (ds != null) {
			mSettings = ds;
		}
	}

	public double getValue() {
		return mValue;
	}

	public void setValue(double value) {
		mValue = value;
	}

	public String getLabel() {
		return mLabel;
	}

	public void setLabel(String label) {
		if (label != null) {
			mLabel = label;
		}
	}

	public String toString() {
		// Output begins with a newline and puts each field on its own line.
		String output = "\nValue: " + mValue;
		output += "\nLabel: " + mLabel;
		output += "\nDraw settings: " + mSettings;

		return output;
	}
}
