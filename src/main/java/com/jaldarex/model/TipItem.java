package com.jaldarex.model;

import java.io.Serializable;

/**
 * Serializable catalogue exercise: an id, a title and the image name, which also names its
 * instructions string. Values are stored as given, null included.
 */
public class TipItem implements Serializable {
	String title;
	String imageName;
	int tipId;
	
	public String getImageName() {
		return imageName;
	}
	public void setTipId(int tipId) {
		this.tipId= tipId;
	}
	public void setImageName(String imageName) {
		this.imageName = imageName;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
