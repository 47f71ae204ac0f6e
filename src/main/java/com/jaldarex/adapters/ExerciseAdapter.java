/*
 * Binds a list of TipItem objects to rows that show each item's title and an image looked up by
 * name. getView reuses a row's child views through a holder kept in the view tag, and loadDrawable
 * turns the item's image name into a drawable through the application context rather than the
 * adapter's own context.
 */
package com.jaldarex.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarex.buttworkout.R;
import com.jaldarex.home.WorkoutApp;
import com.jaldarex.model.TipItem;

import java.util.List;

/**
 * Lists exercises by title, each with the image that the item names.
 */
public class ExerciseAdapter extends BaseAdapter {

	Context context;
	List<TipItem> exercises;

	public ExerciseAdapter(Context context, List<TipItem> exercises) {

		this.context = context;
		this.exercises = exercises;
	}

	@Override
	public int getCount() {
		return exercises.size();
	}

	@Override
	public Object getItem(int i) {
		return exercises.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * Rows are inflated once and their child views cached in an ExerciseHolder stored as the tag,
	 * so a recycled row only has its text and image reset for the new position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ExerciseHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		TipItem data;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_exercise, null);
			holder = new ExerciseHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.imageView_Exercise);
			holder.name = (TextView) convertView
					.findViewById(R.id.textView_ExerciseName);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.rl_ExerciseSingle);
			convertView.setTag(holder);
		} else {
			holder = (ExerciseHolder) convertView.getTag();
		}

		data = exercises.get(position);
		holder.name.setText(data.getTitle());
		// The image name must be the name of a drawable resource in this app.
		holder.image.setImageDrawable(loadDrawable(data.getImageName()));
		return convertView;
	}

	public class ExerciseHolder {
		ImageView image;
		TextView name;
		RelativeLayout layout;
	}

	/**
	 * Looks the name up as a drawable resource in the app package; getIdentifier returns 0 when no
	 * such resource exists, and getDrawable then throws Resources.NotFoundException. It is static,
	 * so it can be called without an adapter instance.
	 */
	public static Drawable loadDrawable(String imgName) {
		Context ctx=WorkoutApp.getAppContext();
		int iconId = ctx.getResources().getIdentifier(imgName, "drawable",
				WorkoutApp.getAppContext().getPackageName());
		return	ctx.getResources().getDrawable(iconId);
	}
}
