/*
 * Editor whose frame area is 3:2, wider than tall.
 */
package com.evrorex.interiorphotoframes.Activity;

public class LandscapeActivity extends FrameEditorActivity
{
	public LandscapeActivity()
	{
		super(3, 2);
	}
}
