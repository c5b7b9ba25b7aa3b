/*
 * Holds a deep link and the launch method it was reached by, both fixed at construction.
 */
package com.talnelix.module;

/**
 * A zapcode reached through a deep link. An empty deep link means scanning for a code.
 */
public class Zapcode extends Module {

	private String mDeepLink;
	private LaunchMethod mLaunchMethod;

	public Zapcode(String deepLink, LaunchMethod method) {
		mDeepLink = deepLink;
		mLaunchMethod = method;
	}

	public String getDeepLink() {
		return mDeepLink;
	}

	public LaunchMethod getLaunchMethod() {
		return mLaunchMethod;
	}
}
