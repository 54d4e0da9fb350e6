package com.facebook.share;

/** Stand-in for the Facebook SDK's sharer: a share's result is the id of the post. */
public interface Sharer {
	class Result {
		private final String mPostId;

		public Result(String postId) {
			mPostId = postId;
		}

		public String getPostId() {
			return mPostId;
		}
	}
}
