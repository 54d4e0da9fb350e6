package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for a Facebook Graph API request: the server can't be had. executeAsync logs the
 * request and later, on the main looper, hands the callback the answer the server gives a request
 * without an access token.
 */
public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private final AccessToken mToken;
	private final String mGraphPath;
	private final JSONObject mBody;
	private final Callback mCallback;

	private GraphRequest(AccessToken token, String graphPath, JSONObject body, Callback callback) {
		mToken = token;
		mGraphPath = graphPath;
		mBody = body;
		mCallback = callback;
	}

	public static GraphRequest newPostRequest(AccessToken token, String graphPath, JSONObject body, Callback callback) {
		return new GraphRequest(token, graphPath, body, callback);
	}

	public void executeAsync() {
		Log.i("GraphRequest", "POST " + mGraphPath + " " + mBody);
		final GraphResponse response = new GraphResponse(mToken == null
				? new FacebookRequestError("An active access token must be used to query information about the current user.")
				: null);
		new Handler(Looper.getMainLooper()).post(() -> mCallback.onCompleted(response));
	}
}
