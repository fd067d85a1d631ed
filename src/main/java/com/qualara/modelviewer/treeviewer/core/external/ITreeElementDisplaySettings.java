package com.qualara.modelviewer.treeviewer.core.external;

/**
 * Pixel bounds of one placed element. Y grows downward as in AWT, so topY is at most bottomY. Size
 * comes from differences, for example leftX 10 and rightX 110 give 100, and topY 20 and bottomY 60
 * give 40.
 */
public interface ITreeElementDisplaySettings {
	/**
	 * This method returns the top position in pixels of the element.
	 * 
	 * @return top y position
	 */
	public int getTopY();

	/**
	 * This method returns the left position in pixels of the element.
	 * 
	 * @return left x position
	 */
	public int getLeftX();

	/**
	 * This method returns the right position in pixels of the element.
	 * 
	 * @return right x position
	 */
	public int getRightX();

	/**
	 * This method returns the bottom position in pixels of the element.
	 * 
	 * @return bottom y position
	 */
	public int getBottomY();
}
