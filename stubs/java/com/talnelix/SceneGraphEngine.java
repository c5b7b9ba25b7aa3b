/*
 * STAND-IN: plays the Java side of the native scene-graph engine (rendering, code recognition,
 * content download), which is not rebuilt here. It loads the stand-in library built from
 * stubs/jni/scenegraph.c, opens the camera session when it runs a module and closes it when it
 * stops; frames reach the library through FroyoCamera's native methods.
 */
package com.talnelix;

import com.talnelix.module.Module;

public class SceneGraphEngine {

	static {
		System.loadLibrary("scenegraph");
	}

	private FroyoCamera mCamera;

	public SceneGraphEngine(FroyoCamera camera) {
		mCamera = camera;
	}

	public void run(Module module, String hostAppData) {
		System.err.println("SceneGraphEngine stand-in: running " + module.getClass().getSimpleName()
				+ " with host app data \"" + hostAppData + "\"");
		mCamera.openIfNecessary();
	}

	public void stop() {
		mCamera.closeAll();
	}
}
