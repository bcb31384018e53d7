/*
 * Serves as the Java side of a JNI bridge to a native render engine. The static block loads the
 * native libraries, and the native methods expose rendering, audio and video conversion, and
 * engine control. mediacodecInit, mediacodecDecode and stop route hardware decoding by id through
 * the static registry in MediaCodecDecode. nativeCallBackFromRender turns engine event codes into
 * work for the picture and music helpers or for the optional NativeCallBack, and answers each
 * event with a string. That callback is set with setNativeCallBack and stays null until then.
 */
package com.ralvarex.video.nativejni;

import android.content.Context;
import android.util.Log;

import app.log.AppLog;
import music.MusicUtil;
import picture.PictureUtil;

import com.ralvarex.video.decode.MediaCodecDecode;

import org.json.JSONObject;

public class VideoNative {
    public static final String LOGTAG = "VideoEngine";

    static {
        // Loaded once at class initialization; a library that cannot be found makes loadLibrary
        // throw UnsatisfiedLinkError, so the class fails to initialize.
        System.loadLibrary("avcodec");
        System.loadLibrary("avdevice");
        System.loadLibrary("avfilter");
        System.loadLibrary("avformat");
        System.loadLibrary("avutil");

        System.loadLibrary("fdk-aac");

        System.loadLibrary("swresample");
        System.loadLibrary("swscale");

        System.loadLibrary("zzrenderengine");
    }

    public static final String ENGINE_VERSION = "3.0";

    /**
     * Every use checks for null, so events that need it are skipped or get a fallback reply while
     * it is unset.
     */
    private NativeCallBack mNativeCallBack = null;


    /**
     * Compared by nativeCallBackFromRender; codes 0 and 9 have no branch there and get the default
     * reply.
     */
    public static int ENGINE_EVENT_UNKNOW = 0;
    public static int ENGINE_EVENT_SEARCHDATAWITHID = 1;
    public static int ENGINE_EVENT_VIDEORENDEREND = 2;
    public static int ENGINE_EVENT_DRAWTEXTPICTURE = 3;
    public static int ENGINE_EVENT_PLAYEMUSIC = 4;
    public static int ENGINE_EVENT_MUSIC_ENCODE_END = 5;
    public static int ENGINE_EVENT_FILE_BITMAP_TEXTURE = 6;
    public static int ENGINE_EVENT_ADJUST_CONFIG = 7;
    public static int ENGINE_EVENT_VIDEORENDER_READY = 8;
    public static int ENGINE_EVENT_VIDEORENDER_FAILED = 9;

    public VideoNative() {
        AppLog.INSTANCE.debug(LOGTAG, "VideoNative  VideoNative  new \n");
    }

    public void setNativeCallBack(NativeCallBack callBack) {
        mNativeCallBack = callBack;
    }

    /**
     * Builds a fresh decoder on every call, and only a result of 1 leaves it reachable, through
     * the registry under decodeId.
     */
    public int mediacodecInit(long decodeId, int textureId, int codecType, int width, int height, byte[] csd0, byte[] csd1, String params) {
        return new MediaCodecDecode().initDecoder(decodeId, textureId, codecType, width, height, csd0, csd1, params);
    }

    /**
     * An id with no registered decoder returns 0 without touching any codec.
     */
    public int mediacodecDecode(long decodeId, byte[] data, int size, int presentationTime) {
        MediaCodecDecode decode = MediaCodecDecode.decoders.get(decodeId);
        return decode != null ? decode.decode(data, size, presentationTime) : 0;
    }

    /**
     * Releases before removing from the registry, so later mediacodecDecode calls with this id
     * return 0; an unknown id does nothing.
     */
    public void stop(long decodeId) {

        AppLog.INSTANCE.debug(LOGTAG, "mediacodecDecode stop  stop stop " + decodeId);

        MediaCodecDecode decode = MediaCodecDecode.decoders.get(decodeId);
        if (decode != null) {
            decode.release();
            MediaCodecDecode.decoders.remove(decodeId);
        }
    }

    /**
     * Returns the callback's answer when a callback is set. Otherwise it builds and logs a fixed
     * 640x480 scene description in JSON, and it returns an empty string only if building that JSON
     * throws.
     */
    public String getMobanPath(String nameId) {
        if (mNativeCallBack != null) {
            return mNativeCallBack.getTemplatePath(nameId);
        }

        try {
            JSONObject obj = new JSONObject();
            String s;
            obj.put("sceneJsonPath", "/sdcard/source/source/50130_lazhu/50130_lazhu.json");
            obj.put("sId", "50130");
            obj.put("sceneResourceFolderPath", "/sdcard/source/source/50130_lazhu/");
            obj.put("width", 640);
            obj.put("height", 480);

            s = obj.toString();
            AppLog.INSTANCE.error(LOGTAG, "   nativeCallBackFromRender:s  : " + s);
            return s;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return "";
    }


    /**
     * Each event type gets its own string reply. Render-end, music-encode-end and render-ready
     * events are forwarded to the callback's onEvent, if one is set, before the reply is returned.
     */
    public String nativeCallBackFromRender(int type, String msg) {
        AppLog.INSTANCE.info(LOGTAG, "type:" + type + "   nativeCallBackFromRender:" + msg);
        if (type == ENGINE_EVENT_SEARCHDATAWITHID) {
            // If getTemplatePath throws, the exception is printed and the generic reply below is
            // returned instead of a path.
            try {
                return getMobanPath(msg);
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return "nativeCallBackFromRender " + "true";
        } else if (type == ENGINE_EVENT_DRAWTEXTPICTURE) {
            return PictureUtil.drawTextPicture(msg);
        } else if (type == ENGINE_EVENT_PLAYEMUSIC) {
            Log.e("Music___", msg);
            return MusicUtil.handleMusic(msg);
        } else if (type == ENGINE_EVENT_VIDEORENDEREND) {
            if (mNativeCallBack != null) {
                mNativeCallBack.onEvent(type, msg);
            }
            return "nativeCallBackFromRender " + "renderend true";
        } else if (type == ENGINE_EVENT_MUSIC_ENCODE_END) {
            if (mNativeCallBack != null) {
                mNativeCallBack.onEvent(type, msg);
            }
            return "nativeCallBackFromRender " + "music true";
        } else if (type == ENGINE_EVENT_FILE_BITMAP_TEXTURE) {
            // A missing key or bad JSON keeps whatever was parsed before the failure, so the
            // helper can receive an empty path, a texture id of -1, or both.
            String filePath = "";
            int texId = -1;
            try {
                JSONObject obj = new JSONObject(msg);
                filePath = obj.getString("file");
                texId = obj.getInt("textureId");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return PictureUtil.loadFileBitmapTexture(filePath, texId);
        }
        else if(type == ENGINE_EVENT_ADJUST_CONFIG){
            // The reply stays "{}" when no callback is set or when adjustConfig throws.
            String jsonStr = "{}";
            try {
                if(mNativeCallBack != null){
                    jsonStr = mNativeCallBack.adjustConfig(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return jsonStr;
        }else if(type == ENGINE_EVENT_VIDEORENDER_READY){
            if (mNativeCallBack != null) {
                mNativeCallBack.onEvent(type, msg);
            }
            return "nativeCallBackFromRender " + "render ready true";
        }

        return "nativeCallBackFromRender " + "true";
    }

    public static native float getEngineVersion();

    public static native void checkPakege(Context context);

    public static native String stringFromFile(String path);

    public static native byte[] pullPcmData(int size);

    public static native int videoToMp3(String inputPath, String outputPath, String startArg, String endArg, String extraArg);

    public static native int cutMp3(String inputPath, String outputPath, String startArg, String endArg, String extraArg);

    public static native int m4aToMp3(String inputPath, String outputPath, String startArg, String endArg, String extraArg);

    public static native int cutMp4(String inputPath, String outputPath, String startArg, String endArg, String extraArg);

    public static native void H264AACMuxer(String videoPath, String audioPath, String outputPath);

    public static native void addWaterMarkToMp4(String inputPath, String markPath, String outputPath);

    public static native int extractFrame(String inputPath, String outputPath, String time);

    public static native void setFFmpegUseMediacodec(int useMediacodec);

    public native int getRenderFram(long instance);

    public native long getInstance();

    public native void deleteRender(long instance);

    public native void initGLView(long instance, int width, int height);

    public native void setPathList(long instance, String firstPath, String secondPath, String thirdPath, String fourthPath, String fifthPath, String sixthPath, String seventhPath, boolean flag);

    public native void updateRender(long instance);

    public native void stopRender(long instance);

    public native void setRenderModelAndFrame(long instance, int model, int frame, int count, String config);

    public native void setUserMapConifg(long instance, String config);

    public native String stringFromJNI();

    public native int encodeMP3(String path);

    /**
     * Implementations answer template lookups and config adjustments with strings and receive
     * forwarded engine events through onEvent.
     */
    public interface NativeCallBack {
        String getTemplatePath(String nameId);

        void onStatusChanged(int status);

        String queryInfo(int type, int value);

        String adjustConfig(String json);

        void onEvent(int type, String msg);
    }
}
