/*
 * Runs one photo-frame editor screen. The frame area's height comes from the screen width and the
 * width:height ratio that a subclass passes to the constructor. The frame drawable is chosen from
 * AppState.selectedPosition, and a photo view sits under it. The pick button opens a content
 * chooser for images, and onActivityResult loads the chosen Uri into the photo view with Glide.
 * Save draws the whole frame area into a bitmap and writes it as a JPEG to the app's external
 * pictures folder, the folder SavedActivity lists.
 */
package com.evrorex.interiorphotoframes.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorex.interiorphotoframes.R;
import com.bumptech.glide.Glide;

import util.AppState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// The editor shared by LandscapeActivity, PortraitActivity and SquareActivity, which differ only
// in the frame's proportions.
public abstract class FrameEditorActivity extends AppCompatActivity
{
	/**
	 * Request code sent with the chooser intent and matched again in onActivityResult.
	 */
	static final int PICK_PHOTO = 2;
	/**
	 * Ratio of the frame area; ratioWidth divides in onCreate, so it must not be zero.
	 */
	private final int ratioWidth, ratioHeight;
	FrameLayout frameArea;
	ImageView photo;

	protected FrameEditorActivity(int ratioWidth, int ratioHeight)
	{
		this.ratioWidth = ratioWidth;
		this.ratioHeight = ratioHeight;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_editor);
		frameArea = findViewById(R.id.frame_area);
		// Multiplying before dividing keeps integer precision: a 1080 px screen with 3:4 gives
		// 1080 * 4 / 3 = 1440 px. It is set before the first layout, so no later relayout call is
		// needed.
		frameArea.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * ratioHeight / ratioWidth;
		photo = findViewById(R.id.photo);
		// Positions follow buildFrameList in StartActivity, which lists frame1 to frame30 in order.
		ImageView frame = findViewById(R.id.frame);
		// Position 3 becomes "frame4"; if no drawable has that name, getIdentifier returns 0.
		frame.setImageResource(getResources().getIdentifier("frame" + (AppState.selectedPosition + 1), "drawable", getPackageName()));
		findViewById(R.id.pick).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
			}
		});
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				save();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or a result with no data leaves the current photo unchanged.
		if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null)
		{
			// Glide loads asynchronously, so the photo's drawable may still be null right after
			// this returns.
			Glide.with(this).load(data.getData()).into(photo);
		}
	}

	// Draws the frame's area, the photo under the frame, into a JPEG in the album folder.
	private void save()
	{
		// Saving is refused while the photo view has no drawable, and no file is written.
		if (photo.getDrawable() == null)
		{
			Toast.makeText(this, R.string.no_photo, Toast.LENGTH_SHORT).show();
			return;
		}
		// The area must already be laid out, because createBitmap rejects a width or height of
		// zero.
		Bitmap bitmap = Bitmap.createBitmap(frameArea.getWidth(), frameArea.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the area and its children as they are on screen, so the file matches what the user
		// sees.
		frameArea.draw(new Canvas(bitmap));
		// The millisecond timestamp keeps names distinct between saves; the album orders by
		// last-modified time, not by name.
		File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "frame_" + System.currentTimeMillis() + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// Quality 90 on the 0 to 100 JPEG scale.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
		}
		catch (IOException e)
		{
			// Any IOException from opening, writing or closing the stream ends here, with only a
			// toast.
			Toast.makeText(this, R.string.save_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
