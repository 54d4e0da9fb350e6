package com.facebook;

/**
 * Stand-in for the Facebook sign-in token. Sign-in is a service that isn't rebuilt and nothing here
 * signs a user in, so there is never a current token.
 */
public final class AccessToken {
	private AccessToken() {
	}

	public static AccessToken getCurrentAccessToken() {
		return null;
	}
}
