/*
 * Robolectric tests in native graphics mode, so bitmaps are really drawn, compressed and decoded.
 * One test checks that tapping a start-grid position opens an editor whose frame area has that
 * type's proportions and shows the matching frame drawable. Another checks that saving is refused
 * until a photo is picked, and that a later save writes a JPEG whose centre shows the picked red
 * photo. The last checks that the album shows its empty text or lists files newest first.
 * StartActivityTest's helpers start activities and drain the main looper so Glide's background
 * loads land.
 */
package com.evrorex.interiorphotoframes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.interiorphotoframes.Activity.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameEditorTest
{
	/**
	 * setup() drives the activity through creation to resume; settling afterwards lets image loads
	 * finish.
	 */
	static <T extends Activity> T open(Class<T> type) throws InterruptedException
	{
		T activity = Robolectric.buildActivity(type).setup().get();
		StartActivityTest.settle();
		return activity;
	}

	/**
	 * Writes a solid 40 x 40 PNG; the content is PNG whatever the name's extension.
	 */
	static File picture(File folder, String name, int color) throws Exception
	{
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		File file = new File(folder, name);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	@Test
	public void tappedFrameOpensInItsProportions() throws Exception
	{
		StartActivity start = StartActivityTest.start();
		// Each row is a grid position, the height and width parts of its ratio, and the expected
		// frame drawable. Position 3 expects height = width * 2 / 3 and frame4.
		int[][] expected = {{3, 2, 3, R.drawable.frame4}, {24, 4, 3, R.drawable.frame25}, {12, 1, 1, R.drawable.frame13}};
		for (int[] row : expected)
		{
			Activity editor = open(Class.forName(StartActivityTest.tap(start, row[0])).asSubclass(Activity.class));
			View area = editor.findViewById(R.id.frame_area);
			// Uses the editor's own integer arithmetic, so equality is exact when the area is as
			// wide as the screen; a 480 px width gives 320.
			assertEquals(area.getWidth() * row[1] / row[2], area.getHeight());
			ImageView frame = editor.findViewById(R.id.frame);
			// Confirms which resource the name lookup resolved to.
			assertEquals(row[3], shadowOf(frame.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void savesFramedPhotoAsJpegOnlyAfterPicking() throws Exception
	{
		SquareActivity editor = open(SquareActivity.class);
		File album = editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		editor.findViewById(R.id.save).performClick();
		assertEquals("Pick a photo first", ShadowToast.getTextOfLatestToast());
		// The album folder starts empty, and a refused save leaves it so.
		assertEquals(0, album.list().length);

		editor.findViewById(R.id.pick).performClick();
		// Checks the chooser intent, then feeds a result straight back instead of running a
		// chooser.
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		File photo = picture(editor.getCacheDir(), "photo.png", Color.RED);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// Without this wait, Glide may not have set the drawable, and save would refuse again.
		StartActivityTest.settle();
		editor.findViewById(R.id.save).performClick();
		assertEquals("Saved to the album", ShadowToast.getTextOfLatestToast());
		BitmapFactory.Options options = new BitmapFactory.Options();
		byte[] jpeg = Files.readAllBytes(album.listFiles()[0].toPath());
		Bitmap framed = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
		assertEquals("image/jpeg", options.outMimeType);
		// The loose bounds allow for JPEG colour shifts at the centre of the square area.
		int centre = framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2);
		assertTrue(Color.red(centre) > 200 && Color.green(centre) < 60);
	}

	@Test
	public void savedAlbumShowsNewestFirstOrSaysEmpty() throws Exception
	{
		SavedActivity album = open(SavedActivity.class);
		assertEquals(View.VISIBLE, album.findViewById(R.id.empty_text).getVisibility());
		File folder = album.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// Explicit timestamps make the order independent of write time; green a.jpg is the newer
		// file.
		picture(folder, "a.jpg", Color.GREEN).setLastModified(1700000000000L);
		picture(folder, "b.jpg", Color.BLUE).setLastModified(1000000000000L);
		// Reopened because the album reads its folder only in onCreate.
		album = open(SavedActivity.class);
		assertEquals(View.GONE, album.findViewById(R.id.empty_text).getVisibility());
		RecyclerView grid = album.findViewById(R.id.saved_grid);
		assertEquals(2, grid.getAdapter().getItemCount());
		ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.country_photo);
		// The first cell shows green, so the newer file comes first; (5, 5) lies inside the solid
		// image.
		assertEquals(Color.GREEN, ((BitmapDrawable) first.getDrawable()).getBitmap().getPixel(5, 5));
	}
}
