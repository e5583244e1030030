package com.zentarix.unity.plugin;

/**
 * One account as AccountReader hands it to the game: its email-shaped name and its type.
 */
public class AccountWrapper {

	private String email;
	private String type;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
