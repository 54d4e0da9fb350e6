package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Stand-in for the Facebook share dialog: show starts the share screen for a result, and the result
 * that comes back through the callback manager reaches the registered callback.
 */
public class ShareDialog {
	public static final int REQUEST_CODE = 0xface;
	public static final String ACTION_SHARE = "com.facebook.share.SHARE_LINK";

	private final Activity mActivity;

	public ShareDialog(Activity activity) {
		mActivity = activity;
	}

	/** A link share can always be shown: without the Facebook app it falls back to the web dialog. */
	public static boolean canShow(Class<?> contentType) {
		return ShareLinkContent.class.equals(contentType);
	}

	public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
		callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
			String error = data != null ? data.getStringExtra("error_message") : null;
			if (error != null) {
				callback.onError(new FacebookException(error));
			} else if (resultCode == Activity.RESULT_OK) {
				callback.onSuccess(new Sharer.Result(data != null ? data.getStringExtra("post_id") : null));
			} else {
				callback.onCancel();
			}
			return true;
		});
	}

	public void show(ShareLinkContent content) {
		mActivity.startActivityForResult(new Intent(ACTION_SHARE)
				.putExtra("title", content.getContentTitle())
				.putExtra("description", content.getContentDescription())
				.putExtra("url", String.valueOf(content.getContentUrl())), REQUEST_CODE);
	}
}
