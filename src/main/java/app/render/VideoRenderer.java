/*
 * A GLSurfaceView renderer drives a native video engine through a handle obtained from
 * VideoNative. Other code queues Tasks with postTask (or its aliases post and runOnGlThread), and
 * onDrawFrame runs them on the GL thread, so initRender's native setup happens there. Each frame
 * clears the surface and sets the viewport, optionally paces to frameIntervalMs, drains the queue,
 * and then, unless paused, advances the engine and reports the current frame through the callback.
 * Shared file paths are static and set once when the class loads.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import app.log.AppLog;
import app.storage.StoragePaths;

import com.ralvarex.video.nativejni.VideoNative;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoRenderer implements GLSurfaceView.Renderer {

    public static String cacheDir;
    public static String dataDir;
    public static String resourceDir;
    public static String trimmedVideoDir;

    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * -1 means there is no native engine instance; initRender's task replaces it with
     * getInstance()'s handle and destroyRender resets it.
     */
    public long renderHandle = -1;
    public VideoNative videoNative = new VideoNative();
    public VideoNative.NativeCallBack callback;
    /**
     * Starts true, so onDrawFrame only runs queued tasks until initRender's task finishes setup
     * and clears it.
     */
    public boolean paused = true;
    public int fps;
    public int frameCount;
    /**
     * Pacing interval used until setRenderParams derives it from fps.
     */
    public int frameIntervalMs = 30;
    /**
     * Mode 0 makes onDrawFrame sleep to keep frameIntervalMs between frames; other values draw
     * whenever the surface asks.
     */
    public int renderMode = 0;
    public boolean enableFilter = false;
    /**
     * postTask adds tasks under this list's monitor, and onDrawFrame snapshots and removes them
     * under the same monitor.
     */
    public List<VideoRenderer.Task> pendingTasks = new ArrayList<>();
    public long lastFrameTime = System.currentTimeMillis();
    public float progress = 0f;
    // Set when the engine reports the render's end; the editor clears it (as prepared) before it
    // starts the next render.
    public boolean renderFinished = false;

    public boolean isPrepared() { return renderFinished; }
    public void setPrepared(boolean prepared) { renderFinished = prepared; }

    // 水印，
    public static String watermarkPath;
    public static String watermarkCnPath;
    public static String fontYgytPath;
    public static String fontFzcyPath;

    public static String defaultCoverPath;

    /**
     * Any default-locale string containing "zh" selects watermarkCnPath, so the Hans and Hant
     * branches end the same way as the plain zh one; e.g. "zh_TW" gives watermarkCnPath and
     * "en_US" gives watermarkPath.
     */
    public String getWatermarkPath(){
        String RegionInfo = Locale.getDefault().toString();

        RegionInfo= RegionInfo .toLowerCase();
        if(RegionInfo.contains("zh")&&RegionInfo.contains("hans")){
            return watermarkCnPath;
        }else if(RegionInfo.contains("zh")&&RegionInfo.contains("hant")){
            return watermarkCnPath;
        }else if(RegionInfo.contains("zh")){
            return watermarkCnPath;
        }else{
            return watermarkPath;
        }
    }

    public static String audioAacPath;
    public static String audioAacCutPath;
    public static String audioPcmPath;

    static {
        // Runs once when the class loads; the file names below are appended to resourceDir with no
        // separator, so they resolve inside it only if getTemplatesDir() ends with one.
        cacheDir = StoragePaths.INSTANCE.getMultiSceneTemplateDir();
        dataDir = StoragePaths.INSTANCE.getSingleSceneTemplateDir();
        resourceDir = StoragePaths.INSTANCE.getTemplatesDir();
        trimmedVideoDir = StoragePaths.INSTANCE.getCachePath() + File.separator + "trimmedVideo";

        watermarkPath = resourceDir + "shuiying.png";
        watermarkCnPath = resourceDir + "shuiying_cn.png";
        fontYgytPath = resourceDir +File.separator+File.separator+ "ygytFont.ttf";
        fontFzcyPath = resourceDir +File.separator+File.separator+ "fzcyFont.ttf";
        defaultCoverPath = resourceDir +  "moren.jpg";
        audioAacPath = resourceDir + "videotomp3center.aac";
        audioAacCutPath = resourceDir + "videotomp3centercut.aac";
        audioPcmPath = resourceDir + "mypcm.aac";
    }

    /**
     * Integer division: fps 30 gives 33 ms, fps 0 throws ArithmeticException, and fps above 1000
     * gives 0, which turns pacing off. The engine sees these values only at the next initRender,
     * which passes renderMode, fps and frameCount.
     */
    public void setRenderParams(int fps, int renderModel,int frameCount) {
        this.fps = fps;
        this.frameIntervalMs = 1000/fps;
        this.renderMode = renderModel;
        this.frameCount = frameCount;
    }

    /**
     * Registers the callback with the native side and keeps it for onSurfaceChanged and
     * onDrawFrame, which both call it, so set it before the surface is sized.
     */
    public void setCallback(VideoNative.NativeCallBack callback) {
        videoNative.setNativeCallBack(callback);
        this.callback = callback;
    }

    /**
     * Pauses at once, then defers setup to the GL thread's next frame. There any old instance is
     * deleted, a new one is created and configured in order (mode and frame rate, paths and
     * watermark, GL view at the current surface size, then the param config), and only then is
     * rendering resumed.
     */
    public void initRender(final String param) {
        paused = true;
        postTask(new Task() {
            @Override
            public void run() {
                if (renderHandle != -1) {
                    destroyRender();
                }
                if(renderHandle == -1){
                    renderHandle = videoNative.getInstance();
                    videoNative.setRenderModelAndFrame(renderHandle,renderMode,fps,frameCount,audioPcmPath);
                    videoNative.setPathList(renderHandle, resourceDir, dataDir, resourceDir,dataDir,dataDir,cacheDir,getWatermarkPath(), enableFilter);
                    videoNative.initGLView(renderHandle,surfaceWidth,surfaceHeight);
                    videoNative.setUserMapConifg(renderHandle,param);
                    paused = false;
                }

            }
        });
    }


    /**
     * Deletes on the calling thread; initRender reaches it from its queued task on the GL thread.
     * A repeated call only pauses, since the handle is already -1.
     */
    public void destroyRender() {
        AppLog.INSTANCE.debug("VideoRenderer", "distoryRender  11");
          paused = true;
        if (renderHandle != -1) {
            AppLog.INSTANCE.debug("VideoRenderer", "distoryRender  222");
        videoNative.deleteRender(renderHandle);
        renderHandle = -1;
        }
        AppLog.INSTANCE.debug("VideoRenderer", "distoryRender  333");
    }

    /**
     * Queued tasks run on the next onDrawFrame in insertion order, even while paused.
     */
    public void postTask(VideoRenderer.Task task) {
        synchronized (pendingTasks) {
            pendingTasks.add(task);
        }
    }

    public void post(VideoRenderer.Task task) { postTask(task); }
    public void runOnGlThread(VideoRenderer.Task task) { postTask(task); }


    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config)
    {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
        // callback is used without a null check, so setCallback must come first.
        callback.queryInfo(surfaceWidth,surfaceHeight);
    }


    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);

        // Example: with a 33 ms interval and the last frame 10 ms ago, it sleeps 23 ms; an early
        // wake-up loops and sleeps the rest. lastFrameTime becomes the time after waiting.
        if(renderMode == 0){
            long currentCurrentTime = System.currentTimeMillis();
            while(currentCurrentTime - lastFrameTime < frameIntervalMs){
                try {
                    Thread.sleep(frameIntervalMs - (currentCurrentTime - lastFrameTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                currentCurrentTime = System.currentTimeMillis();
            }
            long presentTime = currentCurrentTime;
            lastFrameTime = presentTime;
        }

        List<Task> traverseTasks;
        synchronized (pendingTasks) {
            // Copying under the lock lets the tasks run unlocked, so a task can call postTask
            // without blocking; anything posted meanwhile waits for the next frame.
            traverseTasks = new ArrayList<>(pendingTasks);
        }
        for (int i = 0; i < traverseTasks.size(); i++) {
            traverseTasks.get(i).run();
        }

        synchronized (pendingTasks) {
            // removeAll drops every entry equal to a task that ran, so only tasks added during
            // this pass survive, and only if they are not one of those same instances.
            pendingTasks.removeAll(traverseTasks);
        }

        // Checked after draining the queue so initRender's task can unpause within this same
        // frame.
        if (paused) {
            return;
        }

        if (renderHandle != -1) {
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            long renderStartTime = System.currentTimeMillis();
            AppLog.INSTANCE.error("videoEngine2", " " + videoNative.getRenderFram(renderHandle));
            // Checked again because paused may have changed since the check above.
            if (!paused) {
                videoNative.updateRender(renderHandle);
            }
            AppLog.INSTANCE.error("videoEngine", " " + videoNative.getRenderFram(renderHandle));
            if (callback != null) {
                callback.onStatusChanged(videoNative.getRenderFram(renderHandle));
            }
        }else {
            // With no native instance while unpaused, event code 101 "failed" is sent on every
            // frame; callback has no null check here.
            callback.onEvent(101,"failed");
        }
    }

    public interface Task {
        void run();
    }
}
