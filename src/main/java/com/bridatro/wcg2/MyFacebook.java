/*
 * Connects the activity to the Facebook SDK. It initializes the SDK, passes activity results and
 * pause/resume on to it, shows a link-share dialog and posts a score to the Graph API. The
 * activity keeps this object only if construction succeeds, and calls cleanup on destroy. Share
 * results arrive through the callback manager, so onActivityResult must be forwarded for the share
 * callback to fire.
 */
package com.bridatro.wcg2;

import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.json.JSONException;
import org.json.JSONObject;

class MyFacebook {
    /**
     * A NoSuchFieldError from the SDK is turned into a plain Exception so the caller can treat
     * Facebook as unavailable; other errors pass through uncaught.
     */
    MyFacebook(MyNativeActivity activity) throws Exception {
        m_activity = activity;

        try {
            MyNativeActivity.logd("initializing fb");
            FacebookSdk.sdkInitialize(m_activity.getApplicationContext());
            MyNativeActivity.logd("activated in fb");

            m_FBCallbackManager = CallbackManager.Factory.create();
        }
        catch (NoSuchFieldError e) {
            MyNativeActivity.loge("can't init fb sdk: NoSuchFieldError");
            throw new Exception();
        }
    }

    public void cleanup() {
        // The share callback checks m_activity for null, so results arriving after this call are
        // only logged.
        m_activity = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (m_FBCallbackManager != null) {
            m_FBCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onResume() {
        AppEventsLogger.activateApp(m_activity);
    }

    public void onPause() {
        AppEventsLogger.deactivateApp(m_activity);
    }

    /**
     * Reports dialog outcomes as a "FaceBook" analytics event; the parameter name tells cancel
     * from success, and the value is empty. Errors are only logged.
     */
    private FacebookCallback<Sharer.Result> m_FBShareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onCancel() {
            MyNativeActivity.logd("FB Share Canceled");

            if (m_activity != null) {
                m_activity.FireBase_sendEvent("FaceBook", "share_score_dialog_cancel", "");
            }
        }

        @Override
        public void onError(FacebookException error) {
            MyNativeActivity.loge("FB Share Error:" + error.toString() + ". Message :" + error.getMessage());
        }

        @Override
        public void onSuccess(Sharer.Result result) {
            MyNativeActivity.logd("FB Share Success");

            if (m_activity != null) {
                m_activity.FireBase_sendEvent("FaceBook", "share_score_dialog", "");
            }
        }

        private void showResult(String title, String alertMessage) {

        }
    };

    public boolean canShare() {
        // MyNativeActivity checks this before sharing.
        return ShareDialog.canShow(ShareLinkContent.class);
    }

    public void shareViaDialog(String strTitle, String strContent, String strURL) {
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentTitle(strTitle)
                .setContentDescription(strContent)
                .setContentUrl(Uri.parse(strURL))
                .build();

        ShareDialog sd = new ShareDialog(m_activity);
        // Registering on the shared callback manager ties the dialog's result to the
        // onActivityResult forwarding.
        sd.registerCallback(m_FBCallbackManager, m_FBShareCallback);
        sd.show(linkContent);
    }

    public void submitScore(int score) {
        // Builds the body {"score": n}. A JSONException is only logged, and the post still goes
        // out.
        JSONObject json = new JSONObject();

        try {
            json.put("score", score);
        } catch (JSONException e) {
            MyNativeActivity.loge("JSONException");
        }

        // A null token is only logged here and is then passed to the request as it is.
        AccessToken token = AccessToken.getCurrentAccessToken();

        if (token == null) {
            MyNativeActivity.logd("current access token: null");
        }
        else {
            MyNativeActivity.logd("current access token: " + token.toString());
        }

        GraphRequest graphRequest = GraphRequest.newPostRequest(token, "me/scores", json, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                if (response == null) {
                    MyNativeActivity.loge("submitScore: response is null");
                    return;
                }
                FacebookRequestError error = response.getError();
                if (error != null) {
                    MyNativeActivity.loge("submitScore error: " + error.toString());
                } else {
                    MyNativeActivity.logi("submitScore: " + response.toString());
                }
            }
        });

        // The post runs asynchronously; onCompleted only logs the outcome and nothing goes back to
        // the caller.
        graphRequest.executeAsync();
        MyNativeActivity.logi("submitScore - executeAsync");
    }

    private MyNativeActivity m_activity;
    private CallbackManager m_FBCallbackManager;
}
