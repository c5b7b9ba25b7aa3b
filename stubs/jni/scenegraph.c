/*
 * STAND-IN for the native scene-graph engine (a renderer, not rebuilt here). It implements
 * FroyoCamera's four native methods: it keeps the open flag and the camera dimensions, checks the
 * length of each preview frame against them (YUV 4:2:0, 12 bits a pixel) and says on stderr what
 * it got. Frames before open, or of the wrong length, are refused.
 */
#include <jni.h>
#include <stdio.h>

static int isOpen = 0;
static int cameraWidth = 0;
static int cameraHeight = 0;

JNIEXPORT void JNICALL Java_com_talnelix_FroyoCamera_nativeOpen(JNIEnv *env, jobject self)
{
	isOpen = 1;
	fprintf(stderr, "scenegraph stand-in: open\n");
}

JNIEXPORT void JNICALL Java_com_talnelix_FroyoCamera_nativeClose(JNIEnv *env, jobject self)
{
	isOpen = 0;
	fprintf(stderr, "scenegraph stand-in: close\n");
}

JNIEXPORT void JNICALL Java_com_talnelix_FroyoCamera_setCameraDimensions(JNIEnv *env, jobject self,
		jint width, jint height)
{
	cameraWidth = width;
	cameraHeight = height;
	fprintf(stderr, "scenegraph stand-in: camera %dx%d\n", width, height);
}

JNIEXPORT void JNICALL Java_com_talnelix_FroyoCamera_processData(JNIEnv *env, jobject self,
		jbyteArray data, jboolean isMirrored, jint cameraRotation)
{
	jsize length = (*env)->GetArrayLength(env, data);
	if (!isOpen) {
		fprintf(stderr, "scenegraph stand-in: frame of %d bytes refused: not open\n", (int) length);
	} else if (length != cameraWidth * cameraHeight * 3 / 2) {
		fprintf(stderr, "scenegraph stand-in: frame of %d bytes refused: %dx%d wants %d\n", (int) length,
				cameraWidth, cameraHeight, cameraWidth * cameraHeight * 3 / 2);
	} else {
		fprintf(stderr, "scenegraph stand-in: frame %dx%d, %d bytes, mirrored %d, rotation %d\n",
				cameraWidth, cameraHeight, (int) length, (int) isMirrored, (int) cameraRotation);
	}
}
