/*
 * Shows workouts as rows with a title and a second line that reads as either a repetition count or
 * a duration, depending on whether the workout is timed. Each row's views are inflated once and
 * cached in a WorkoutListHolder kept in the view tag, so recycled rows only have their text reset.
 */
package com.jaldarex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaldarex.buttworkout.R;
import com.jaldarex.model.WorkoutData;

import java.util.List;

public class WorkoutListAdapter extends BaseAdapter {

	Context context;
	List<WorkoutData> workouts;

	public WorkoutListAdapter(Context context, List<WorkoutData> workouts) {

		this.context = context;
		this.workouts = workouts;
	}

	@Override
	public int getCount() {
		return workouts.size();
	}

	@Override
	public Object getItem(int i) {
		return workouts.get(i);
	}

	@Override
	public long getItemId(int i) {
		// All rows report id 0, so positions alone identify rows.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		WorkoutListHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		WorkoutData data;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_workoutlist, null);
			holder = new WorkoutListHolder();
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_view_name);
			holder.reps = (TextView) convertView
					.findViewById(R.id.tv_view_reps);
			convertView.setTag(holder);
		} else {
			holder = (WorkoutListHolder) convertView.getTag();
		}

		// Both text fields are set on every bind, so a recycled row never keeps the title or the
		// count of the workout it showed before.
		data = workouts.get(position);
		holder.name.setText(data.getTitle());
		// An untimed exercise shows its count with the workout_reps label. A timed exercise
		// shows its seconds with the workout_time label. For example, an untimed count of 30
		// shows "30 " followed by the reps label.
		if (!data.isTimed()) {
			holder.reps.setText(data.getCount() + " "
					+ context.getString(R.string.workout_reps));
		} else {
			holder.reps.setText(data.getTimeSeconds() + " "
					+ context.getString(R.string.workout_time));
		}
		return convertView;
	}

	public class WorkoutListHolder {
		TextView name;
		TextView reps;
	}
}
