/*
 * Gives embedding apps the scanner activity's class, so they can build an Intent that opens it.
 */
package com.velvaro;

import com.talnelix.AndroidSceneGraph.SceneGraphActivity;

/**
 * Entry point for host apps that embed the scanner.
 */
public class VelvaroEmbed {

	/**
	 * The activity that an intent starts to open the scanner.
	 */
	public static Class<?> getZapcodeClassForIntent() {
		return SceneGraphActivity.class;
	}
}
