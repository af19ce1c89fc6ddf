// Stand-in for the ad SDK's interstitial ad (see README). It touches no network and shows nothing:
// a load reports a loaded ad, and showing it reports shown and then closed at once.
package h1;

import android.app.Activity;
import android.content.Context;

import w0.f_2;
import w0.j_2;

public class a_2
{
	private j_2 callback;

	public static void b(Context context, String adUnitId, f_2 adRequest, b_2 loadCallback)
	{
		loadCallback.b(new a_2());
	}

	public void c(j_2 callback)
	{
		this.callback = callback;
	}

	public void e(Activity activity)
	{
		callback.e();
		callback.b();
	}
}
