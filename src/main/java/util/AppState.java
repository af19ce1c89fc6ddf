/*
 * Static state shared between activities: the tapped frame's position and type, and the
 * promoted-app list. isOnline checks the active network. loadMoreApps fetches a JSON feed on a new
 * thread and replaces moreApps only after every entry has parsed.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import model.MoreAppItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class AppState
{
	/**
	 * Zero-based grid position; the editor adds 1 to build the drawable name.
	 */
	public static int selectedPosition;
	/**
	 * The tests pair 0 with the landscape editor and 1 with portrait.
	 */
	public static int selectedType;
	/**
	 * Raw List of MoreAppItem; null until a load succeeds.
	 */
	public static List moreApps;

	public static boolean isOnline(Context context)
	{
		NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	// Reads the promoted apps feed (a JSON list of title, icon and url) off the main thread;
	// a failed load leaves moreApps as it was.
	public static void loadMoreApps(final String feedUrl)
	{
		new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				try (InputStream in = new URL(feedUrl).openStream())
				{
					// The "\\A" delimiter makes next() return the whole stream as one token; an
					// empty stream throws NoSuchElementException, which is caught below.
					JSONArray feed = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					List apps = new ArrayList<>();
					for (int i = 0; i < feed.length(); i++)
					{
						JSONObject app = feed.getJSONObject(i);
						// A missing key throws JSONException, which drops the whole load, so no
						// partial list is kept.
						apps.add(new MoreAppItem(app.getString("title"), app.getString("icon"), app.getString("url")));
					}
					// Assigned in one step, after the full parse.
					moreApps = apps;
				}
				catch (Exception e)
				{
					Log.i("AppState", "More apps not loaded: " + e);
				}
			}
		}).start();
	}
}
