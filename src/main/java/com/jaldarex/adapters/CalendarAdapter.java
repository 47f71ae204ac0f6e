package com.jaldarex.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldarex.activities.Activity_Workouts;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.model.Profile;

import java.util.List;

/**
 * Adapter for the day calendar grid. Days where isRestDay() is true show only the rest layout; all
 * other days show the day number, a tier comment and a check box.
 */
public class CalendarAdapter extends BaseAdapter {

	Context context;
	List<Profile> dayItems;
	int level;
	boolean[] dayChecked;

	public CalendarAdapter(Context context, List<Profile> dayItems, int level) {

		this.context = context;
		this.dayItems = dayItems;
		this.level = level;
		// Completion flags are copied from isCompleted() once, here, and indexed by position, so the
		// list must not grow after construction or getView will index past the array.
		dayChecked = new boolean[this.dayItems.size()];
		for (int i = 0; i < this.dayItems.size(); i++) {
			dayChecked[i] = this.dayItems.get(i).isCompleted();
		}
	}

	@Override
	public int getCount() {
		return dayItems.size();
	}

	@Override
	public Object getItem(int i) {
		return dayItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final CalendarHolder holder;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final Profile day;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_calender_custom, null);
			holder = new CalendarHolder();
			holder.normalDayLayout = (RelativeLayout) convertView.findViewById(R.id.rl_Normalday);
			holder.restDayLayout = (RelativeLayout) convertView.findViewById(R.id.rl_Restday);
			holder.dayName = (TextView) convertView.findViewById(R.id.tv_dayname);
			holder.dayComment = (TextView) convertView.findViewById(R.id.tv_daycomment);
			holder.dayStatus = (CheckBox) convertView.findViewById(R.id.cb_daystatus);
			convertView.setTag(holder);
		} else {
			holder = (CalendarHolder) convertView.getTag();
		}
		day = dayItems.get(position);

		if (!day.isRestDay()) {
			holder.normalDayLayout.setVisibility(View.VISIBLE);
			holder.restDayLayout.setVisibility(View.GONE);
			String dayNo = context.getString(R.string.calender_day) + " "
					+ String.valueOf(day.getDayNumber());
			holder.dayName.setText(dayNo);
			// Tier by day number: up to 7 is beginner, 8–15 intermediate, 16–23 advanced, 24 and
			// above expert. For example, day 16 shows the advanced comment. Zero or negative
			// day numbers fall into beginner.
			int k = day.getDayNumber();
			if (k <= 7) {
				String Comment = context
						.getString(R.string.calender_comment_beginner);
				holder.dayComment.setText(Comment);
			} else if (k > 7 && k <= 15) {
				String Comment = context
						.getString(R.string.calender_comment_intermediate);
				holder.dayComment.setText(Comment);
			} else if (k > 15 && k <= 23) {
				String Comment = context
						.getString(R.string.calender_comment_advanced);
				holder.dayComment.setText(Comment);
			} else {
				String Comment = context
						.getString(R.string.calender_comment_expert);
				holder.dayComment.setText(Comment);
			}
			holder.dayStatus.setChecked(false);
			holder.dayStatus.setVisibility(View.INVISIBLE);
			// The box is visible only for completed days, so a pending day shows no check box at
			// all.
			if (dayChecked[position]) {
				holder.dayStatus.setChecked(true);
				holder.dayStatus.setVisibility(View.VISIBLE);
			} else {
				holder.dayStatus.setChecked(false);
				holder.dayStatus.setVisibility(View.INVISIBLE);
			}

			holder.dayStatus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Checking only sets the in-memory flag and writes nothing. Unchecking clears
					// the flag, stores status 0 for this day in the adapter's program, picked by
					// level as recordProgress picks it, and hides the box again.
					if (holder.dayStatus.isChecked()) {
						dayChecked[position] = true;
					} else {
						dayChecked[position] = false;
						if (level == 0)
							Activity_Main.workoutDb.updateDayStatus(0, day.getDayNumber());
						else if (level == 1)
							Activity_Main.levelDb.updateDayStatus(0, day.getDayNumber());
						else if (level == 2)
							Activity_Main.levelDb.updateDays2Status(0, day.getDayNumber());
						else
							Activity_Main.levelDb.updateDays3Status(0, day.getDayNumber());
						holder.dayStatus.setVisibility(View.INVISIBLE);
					}

				}
			});
		} else {
			holder.normalDayLayout.setVisibility(View.GONE);
			holder.restDayLayout.setVisibility(View.VISIBLE);
		}

		// Reads the item again at click time, so rest days never open a workout. LEVEL_ID carries
		// the adapter's level, not the day's number.
		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!dayItems.get(position).isRestDay()) {
					Intent intent = new Intent(context,
							Activity_Workouts.class);
					intent.putExtra("LEVEL_ID", level);
					intent.putExtra("CALENDER", dayItems.get(position));
					context.startActivity(intent);
				}
			}
		});

		return convertView;
	}

	public class CalendarHolder {
		RelativeLayout normalDayLayout;
		RelativeLayout restDayLayout;
		TextView dayName;
		TextView dayComment;
		CheckBox dayStatus;
	}

}
