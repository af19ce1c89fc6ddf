/*
 * Reads the app's external pictures folder once in onCreate and sorts the files by last-modified
 * time, newest first. It shows them in a two-column RecyclerView of square cells half the screen
 * wide, each loaded with Glide. The empty text shows only when the folder holds no files. Pictures
 * saved after creation appear only when the activity is created again.
 */
package com.evrorex.interiorphotoframes.Activity;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorex.interiorphotoframes.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

// The saved album: the pictures that the editors saved, newest first.
public class SavedActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved);
		// The array is final so the anonymous comparator and adapter below can capture it.
		final File[] pictures = getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
		Arrays.sort(pictures, new Comparator<File>()
		{
			@Override
			public int compare(File a, File b)
			{
				// The arguments are swapped so the larger timestamp sorts first: 1700000000000
				// comes before 1000000000000.
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		findViewById(R.id.empty_text).setVisibility(pictures.length == 0 ? View.VISIBLE : View.GONE);
		// On a 1080 px screen each cell is 540 x 540, so two columns fill the width.
		final int cellSize = getResources().getDisplayMetrics().widthPixels / 2;
		RecyclerView grid = findViewById(R.id.saved_grid);
		grid.setLayoutManager(new GridLayoutManager(this, 2));
		grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>()
		{
			@Override
			public int getItemCount()
			{
				return pictures.length;
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
			{
				// ViewHolder is abstract, hence the empty anonymous subclass; the frame grid's
				// cell layout is reused.
				return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frames_activity_frames_view, null))
				{
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
			{
				View cell = holder.itemView.findViewById(R.id.inner_lay);
				// Set on each bind so a recycled cell always takes the square size over its
				// layout's size.
				cell.getLayoutParams().width = cellSize;
				cell.getLayoutParams().height = cellSize;
				Glide.with(SavedActivity.this).load(pictures[position]).into((ImageView) holder.itemView.findViewById(R.id.country_photo));
			}
		});
	}
}
