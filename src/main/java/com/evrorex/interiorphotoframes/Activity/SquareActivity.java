/*
 * Editor whose frame area is square, 1:1.
 */
package com.evrorex.interiorphotoframes.Activity;

public class SquareActivity extends FrameEditorActivity
{
	public SquareActivity()
	{
		super(1, 1);
	}
}
