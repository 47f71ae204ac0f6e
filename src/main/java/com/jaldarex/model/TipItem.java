package com.jaldarex.model;

import java.io.Serializable;

/**
 * Serializable title and body pair with an id. Values are stored as given, null included.
 */
public class TipItem implements Serializable {
	String title;
	String body;
	int tipId;
	
	public String getBody() {
		return body;
	}
	public void setTipId(int tipId) {
		this.tipId= tipId;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
