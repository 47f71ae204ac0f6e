/*
 * Lists every exercise read from the shared workoutDb on Activity_Main. Tapping a row opens
 * Activity_ExerciseSingle for that exercise. The row's TipItem travels as a serializable extra
 * under "EXERCISEMODEL", the same key the detail screen reads back and casts.
 */
package com.jaldarex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jaldarex.adapters.ExerciseAdapter;
import com.jaldarex.buttworkout.R;
import com.jaldarex.home.Activity_Main;
import com.jaldarex.model.TipItem;

import java.util.List;

public class Activity_Exercises extends AppCompatActivity {

	 ListView exerciseList;
	 List<TipItem> exercises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale);

		setContentView(R.layout.activity_exercises);

		Toolbar toolbar = (Toolbar) findViewById(R.id.navBar);
		setSupportActionBar(toolbar);

		toolbar.setTitle(getString(R.string.home_exercises));
		
		toolbar.setNavigationOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				finish();
			}
		});
		
		exerciseList = (ListView) findViewById(R.id.listview_exercises);
		
		// Kept in a field so the click handler indexes the same list the adapter displays. A row
		// position is used directly as the list index.
		exercises = Activity_Main.workoutDb.getExercises();
		ExerciseAdapter adapter = new ExerciseAdapter(getApplicationContext(), exercises);
		exerciseList.setAdapter(adapter);
		exerciseList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
	                int position, long id) {
				Intent intent = new Intent(Activity_Exercises.this, Activity_ExerciseSingle.class);
				// The key must match the one Activity_ExerciseSingle reads, or the detail screen
				// gets null and fails on getTitle.
				intent.putExtra("EXERCISEMODEL", exercises.get(position));
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
        // Applies the closing animation pair on each pause, as the other screens do.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
	}

}
