/*
 * Stand-in for the native video engine (libzzrenderengine, built on ffmpeg): the renderer is not
 * rebuilt here. It holds the JNI functions of com.ralvarex.video.nativejni.VideoNative and does
 * the plain work their names say on real files: a cut, a conversion, a mux or a watermark copies
 * the input (the video, for a mux) to the output; extractFrame writes a placeholder image (a
 * grey BMP); a render instance only counts the frames it is asked to update and, in the export
 * model (1), reports the end of the render after its last frame, as the engine does. Returns 0 on
 * success and -1 when a file can't be read or written.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define FN(name) Java_com_ralvarex_video_nativejni_VideoNative_##name

typedef struct {
    int frame;
    int frameCount;
    int model;
} RenderInstance;

static int copyFile(JNIEnv *env, jstring from, jstring to) {
    if (from == NULL || to == NULL) return -1;
    const char *in = (*env)->GetStringUTFChars(env, from, NULL);
    const char *out = (*env)->GetStringUTFChars(env, to, NULL);
    int result = -1;
    FILE *src = fopen(in, "rb");
    FILE *dst = src ? fopen(out, "wb") : NULL;
    if (dst) {
        char buf[65536];
        size_t n;
        result = 0;
        while ((n = fread(buf, 1, sizeof buf, src)) > 0) {
            if (fwrite(buf, 1, n, dst) != n) { result = -1; break; }
        }
        if (fclose(dst) != 0) result = -1;
    }
    if (src) fclose(src);
    (*env)->ReleaseStringUTFChars(env, from, in);
    (*env)->ReleaseStringUTFChars(env, to, out);
    return result;
}

static void put32(unsigned char *p, int v) {
    p[0] = v & 0xff; p[1] = (v >> 8) & 0xff; p[2] = (v >> 16) & 0xff; p[3] = (v >> 24) & 0xff;
}

JNIEXPORT jfloat JNICALL FN(getEngineVersion)(JNIEnv *env, jclass cls) { return 3.0f; }

JNIEXPORT void JNICALL FN(checkPakege)(JNIEnv *env, jclass cls, jobject context) {}

JNIEXPORT jstring JNICALL FN(stringFromFile)(JNIEnv *env, jclass cls, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *f = fopen(p, "rb");
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!f) return (*env)->NewStringUTF(env, "");
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    if (size < 0) size = 0;
    fseek(f, 0, SEEK_SET);
    char *text = calloc(size + 1, 1);
    size_t n = fread(text, 1, size, f);
    text[n] = 0;
    fclose(f);
    jstring s = (*env)->NewStringUTF(env, text);
    free(text);
    return s;
}

/* Silence: the stand-in mixes no audio. */
JNIEXPORT jbyteArray JNICALL FN(pullPcmData)(JNIEnv *env, jclass cls, jint size) {
    return (*env)->NewByteArray(env, size > 0 ? size : 0);
}

JNIEXPORT jint JNICALL FN(videoToMp3)(JNIEnv *env, jclass cls, jstring in, jstring out, jstring a, jstring b, jstring c) {
    return copyFile(env, in, out);
}

JNIEXPORT jint JNICALL FN(cutMp3)(JNIEnv *env, jclass cls, jstring in, jstring out, jstring a, jstring b, jstring c) {
    return copyFile(env, in, out);
}

JNIEXPORT jint JNICALL FN(m4aToMp3)(JNIEnv *env, jclass cls, jstring in, jstring out, jstring a, jstring b, jstring c) {
    return copyFile(env, in, out);
}

JNIEXPORT jint JNICALL FN(cutMp4)(JNIEnv *env, jclass cls, jstring in, jstring out, jstring a, jstring b, jstring c) {
    return copyFile(env, in, out);
}

JNIEXPORT void JNICALL FN(H264AACMuxer)(JNIEnv *env, jclass cls, jstring video, jstring audio, jstring out) {
    copyFile(env, video, out);
}

JNIEXPORT void JNICALL FN(addWaterMarkToMp4)(JNIEnv *env, jclass cls, jstring in, jstring mark, jstring out) {
    copyFile(env, in, out);
}

/* Writes a 16x16 grey 24-bit BMP as the frame. */
JNIEXPORT jint JNICALL FN(extractFrame)(JNIEnv *env, jclass cls, jstring in, jstring out, jstring time) {
    const char *p = (*env)->GetStringUTFChars(env, out, NULL);
    FILE *f = fopen(p, "wb");
    (*env)->ReleaseStringUTFChars(env, out, p);
    if (!f) return -1;
    enum { W = 16, H = 16, DATA = W * H * 3 };
    unsigned char header[54] = {'B', 'M'};
    put32(header + 2, 54 + DATA);
    put32(header + 10, 54);
    put32(header + 14, 40);
    put32(header + 18, W);
    put32(header + 22, H);
    header[26] = 1;
    header[28] = 24;
    put32(header + 34, DATA);
    unsigned char pixels[DATA];
    memset(pixels, 0x80, DATA);
    int ok = fwrite(header, 1, 54, f) == 54 && fwrite(pixels, 1, DATA, f) == DATA;
    return fclose(f) == 0 && ok ? 0 : -1;
}

JNIEXPORT void JNICALL FN(setFFmpegUseMediacodec)(JNIEnv *env, jclass cls, jint use) {}

JNIEXPORT jint JNICALL FN(getRenderFram)(JNIEnv *env, jobject obj, jlong instance) {
    return instance && instance != -1 ? ((RenderInstance *) (intptr_t) instance)->frame : 0;
}

JNIEXPORT jlong JNICALL FN(getInstance)(JNIEnv *env, jobject obj) {
    return (jlong) (intptr_t) calloc(1, sizeof(RenderInstance));
}

JNIEXPORT void JNICALL FN(deleteRender)(JNIEnv *env, jobject obj, jlong instance) {
    if (instance != -1) free((void *) (intptr_t) instance);
}

JNIEXPORT void JNICALL FN(initGLView)(JNIEnv *env, jobject obj, jlong instance, jint width, jint height) {}

JNIEXPORT void JNICALL FN(setPathList)(JNIEnv *env, jobject obj, jlong instance, jstring p1, jstring p2, jstring p3,
                                       jstring p4, jstring p5, jstring p6, jstring p7, jboolean flag) {}

/* Counts rendered frames up to the frame count that setRenderModelAndFrame gave. In the export
 * model the last frame sends ENGINE_EVENT_VIDEORENDEREND (2) to nativeCallBackFromRender. */
JNIEXPORT void JNICALL FN(updateRender)(JNIEnv *env, jobject obj, jlong instance) {
    RenderInstance *r = (RenderInstance *) (intptr_t) instance;
    if (r && instance != -1 && (r->frameCount <= 0 || r->frame < r->frameCount)) {
        r->frame++;
        if (r->model == 1 && r->frame == r->frameCount) {
            jclass cls = (*env)->GetObjectClass(env, obj);
            jmethodID callback = (*env)->GetMethodID(env, cls, "nativeCallBackFromRender", "(ILjava/lang/String;)Ljava/lang/String;");
            jstring msg = (*env)->NewStringUTF(env, "");
            jobject reply = (*env)->CallObjectMethod(env, obj, callback, 2, msg);
            if (reply) (*env)->DeleteLocalRef(env, reply);
            (*env)->DeleteLocalRef(env, msg);
            (*env)->DeleteLocalRef(env, cls);
        }
    }
}

JNIEXPORT void JNICALL FN(stopRender)(JNIEnv *env, jobject obj, jlong instance) {}

JNIEXPORT void JNICALL FN(setRenderModelAndFrame)(JNIEnv *env, jobject obj, jlong instance, jint model, jint frame,
                                                  jint count, jstring config) {
    RenderInstance *r = (RenderInstance *) (intptr_t) instance;
    if (r && instance != -1) {
        r->frameCount = count;
        r->model = model;
    }
}

JNIEXPORT void JNICALL FN(setUserMapConifg)(JNIEnv *env, jobject obj, jlong instance, jstring config) {}

JNIEXPORT jstring JNICALL FN(stringFromJNI)(JNIEnv *env, jobject obj) {
    return (*env)->NewStringUTF(env, "zzrenderengine stand-in 3.0");
}

JNIEXPORT jint JNICALL FN(encodeMP3)(JNIEnv *env, jobject obj, jstring path) { return 0; }
