// Stand-in for the old Facebook Android SDK's com.facebook.android.FacebookError (see Facebook.java): the error type DialogListener names.
package com.facebook.android;

public class FacebookError extends RuntimeException {
}
