/*
 * Editor whose frame area is 3:4, taller than wide.
 */
package com.evrorex.interiorphotoframes.Activity;

public class PortraitActivity extends FrameEditorActivity
{
	public PortraitActivity()
	{
		super(3, 4);
	}
}
