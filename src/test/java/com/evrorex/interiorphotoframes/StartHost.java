/*
 * Resolves the launch intent from the package manager and builds that class with the intent
 * through setup. It then waits about a second, in five 200 ms rounds, for background image loads.
 * It writes the activity's name and title, each toolbar menu title, the frame count, and every
 * attached grid cell's measured size and image state to standard output. It asserts nothing, so it
 * fails only if a lookup or cast throws.
 */
package com.evrorex.interiorphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// Robolectric as the app's host (README's start command): starts the manifest's launcher activity
// through its lifecycle and prints what the start screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartHost
{
	@Test
	public void start() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass checks that the manifest's launcher class is an Activity before it is built.
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		for (int i = 0; i < 5; i++)
		{
			Thread.sleep(200);
			ShadowLooper.idleMainLooper();
		}
		System.out.println(activity.getLocalClassName() + ": " + activity.getTitle());
		Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
		for (int i = 0; i < menu.size(); i++)
		{
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
		RecyclerView grid = activity.findViewById(R.id.recycler_view);
		System.out.println("Frames: " + grid.getAdapter().getItemCount() + ", on screen:");
		// Counts only attached cells, those on or near the screen, not all adapter items.
		for (int i = 0; i < grid.getChildCount(); i++)
		{
			View cell = grid.getChildAt(i).findViewById(R.id.inner_lay);
			ImageView photo = cell.findViewById(R.id.country_photo);
			// Adding 1 to the adapter position gives the frame number used in the drawable names;
			// sizes are measured pixels.
			System.out.println("  frame " + (grid.getChildAdapterPosition(grid.getChildAt(i)) + 1) + ": " + cell.getWidth() + " x " + cell.getHeight() + (photo.getDrawable() != null ? ", image loaded" : ", no image"));
		}
	}
}
