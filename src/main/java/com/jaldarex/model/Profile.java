package com.jaldarex.model;

import java.io.Serializable;

/**
 * One day of a program's calendar. Setters store values unchecked, so the day number may be any
 * int, including zero or negative.
 */
public class Profile implements Serializable{
	
	
	String name;
	boolean completed;
	boolean restDay;
	int dayNumber;

	public int getDayNumber(){
		return dayNumber;
	}
	public void setDayNumber(int dayNumber){
		this.dayNumber = dayNumber;
	}

	String comment;

	public void setName(String name) {
		this.name = name;
	}


	public void setRestDay(boolean b) {
		this.restDay =b;
	}


	public void setComment(String string) {
		this.comment =string;
		
	}


	public void setCompleted(boolean b) {
		this.completed = b;
		
	}
	public boolean isRestDay() {
		return restDay;
	}
	public boolean isCompleted(){
		return completed;
	}

	

}
