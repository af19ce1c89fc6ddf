/*
 * Robolectric tests that drive the start screen from outside. They cover the 30-frame grid and its
 * cell heights, and the storage permission request with its rationale dialog. They cover taps that
 * open the editor for each frame type, including when the interstitial fails to show, and the
 * toolbar menu. They also cover back behaviour online and offline, and the exit dialog's promoted
 * apps fed over local HTTP. Before each test, AppState.moreApps is cleared and storage permission
 * is granted, so a list or permission state from one test does not carry into the next. The static
 * helpers settle, start, cell and tap are shared with FrameEditorTest.
 */
package com.evrorex.interiorphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.interiorphotoframes.Activity.*;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import model.MoreAppItem;
import util.AppState;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest
{
	/**
	 * Granted in reset, so only tests that deny it see a permission request.
	 */
	static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

	@Before
	public void reset()
	{
		AppState.moreApps = null;
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
	}

	static void settle() throws InterruptedException
	{
		// Ten rounds of a 100 ms sleep and a main-looper drain, about a second in all. Background
		// work such as Glide decoding or the feed download has time to post results, which then
		// run.
		for (int i = 0; i < 10; i++)
		{
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	static StartActivity start() throws InterruptedException
	{
		// setup() runs creation through resume; settle lets images and any feed load land before
		// assertions.
		StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
		settle();
		return activity;
	}

	static View cell(StartActivity activity, int position) throws InterruptedException
	{
		RecyclerView grid = activity.findViewById(R.id.recycler_view);
		// RecyclerView binds only cells near the screen, and findViewHolderForAdapterPosition
		// returns null for unbound ones, so it scrolls and settles first.
		grid.scrollToPosition(position);
		settle();
		return grid.findViewHolderForAdapterPosition(position).itemView;
	}

	static String tap(StartActivity activity, int position) throws InterruptedException
	{
		// Returns the class name of the activity the click started; it throws if the tap started
		// nothing.
		cell(activity, position).performClick();
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	static String text(Dialog dialog, int id)
	{
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void gridShowsThirtyFramesSizedByType() throws InterruptedException
	{
		StartActivity activity = start();
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals(30, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
		// Each row is a position and its expected height, half the screen width scaled by 2/3, 1
		// or 4/3. A 480 px screen gives 160, 240 and 240 + 80 = 320; the last is written as two
		// integer parts.
		int[][] heights = {{0, width / 3}, {10, width / 2}, {20, width / 2 + width / 6}};
		for (int[] row : heights)
		{
			View inner = cell(activity, row[0]).findViewById(R.id.inner_lay);
			// Every checked cell is half the screen wide, for two columns.
			assertEquals(width / 2, inner.getLayoutParams().width);
			assertEquals(row[1], inner.getLayoutParams().height);
			assertNotNull(((ImageView) inner.findViewById(R.id.country_photo)).getDrawable());
		}
	}

	@Test
	public void storagePermissionAskedWhenMissingAndAgainAfterRationale() throws InterruptedException
	{
		// With permission granted by reset, no request is made at all.
		assertNull(shadowOf(start()).getLastRequestedPermission());
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
		StartActivity activity = start();
		ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
		assertEquals(STORAGE, first.requestedPermissions[0]);
		int[] denied = {PackageManager.PERMISSION_DENIED};
		// Request code 1; a denial without the rationale flag shows no dialog.
		activity.onRequestPermissionsResult(1, new String[]{STORAGE}, denied);
		assertNull(ShadowDialog.getLatestDialog());
		// With the rationale flag set, the same denial shows the explanation dialog instead.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		activity.onRequestPermissionsResult(1, new String[]{STORAGE}, denied);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("You need to allow access to the permission", text(dialog, android.R.id.message));
		// The positive button leads to a new request; idling the looper runs it, giving a new
		// request object with code 1.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertNotSame(first, shadowOf(activity).getLastRequestedPermission());
		assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
	}

	@Test
	public void frameTapOpensEditorOfItsTypeAfterAdThenDirectly() throws InterruptedException
	{
		StartActivity activity = start();
		// Position 3 records position 3 and type 0. The InterstitialAd here reports shown and then
		// dismissed within show, so the editor starts within the same tap.
		assertEquals(LandscapeActivity.class.getName(), tap(activity, 3));
		assertEquals(3, AppState.selectedPosition);
		assertEquals(0, AppState.selectedType);
		assertEquals(PortraitActivity.class.getName(), tap(activity, 24));
		assertEquals(1, AppState.selectedType);
		assertEquals(SquareActivity.class.getName(), tap(activity, 12));
	}

	@Test
	public void frameTapOpensEditorWhenAdFailsToShow() throws Exception
	{
		StartActivity activity = start();
		// Reflection reaches the activity's private ad and the callback the activity registered on
		// it.
		java.lang.reflect.Field held = StartActivity.class.getDeclaredField("interstitialAd");
		java.lang.reflect.Field registered = InterstitialAd.class.getDeclaredField("callback");
		held.setAccessible(true);
		registered.setAccessible(true);
		FullScreenContentCallback callback = (FullScreenContentCallback) registered.get(held.get(activity));
		// The replacement ad reports a show failure through the activity's own callback, so the
		// failure path runs on the next tap.
		held.set(activity, new InterstitialAd()
		{
			@Override
			public void show(android.app.Activity shown)
			{
				callback.onAdFailedToShowFullScreenContent(new AdError("Ad failed to show"));
			}
		});
		assertEquals(SquareActivity.class.getName(), tap(activity, 12));
		// After a failure the activity drops its ad reference.
		assertNull(held.get(activity));
	}

	@Test
	public void menuOpensSavedAlbumAndStorePage() throws InterruptedException
	{
		StartActivity activity = start();
		// The toolbar serves as the action bar and is found by appcompat's action_bar id.
		Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
		menu.performIdentifierAction(R.id.savedAlbum, 0);
		assertEquals(SavedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		menu.performIdentifierAction(R.id.like, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The like item opens the app's store page with ACTION_VIEW.
		assertEquals("https://play.google.com/store/apps/details?id=com.evrorex.interiorphotoframes", intent.getDataString());
	}

	@Test
	public void backOnlineOpensExitDialogWhoseCancelAndExitWork() throws InterruptedException
	{
		StartActivity activity = start();
		// With the default network connected, back opens the exit dialog instead of finishing.
		activity.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel only closes the dialog; the exit item later finishes the activity.
		dialog.findViewById(R.id.cancel_lay).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_inner_lay).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offlineTapOpensEditorDirectlyAndBackClosesAtOnce() throws InterruptedException
	{
		// A null active network makes AppState.isOnline false for everything started after it.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartActivity activity = start();
		assertEquals(PortraitActivity.class.getName(), tap(activity, 20));
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitDialogShowsFirstFourPromotedAppsFromFeed() throws Exception
	{
		Process server = new ProcessBuilder("python3", "-m", "http.server", "8089", "--bind", "127.0.0.1", "-d", "stubs/feed").redirectOutput(new File("target/feed.log")).start();
		try
		{
			StartActivity activity = null;
			// moreApps is null after reset, so the loop runs at least once and activity is set.
			// Starting repeats, up to 30 times with about a second of settling each, until a load
			// has filled the list, giving the server time to answer.
			for (int i = 0; i < 30 && AppState.moreApps == null; i++)
			{
				activity = start();
			}
			activity.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The first and fourth slots take the feed's first and fourth titles.
			assertEquals("Garden Planner", text(dialog, R.id.title1));
			assertEquals("Lamp Designer", text(dialog, R.id.title4));
			dialog.findViewById(R.id.icon2).performClick();
			// Tapping the second icon opens that entry's app URL.
			assertEquals("https://example.com/apps/room-painter", shadowOf(activity).getNextStartedActivity().getDataString());
		}
		finally
		{
			// Destroyed in finally, so the port is freed even when an assertion fails.
			server.destroy();
		}
	}

	@Test
	public void withoutFourPromotedAppsSlotsStayAsLaidOut() throws InterruptedException
	{
		StartActivity activity = start();
		MoreAppItem item = new MoreAppItem("App", "http://127.0.0.1:8089/app1.png", "https://example.com/apps/app");
		// Two cases, no list and a list of only three items; each leaves the slots with empty
		// titles and icons that start nothing.
		for (Object apps : Arrays.asList(null, Arrays.asList(item, item, item)))
		{
			// The raw cast matches AppState's raw List type.
			AppState.moreApps = (java.util.List) apps;
			activity.onBackPressed();
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("", text(dialog, R.id.title1));
			dialog.findViewById(R.id.icon1).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
			// Closing the dialog makes the next round read a freshly opened one.
			dialog.findViewById(R.id.cancel_lay).performClick();
		}
	}
}
