// Stand-in for the ad SDK's listener; c() is called when an ad closes, which never happens here.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void c() {
	}
}
