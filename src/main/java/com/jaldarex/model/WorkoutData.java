package com.jaldarex.model;

import java.io.Serializable;

/**
 * Serializable record for one workout entry. Every setter stores its value unchecked, so zero or
 * negative durations, repetitions and rest times pass through.
 */
public class WorkoutData implements Serializable{


	String title;
	int durationSeconds;
	int repetitions;
	int restSeconds;
	boolean done;


	int workoutId;

	public int getDurationSeconds() {
		return durationSeconds;
	}

	public void setWorkoutId(int workoutId) {
		this.workoutId= workoutId;

	}
	public void setTitle(String title){
		this.title=title;
	}
	public void setDone(boolean b) {
		this.done = b;
	}
	public void setDurationSeconds(int durationSeconds) {
		this.durationSeconds= durationSeconds;
	}
	public int getRestSeconds() {
		return restSeconds;
	}

	public int getRepetitions() {
		return repetitions;
	}
	public void setRestSeconds(int restSeconds) {
		this.restSeconds = restSeconds;
	}

	public String getTitle(){
		return title;

	}

	public void setRepetitions(int repetitions) {
		this.repetitions = repetitions;
	}

	public boolean isDone(){
		return done;
	}
}
