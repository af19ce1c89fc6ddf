/*
 * Immutable pair of a drawable resource id and an int view type.
 */
package model;

public class FrameItem
{
	private int imageResId;
	private int viewType;

	public FrameItem(int imageResId, int viewType)
	{
		this.imageResId = imageResId;
		this.viewType = viewType;
	}

	public int getImageResId()
	{
		return imageResId;
	}

	public int getViewType()
	{
		return viewType;
	}
}
