package com.facebook;

/** Stand-in for an answer of the Facebook Graph API. */
public class GraphResponse {
	private final FacebookRequestError mError;

	GraphResponse(FacebookRequestError error) {
		mError = error;
	}

	public FacebookRequestError getError() {
		return mError;
	}

	@Override
	public String toString() {
		return "{GraphResponse: error " + mError + "}";
	}
}
