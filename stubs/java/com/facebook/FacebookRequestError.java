package com.facebook;

/** Stand-in for an error answer of the Facebook Graph API. */
public class FacebookRequestError {
	private final String mErrorMessage;

	public FacebookRequestError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	@Override
	public String toString() {
		return "{FacebookRequestError: " + mErrorMessage + "}";
	}
}
