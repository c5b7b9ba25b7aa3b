/*
 * Holds a package name and a packages directory, both fixed at construction and only read
 * afterwards.
 */
package com.talnelix.module;

/**
 * A content package named by the host app. The packages directory may be null.
 */
public class Standard extends Module {

	private String mPackageName;
	private String mPackagesDirectory;

	public Standard(String packageName, String packagesDirectory) {
		mPackageName = packageName;
		mPackagesDirectory = packagesDirectory;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getPackagesDirectory() {
		return mPackagesDirectory;
	}
}
