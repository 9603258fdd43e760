package com.google.android.gms.ads;

/** Stand-in for Google's ads SDK: an ad request with nothing in it. */
public class AdRequest {
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
