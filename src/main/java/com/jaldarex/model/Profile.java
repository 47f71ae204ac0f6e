package com.jaldarex.model;

import java.io.Serializable;

/**
 * Plain serializable holder. Setters store values unchecked, so level may be any int, including
 * zero or negative.
 */
public class Profile implements Serializable{
	
	
	String name;
	boolean notify;
	boolean sound;
	int level;

	public int getLevel(){
		return level;
	}
	public void setLevel(int level){
		this.level = level;
	}

	String message;

	public void setName(String name) {
		this.name = name;
	}


	public void setSound(boolean b) {
		this.sound =b;
	}


	public void setMessage(String string) {
		this.message =string;
		
	}


	public void setNotify(boolean b) {
		this.notify = b;
		
	}
	public boolean isSound() {
		return sound;
	}
	public boolean isNotify(){
		return notify;
	}

	

}
