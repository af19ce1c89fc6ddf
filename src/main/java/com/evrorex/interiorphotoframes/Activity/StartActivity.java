/*
 * Home screen that lists thirty bundled frame images in a two-column staggered grid and sends a
 * tapped frame to one of three editor screens chosen by its type. onCreate asks for storage
 * access, records the display size, starts an interstitial load and the promoted-apps fetch when
 * online, and builds the frame list before attaching the adapter, which reads that list and sizes
 * each cell from the recorded width. A tap stores the chosen position and type in AppState; if an
 * interstitial is held it is shown and the editor opens from the ad's close callback, otherwise
 * the editor opens at once. Back shows a promoted-apps exit dialog when online.
 */
package com.evrorex.interiorphotoframes.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrorex.interiorphotoframes.R;
import com.bumptech.glide.Glide;

import model.FrameItem;
import model.MoreAppItem;

import util.AppState;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class StartActivity extends AppCompatActivity
{
	/**
	 * Display size in pixels, filled in onCreate and used to size the exit dialog's views; the
	 * adapter takes its own copy when it is built.
	 */
	int screenWidth,screenHeight;
	RecyclerView recyclerView;
	/**
	 * Requested with request code 1, the same code onRequestPermissionsResult checks for.
	 */
	String storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	FrameAdapter adapter;
	/**
	 * Raw list of FrameItem, set in onCreate before the adapter is attached, because getItemCount
	 * reads it as soon as the RecyclerView lays out.
	 */
	List frames;

	/**
	 * Null when offline, before a load succeeds, after a failed load, and after the ad is closed;
	 * loadInterstitialAd runs only from onCreate, so at most one ad is shown per creation of this
	 * activity.
	 */
	private InterstitialAd interstitialAd;

	private boolean hasStoragePermission() 
	{
		// Before Android M, permissions are granted at install time, so the check is only needed
		// from M on.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) 
		{
			return (ContextCompat.checkSelfPermission(this, storagePermission) == PackageManager.PERMISSION_GRANTED);
		}
		return true;
	}

	// View types: 0 = landscape, 1 = portrait, 2 = square
	private List buildFrameList() 
	{
		List items = new ArrayList<>();
		items.add(new FrameItem(R.drawable.frame1, 0));
		items.add(new FrameItem(R.drawable.frame2, 0));
		items.add(new FrameItem(R.drawable.frame3, 0));
		items.add(new FrameItem(R.drawable.frame4, 0));
		items.add(new FrameItem(R.drawable.frame5, 0));
		items.add(new FrameItem(R.drawable.frame6, 0));
		items.add(new FrameItem(R.drawable.frame7, 0));
		items.add(new FrameItem(R.drawable.frame8, 0));
		items.add(new FrameItem(R.drawable.frame9, 0));
		items.add(new FrameItem(R.drawable.frame10, 0));
		items.add(new FrameItem(R.drawable.frame11, 2));
		items.add(new FrameItem(R.drawable.frame12, 2));
		items.add(new FrameItem(R.drawable.frame13, 2));
		items.add(new FrameItem(R.drawable.frame14, 2));
		items.add(new FrameItem(R.drawable.frame15, 2));
		items.add(new FrameItem(R.drawable.frame16, 2));
		items.add(new FrameItem(R.drawable.frame17, 2));
		items.add(new FrameItem(R.drawable.frame18, 2));
		items.add(new FrameItem(R.drawable.frame19, 2));
		items.add(new FrameItem(R.drawable.frame20, 2));
		items.add(new FrameItem(R.drawable.frame21, 1));
		items.add(new FrameItem(R.drawable.frame22, 1));
		items.add(new FrameItem(R.drawable.frame23, 1));
		items.add(new FrameItem(R.drawable.frame24, 1));
		items.add(new FrameItem(R.drawable.frame25, 1));
		items.add(new FrameItem(R.drawable.frame26, 1));
		items.add(new FrameItem(R.drawable.frame27, 1));
		items.add(new FrameItem(R.drawable.frame28, 1));
		items.add(new FrameItem(R.drawable.frame29, 1));
		items.add(new FrameItem(R.drawable.frame30, 1));
		return items;
	}

	private void requestStoragePermission() 
	{
		// Asynchronous; the answer arrives in onRequestPermissionsResult, so onCreate carries on
		// without waiting for it.
		ActivityCompat.requestPermissions(this, new String[]{storagePermission}, 1);
	}

	private void showPermissionDialog(String message, DialogInterface.OnClickListener onClickListener) 
	{
		// Not cancelable, so only the buttons close it; Cancel has no listener and only dismisses,
		// while OK runs the caller's listener.
		new AlertDialog.Builder(StartActivity.this).setCancelable(false).setMessage(message).setPositiveButton("OK", onClickListener).setNegativeButton("Cancel", null).create().show();
	}

	// Shows an exit dialog with promoted apps when online, otherwise closes directly
	@Override
	public void onBackPressed()
	{
		Dialog dialog;
		RelativeLayout exit_layout, inner_hold_lay, cancel_lay, apps_layout, exit_inner_lay;
		ImageView icon1, icon2, icon3, icon4;
		TextView title1, title2, title3, title4;
		if(AppState.isOnline(this))
		{
			// Assigned exactly once, so the anonymous click listeners below can capture it as
			// effectively final.
			dialog = new Dialog(StartActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Not cancelable, so Back does not close the dialog; the cancel view dismisses it and
			// leaves the activity open, and only the exit view finishes it.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.exit_layout);
			inner_hold_lay = dialog.findViewById(R.id.main_hold_lay);
			// Sizes come from the recorded screen; for example, at 1080 by 1920 this box is 1080 -
			// 108 = 972 wide and 1920 - 480 = 1440 high, and each icon below is 360 square.
			inner_hold_lay.getLayoutParams().width = screenWidth - screenWidth/10;
			inner_hold_lay.getLayoutParams().height = screenHeight - screenHeight/4;
			// The same variable is reused for the title bar, so the first view's sizing is already
			// applied through its layout params before the variable is overwritten.
			inner_hold_lay = dialog.findViewById(R.id.moreapps_title_lay);
			inner_hold_lay.getLayoutParams().width = screenWidth - screenWidth/10;
			inner_hold_lay.getLayoutParams().height = screenWidth/7;
			cancel_lay = dialog.findViewById(R.id.cancel_lay);
			cancel_lay.getLayoutParams().width = screenWidth/7;
			cancel_lay.getLayoutParams().height = screenWidth/7;
			cancel_lay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
				}
			});
			apps_layout = dialog.findViewById(R.id.apps_layout);
			apps_layout.getLayoutParams().width = screenWidth - screenWidth/10;
			apps_layout.getLayoutParams().height = screenHeight/2;
			icon1 = dialog.findViewById(R.id.icon1);
			icon1.getLayoutParams().width = screenWidth/3;
			icon1.getLayoutParams().height = screenWidth/3;
			icon2 = dialog.findViewById(R.id.icon2);
			icon2.getLayoutParams().width = screenWidth/3;
			icon2.getLayoutParams().height = screenWidth/3;
			icon3 = dialog.findViewById(R.id.icon3);
			icon3.getLayoutParams().width = screenWidth/3;
			icon3.getLayoutParams().height = screenWidth/3;
			icon4 = dialog.findViewById(R.id.icon4);
			icon4.getLayoutParams().width = screenWidth/3;
			icon4.getLayoutParams().height = screenWidth/3;
			title1 = dialog.findViewById(R.id.title1);
			title2 = dialog.findViewById(R.id.title2);
			title3 = dialog.findViewById(R.id.title3);
			title4 = dialog.findViewById(R.id.title4);
			// When the list is null or has fewer than four entries, the icons and titles keep
			// whatever the layout defines and get no click listeners; with more than four, only
			// the first four are shown.
			if(AppState.moreApps!=null)
			{
				if(AppState.moreApps.size()>=4)
				{
					// Glide loads the icon by URL, trimmed first, and shows the launcher icon
					// while loading and if the load fails.
					Glide.with(getApplicationContext())
						.load(((MoreAppItem) AppState.moreApps.get(0)).getIconUrl().trim())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(icon1);
					// All four icons share one Animation instance, built in onCreate, so they
					// pulse in step.
					icon1.startAnimation(pulseAnimation);
					// String concatenation turns a null title into the text "null" rather than
					// throwing.
					title1.setText(""+((MoreAppItem) AppState.moreApps.get(0)).getTitle());
					icon1.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							// The entry is looked up again at tap time, so the URL comes from
							// whatever AppState.moreApps holds when the icon is tapped.
							String url = ((MoreAppItem) AppState.moreApps.get(0)).getAppUrl();
							openUrl(url);
						}
					});
					Glide.with(getApplicationContext())
						.load(((MoreAppItem) AppState.moreApps.get(1)).getIconUrl().trim())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(icon2);
					icon2.startAnimation(pulseAnimation);
					title2.setText(""+((MoreAppItem) AppState.moreApps.get(1)).getTitle());
					icon2.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String url = ((MoreAppItem) AppState.moreApps.get(1)).getAppUrl();
							openUrl(url);
						}
					});
					Glide.with(getApplicationContext())
						.load(((MoreAppItem) AppState.moreApps.get(2)).getIconUrl().trim())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(icon3);
					icon3.startAnimation(pulseAnimation);
					title3.setText(""+((MoreAppItem) AppState.moreApps.get(2)).getTitle());
					icon3.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String url = ((MoreAppItem) AppState.moreApps.get(2)).getAppUrl();
							openUrl(url);
						}
					});
					Glide.with(getApplicationContext())
						.load(((MoreAppItem) AppState.moreApps.get(3)).getIconUrl().trim())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(icon4);
					icon4.startAnimation(pulseAnimation);
					title4.setText(""+((MoreAppItem) AppState.moreApps.get(3)).getTitle());
					icon4.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							String url = ((MoreAppItem) AppState.moreApps.get(3)).getAppUrl();
							openUrl(url);
						}
					});
				}
			}
			exit_layout = dialog.findViewById(R.id.exit_layout);
			exit_layout.getLayoutParams().width = screenWidth - screenWidth/10;
			exit_layout.getLayoutParams().height = screenWidth/4;
			exit_inner_lay = dialog.findViewById(R.id.exit_inner_lay);
			exit_inner_lay.getLayoutParams().width = screenWidth/2;
			exit_inner_lay.getLayoutParams().height = screenWidth/6;
			exit_inner_lay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v)
				{
					dialog.dismiss();
					// Dismissing first keeps the dialog from outliving the finishing activity's
					// window.
					finish();
				}
			});
			dialog.show();
		}
		else
		{
			// Offline there is no promoted-apps content, so Back closes the screen at once.
			finish();
		}
	}

	private void openUrl(String url) {
		// The URL is trimmed before parsing so stray whitespace from the fetched data does not end
		// up in the Uri.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim())));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		// The request does not block; the rest of onCreate runs whether or not access is granted.
		if (!hasStoragePermission())
		{
			requestStoragePermission();
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// These must be read before the adapter is constructed, because the adapter copies the
		// width and height in its constructor.
		screenWidth=displayMetrics.widthPixels;
		screenHeight=displayMetrics.heightPixels;
		if(AppState.isOnline(this))
		{
			loadInterstitialAd();
			// Called only when online; onBackPressed later reads AppState.moreApps, which it
			// treats as possibly null.
			AppState.loadMoreApps(getString(R.string.more_apps_url));
		}
		else
		{
			interstitialAd = null;
		}
		// Shrinks to 90% around the view's centre over 300 ms, then reverses, repeating forever,
		// giving a 600 ms pulse; it must exist before onBackPressed uses it on the icons.
		pulseAnimation = new ScaleAnimation(
				1.0f, 0.9f, 1.0f, 0.9f,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f
		);
		pulseAnimation.setDuration(300);
		pulseAnimation.setInterpolator(new LinearInterpolator());
		pulseAnimation.setRepeatCount(Animation.INFINITE);
		pulseAnimation.setRepeatMode(Animation.REVERSE);
		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		StaggeredGridLayoutManager staggeredGridLayoutManager=
		new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(staggeredGridLayoutManager);
		// Must precede setAdapter, since the adapter reads the outer frames field directly.
		frames = buildFrameList();
		adapter=new FrameAdapter(StartActivity.this,screenWidth, screenHeight);
		recyclerView.setAdapter(adapter);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.savedAlbum:
				// Opens the saved-images screen.
				startActivity(new Intent(StartActivity.this, SavedActivity.class));
				return true;
			case R.id.like:
				// Opens the app's listing page in whatever app handles the view intent.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.evrorex.interiorphotoframes"));
				startActivity(intent);
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) 
		{
			// An empty result array, as when the request is interrupted, is handled the same as a
			// denial.
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					// Returns true only after an earlier denial without "don't ask again", so in
					// that case the dialog lets the user ask again; after a permanent denial
					// nothing further happens.
					if (shouldShowRequestPermissionRationale(storagePermission))
					{
						showPermissionDialog("You need to allow access to the permission", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
											requestPermissions(new String[]{storagePermission}, 1);
										}
									}
								});
					}
				}
			}
		}
	}
	
	/**
	 * Shared pulse used by the exit dialog's icons; null until onCreate builds it.
	 */
	private Animation pulseAnimation;

	/**
	 * Inner (non-static) class, so it reads the activity's frames list directly; its screenWidth
	 * and screenHeight shadow the activity's fields with the values passed at construction.
	 */
	public class FrameAdapter extends RecyclerView.Adapter
	{
		private Context context;
		private int screenWidth;
		private int screenHeight;

		public FrameAdapter(Context context,int screenWidth,int screenHeight) 
		{
			this.context=context;
			this.screenWidth=screenWidth;
			this.screenHeight=screenHeight;
		}

		@Override
		public int getItemCount()
		{
			return frames.size();
		}

		@Override
		public int getItemViewType(int position) 
		{
			// The stored type drives both holder creation and the per-type cell sizing in
			// onBindViewHolder.
			return ((FrameItem) frames.get(position)).getViewType();
		}

		@Override
		public void onBindViewHolder(final RecyclerView.ViewHolder holder,int position) 
		{
			// Every cell is half the screen wide; the height depends on type. At width 1080: type
			// 0 is 540 by 360, type 2 is 540 by 540, type 1 is 540 by 360 + 360 = 720. An unknown
			// type gets no sizing and no image.
			switch (holder.getItemViewType()) 
			{
				case 0:
					FrameViewHolder vholder = (FrameViewHolder) holder;
					vholder.innerLayout.getLayoutParams().width = screenWidth/2;
					vholder.innerLayout.getLayoutParams().height = screenWidth/3;
					// Glide loads the drawable resource id, falling back to the launcher icon
					// while loading or on error.
					Glide.with(context)
						.load(((FrameItem) frames.get(position)).getImageResId())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(vholder.photo);
					break;
				case 2:
					FrameViewHolder vholder1 = (FrameViewHolder) holder;
					vholder1.innerLayout.getLayoutParams().width = screenWidth/2;
					vholder1.innerLayout.getLayoutParams().height = screenWidth/2;
					Glide.with(context)
						.load(((FrameItem) frames.get(position)).getImageResId())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(vholder1.photo);
					break;
				case 1:
					FrameViewHolder vholder2 = (FrameViewHolder) holder;
					vholder2.innerLayout.getLayoutParams().width = screenWidth/2;
					vholder2.innerLayout.getLayoutParams().height = screenWidth/2+screenWidth/6;
					Glide.with(context)
						.load(((FrameItem) frames.get(position)).getImageResId())
						.placeholder(R.mipmap.ic_launcher)
						.error(R.mipmap.ic_launcher)
						.into(vholder2.photo);
					break;
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType)
		{
			// Every branch, including the default, inflates the same layout; types differ only in
			// the sizing applied at bind time.
			switch (viewType)
			{
				case 1:
					LayoutInflater layoutInflaterandroid3 = LayoutInflater.from(parent.getContext());
					View view3 = layoutInflaterandroid3.inflate(R.layout.frames_activity_frames_view, null);
					return new FrameViewHolder(view3);
				case 0:
					LayoutInflater layoutInflaterandroid1 = LayoutInflater.from(parent.getContext());
					View view1 = layoutInflaterandroid1.inflate(R.layout.frames_activity_frames_view, null);
					return new FrameViewHolder(view1);
				case 2:
					LayoutInflater layoutInflaterandroid2 = LayoutInflater.from(parent.getContext());
					View view2 = layoutInflaterandroid2.inflate(R.layout.frames_activity_frames_view, null);
					return new FrameViewHolder(view2);
				default:
					break;
			}
			LayoutInflater layoutInflaterandroid = LayoutInflater.from(parent.getContext());
			View view = layoutInflaterandroid.inflate(R.layout.frames_activity_frames_view, null);
			return new FrameViewHolder(view);
		}

		public class FrameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
		{
			public ImageView photo;
			public RelativeLayout innerLayout;

			public FrameViewHolder(View v) 
			{
				super(v);
				// The whole cell is the click target, handled by onClick below.
				v.setOnClickListener(this);
				innerLayout=v.findViewById(R.id.inner_lay);
			    photo = v.findViewById(R.id.country_photo);
			}
			
			// Remembers the chosen frame, shows the interstitial if loaded, else opens the editor for its type
			@Override
			public void onClick(View v) 
			{
				// Both values are written before any navigation because the ad's close callback
				// reads selectedType later to choose the editor.
				AppState.selectedPosition = getAdapterPosition();
				AppState.selectedType = ((FrameItem) frames.get(getAdapterPosition())).getViewType();
				if (AppState.isOnline(StartActivity.this))
				{
					try
					{
						// When an ad is held, no editor is started here; navigation happens from
						// the callback registered in loadInterstitialAd once the ad is dismissed
						// or fails to show.
						if (interstitialAd != null)
						{
							interstitialAd.show(StartActivity.this);
						}
						else
						{
							// Type 0 opens the landscape editor, 1 the portrait editor, and any
							// other value, including 2, the square editor.
							if(AppState.selectedType == 0)
							{
								Intent intent = new Intent(StartActivity.this, LandscapeActivity.class);
								startActivity(intent);
							}
							else if(AppState.selectedType == 1)
							{
								Intent intent = new Intent(StartActivity.this, PortraitActivity.class);
								startActivity(intent);
							}
							else
							{
								Intent intent = new Intent(StartActivity.this, SquareActivity.class);
								startActivity(intent);
							}
						}
					}
					catch(NullPointerException e)
					{
						if(AppState.selectedType == 0)
						{
							Intent intent = new Intent(StartActivity.this, LandscapeActivity.class);
							startActivity(intent);
						}
						else if(AppState.selectedType == 1)
						{
							Intent intent = new Intent(StartActivity.this, PortraitActivity.class);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(StartActivity.this, SquareActivity.class);
							startActivity(intent);
						}
					}
				}
				else
				{
					// Offline taps skip the ad check and go straight to the editor for the frame's
					// type.
					if(AppState.selectedType == 0)
					{
						Intent intent = new Intent(StartActivity.this, LandscapeActivity.class);
						startActivity(intent);
					}
					else if(AppState.selectedType == 1)
					{
						Intent intent = new Intent(StartActivity.this, PortraitActivity.class);
						startActivity(intent);
					}
					else
					{
						Intent intent = new Intent(StartActivity.this, SquareActivity.class);
						startActivity(intent);
					}
				}
			}
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	public void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		// Loads asynchronously; the field is set only in onAdLoaded, so a tap before loading
		// finishes opens the editor without an ad.
		InterstitialAd.load(this, getString(R.string.Admob_Start_Interstitial_id), adRequest, new InterstitialAdLoadCallback() {
			
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError)
			{
				// Logs the failure reason; clearing the field makes later taps navigate directly.
				Log.i("StartActivity", loadAdError.getMessage());
				interstitialAd = null;
			}
			
			@Override
			public void onAdLoaded(InterstitialAd ad)
			{
				interstitialAd = ad;
				// The callback is attached before the ad can be shown, so its close and failure
				// handlers always decide the navigation for a shown ad.
				ad.setFullScreenContentCallback(new FullScreenContentCallback() {
					
					// After the ad is closed, open the editor for the selected frame type
					@Override
					public void onAdDismissedFullScreenContent()
					{
						// Clearing the reference first means later taps skip the ad, which is not
						// reloaded, and go straight to the editor.
						interstitialAd = null;
						if(AppState.selectedType == 0)
						{
							Intent intent = new Intent(StartActivity.this, LandscapeActivity.class);
							startActivity(intent);
						}
						else if(AppState.selectedType == 1)
						{
							Intent intent = new Intent(StartActivity.this, PortraitActivity.class);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(StartActivity.this, SquareActivity.class);
							startActivity(intent);
						}
					}
					
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) 
					{
						// A failed show is handled as a close: the reference is cleared and the
						// tapped frame's editor opens.
						onAdDismissedFullScreenContent();
					}
					
					@Override
					public void onAdShowedFullScreenContent()
					{
						
					}
				});
			}
		});
	}
	
}
