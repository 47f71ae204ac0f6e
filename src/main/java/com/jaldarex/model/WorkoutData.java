package com.jaldarex.model;

import java.io.Serializable;

/**
 * Serializable record for one exercise of a day's workout. Every setter stores its value
 * unchecked, so zero or negative ids, counts and times pass through.
 */
public class WorkoutData implements Serializable{


	String title;
	int exerciseId;
	int timeSeconds;
	int count;
	boolean timed;


	int dayId;

	public int getExerciseId() {
		return exerciseId;
	}

	public void setDayId(int dayId) {
		this.dayId= dayId;

	}
	public void setTitle(String title){
		this.title=title;
	}
	public void setTimed(boolean b) {
		this.timed = b;
	}
	public void setExerciseId(int exerciseId) {
		this.exerciseId= exerciseId;
	}
	public int getCount() {
		return count;
	}

	public int getTimeSeconds() {
		return timeSeconds;
	}
	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle(){
		return title;

	}

	public void setTimeSeconds(int timeSeconds) {
		this.timeSeconds = timeSeconds;
	}

	public boolean isTimed(){
		return timed;
	}
}
