/*
 * Shows a progress dialog while a template video is rendered from the intent's render infos, music
 * and options, then returns the result or hands it to the export screen. onCreate reads the
 * extras, rounds the width up to a multiple of 16 and runs startPipeline on a new thread.
 * startPipeline builds the muxer first, because createConfig and createComposer both read its
 * output path, then tries a hardware encoder fed through a SurfaceBridge and switches to the
 * buffer-based software pair when setUp fails. The composer's listener posts progress and
 * completion to the main-thread handler, and onFinished tears down whichever workers were created.
 */
package com.ralvarex.video.record;

import app.analytics.AnalyticsTracker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import app.account.AvatarManager;

import com.ralvarex.videoutils.code.Bridge;
import com.ralvarex.videoutils.code.VideoConfig;
import com.ralvarex.videoutils.code.VideoDecoderWorker;
import com.ralvarex.videoutils.code.VideoEncoderWorker;
import com.ralvarex.videoutils.code.muxer.VideoCrossMuxer2;
import com.ralvarex.videoutils.code.readpix.VideoCommonDecodeWorker;
import com.ralvarex.videoutils.code.readpix.VideoCommonEncoderWorker;
import com.tellevo.videomake.activity.export.ExportActivity;
import com.tellevo.videomake.customviews.RingProgressBarWithText;
import com.tellevo.videomake.database.entity.WorkData;
import com.tellevo.videomake.models.RenderInfo;
import com.tellevo.videomake.models.TemplateModel;
import com.tellevo.videomake.models.UserJobModel;

import compose.VideoComposer;

import java.util.ArrayList;
import java.util.HashMap;

import app.log.AppLog;

import app.prefs.AppPreferences;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import video.template.RenderListener;

import io.reactivex.rxjava3.schedulers.Schedulers;

import tellevo.xqys.videomake.R;

import app.storage.StoragePaths;

import app.ui.template.TemplateType;

public class NewRecordActivity extends Activity {

    public TemplateModel template;
    public ArrayList<RenderInfo> renderInfos;
    /**
     * Passed to the composer; onCreate sets it from the isVip preference or a Face-type template.
     */
    public Boolean unlocked = true;
    public String bgMusic = "";
    public float musicVolume = 1.0f;
    /**
     * Template width rounded up to a multiple of 16 in onCreate, e.g. 1080 stays 1080 and 1081
     * becomes 1088; the height is used unchanged.
     */
    public int outputWidth;
    public int outputHeight;
    /**
     * When true, start2 launches for a result and onComplete skips the export screen, so the
     * caller receives resultPath instead.
     */
    public boolean saveMode = false;


    /**
     * Packs the arguments into the extras onCreate reads. With saveMode the launch uses request
     * code 1001, so the caller gets the resultPath set in onComplete through onActivityResult.
     */
    public static void start2(Activity activity, ArrayList<RenderInfo> renderInfos, TemplateModel template, boolean unlocked,
                              String nativeMusic, float musicVolume, boolean saveMode) {
        Intent intent = new Intent();
        intent.setClass(activity, NewRecordActivity.class);
        intent.putExtra("key_template", template);
        intent.putExtra("key_clear_watermark", unlocked);
        intent.putExtra("key_render_infos", renderInfos);
        intent.putExtra("key_bg_music", nativeMusic);
        intent.putExtra("key_music_volume", musicVolume);
        intent.putExtra("key_save_mode", saveMode);
        if (!saveMode)
            activity.startActivity(intent);
        else {
            activity.startActivityForResult(intent, 1001);
        }
    }

    /** The call form of the editor (RenderActivity). */
    public static void start(Activity activity, ArrayList<RenderInfo> renderInfos, TemplateModel template, boolean unlocked,
                             String nativeMusic, float musicVolume, boolean saveMode) {
        // Delegates unchanged to start2.
        start2(activity, renderInfos, template, unlocked, nativeMusic, musicVolume, saveMode);
    }

    /**
     * Must run after muxer is created, since the output path comes from it. The bit rate is 32 *
     * 1024 * 1024 = 33,554,432 bits per second, the frame rate comes from the template, and
     * hardware encoding is the default that startPipeline may switch off.
     */
    public VideoConfig createConfig() {
        return new VideoConfig.Builder()
                .filePath(muxer.getOutputPath())
                .softEncode(false)
                .frameRate(template.getFps())
                .frameInterval(8)
                .bitRate(32 * 1024 * 1024)
                .videoOutputWidth(outputWidth)
                .videoOutputHeight(outputHeight)
                .build();
    }

    /**
     * Also needs muxer to exist. The listener's callbacks may arrive off the main thread, so every
     * view update is posted to handler.
     */
    public final VideoComposer createComposer() {
        return new VideoComposer(template, renderInfos, unlocked, bgMusic, musicVolume, new RenderListener() {
            @Override
            public void onFirstFrame() {

            }

            @Override
            public void onProgress(float progress, int frameIndex, int curFrame) {
                Log.e("TAG", progress + "");
                AppLog.INSTANCE.debug("proosEncode", "proosEncodeprocesproces  " + progress);
                // Drops updates less than 0.01 ahead of the last value shown; the field is only
                // advanced inside the posted runnable, so several posts can queue before it
                // changes.
                if (progress - NewRecordActivity.this.progress < 0.01)
                    return;
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Reported progress is doubled for display: 0.3 gives 60, and 0.6 gives
                        // 120, capped to 100 here; the bar and text below use the doubled value
                        // directly.
                        int progress1 = (int) (progress * 100.0f * 2.0f);
                        if (progress1 > 100) {
                            progress1 = 100;
                        }

                        if (progress1 >= 99) {
                            Log.e("TAG", progress1 + "");
                        } else {
                            Log.e("TAG", progress1 + "");
                        }
                        progressBar.setProgress(progress * 2.0f);
                        progressText.setText((int) (progress * 2.0f * 100.0f) + "%");
                        NewRecordActivity.this.progress = progress;
                    }

                });
            }

            @Override
            public void onReady() {
            }

            /**
             * 合成完毕的回调，后续操作在onComplete调
             */
            @Override
            public void onFinished() {
                // Stops the muxer and joins the workers through releaseWorkers; the follow-up on
                // the finished file happens in onComplete.
                releaseWorkers();
            }

            @Override
            public void onComplete(final String path) {
                handler.post(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        // If the activity is already closing, no result is set and nothing is
                        // launched.
                        if (isFinishing()) {
                            return;
                        }
                        String resultPath = composer.output.getOutputPath();
                        Intent data = new Intent();
                        data.putExtra("resultPath", resultPath);
                        // -1 is Activity.RESULT_OK; the result is set before finish so a caller
                        // that used request code 1001 receives it.
                        setResult(-1, data);
                        finish();
                        // Saves the work record and logs the success event on an io-scheduler
                        // thread; the subscription has no callbacks and does not hold up
                        // finishing.
                        Observable.create(new ObservableOnSubscribe<Object>() {
                            @Override
                            public void subscribe(ObservableEmitter<Object> emitter) {
                                AvatarManager.instance.saveWork(new WorkData(String.valueOf(template.getId()), template.getName(),
                                        template.getNot_shot(), template.getDuration(), resultPath, template.getWidth(), template.getHeight(), System.currentTimeMillis()));
                                AnalyticsTracker.instance.logGenerateTemplateSuccess();
                            }
                        }).subscribeOn(Schedulers.io()).subscribe();

                        if (!saveMode) {
                            // The float cast keeps the aspect ratio fractional, e.g. 720 / 1280
                            // gives 0.5625 rather than 0.
                            ExportActivity.launcher.start(NewRecordActivity.this, resultPath, (float) template.getWidth() / template.getHeight(), template.getName(), template.getNot_shot()
                                    , false
                                    , new UserJobModel(), "", "", template);
                        }

                    }
                });

            }

            @Override
            public void onFailed() {
            }
        }, muxer.getOutputPath());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_saved);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar = (RingProgressBarWithText) findViewById(R.id.progress_bar);
        // The key_template extra is required: template is dereferenced a few lines below and again
        // when the pipeline is built.
        template = (TemplateModel) getIntent().getSerializableExtra("key_template");
        saveMode = getIntent().getBooleanExtra("key_save_mode", false);
        // The watermark flag is recomputed here from the VIP preference or a Face template rather
        // than taken from the intent.
        unlocked = AppPreferences.INSTANCE.getBoolean("isVip", false) || template.getType() == TemplateType.Face.ordinal();
        renderInfos = (ArrayList<RenderInfo>) getIntent().getSerializableExtra("key_render_infos");
        bgMusic = getIntent().getStringExtra("key_bg_music");
        musicVolume = getIntent().getFloatExtra("key_music_volume", 1.0f);
        // Integer rounding up to the next multiple of 16: (1081 + 15) / 16 = 68, and 68 * 16 =
        // 1088.
        outputWidth = ((template.getWidth() + 15) / 16) * 16;
        outputHeight = template.getHeight();
        // Codec setup and worker starts run off the main thread; progress reaches the views only
        // through handler.
        new Thread() {
            @Override
            public void run() {
                startPipeline();
            }
        }.start();
    }

    /**
     * Created first in startPipeline and shared by the config, the composer and whichever encoder
     * worker runs.
     */
    public VideoCrossMuxer2 muxer;
    public VideoConfig config;
    public VideoComposer composer;
    public VideoDecoderWorker decoderWorker;
    public VideoEncoderWorker encoderWorker;

    /**
     * Set only on the software path; releaseWorkers uses a non-null commonDecodeWorker to tell
     * that this path was taken.
     */
    public VideoCommonDecodeWorker commonDecodeWorker;
    public VideoCommonEncoderWorker commonEncodeWorker;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and may touch views.
     */
    public Handler handler = new Handler();
    public RingProgressBarWithText progressBar;
    public TextView progressText, cancelView;

    /**
     * Software path: the decode worker renders frames through the composer into the shared
     * EncodeBridge, and the encode worker takes them from the same bridge and writes to the muxer.
     * The bridge instance is the only link between the two threads.
     */
    public final void startSoftwarePipeline() {
        Bridge.EncodeBridge encodeBridge = new Bridge.EncodeBridge();

        commonDecodeWorker = new VideoCommonDecodeWorker(config, encodeBridge);
        commonDecodeWorker.setRenderBridgeEngine(composer);
        commonEncodeWorker = new VideoCommonEncoderWorker(config, muxer, encodeBridge);

        commonDecodeWorker.start();
        commonEncodeWorker.start();
    }

    public void startPipeline() {
        muxer = new VideoCrossMuxer2(StoragePaths.INSTANCE.getResultVideoPath(), true, false);
        // 解析视频原始模型的参数
        config = createConfig();
        // 合成器
        composer = createComposer();
        // 使用硬编 MediaCodec and InputSurface
        AppLog.INSTANCE.info("NewRecordActivity", "VideoComposer - start - use MediaCodec and Surface");
        Bridge.SurfaceBridge surfaceBridge = new Bridge.SurfaceBridge();
        encoderWorker = new VideoEncoderWorker(config, surfaceBridge, muxer);
        // When the hardware encoder can't be set up, the config is flagged for soft encoding
        // before the software workers read it, and the hardware decoder is never created.
        if (!encoderWorker.setUp()) {
            //硬编失败 -> 软编
            config.useSoftEncode = true;
            startSoftwarePipeline();
            return;
        }

        // The encoder worker is set up and started before the decoder worker is created on the
        // same SurfaceBridge.
        encoderWorker.start();

        decoderWorker = new VideoDecoderWorker(config, surfaceBridge);
        decoderWorker.setRenderBridgeEngine(composer);
        decoderWorker.start();
    }

    /**
     * On the software path it first spins for up to 5000 ms until the encode worker reports isEnd.
     * It then stops the muxer, interrupts and joins each worker that exists and nulls its field;
     * an interrupted join re-interrupts that worker and moves on to the next.
     */
    public final void releaseWorkers() {
        if (commonDecodeWorker != null) {
            // wait up to 5 seconds for the software encoder to finish
            long now = System.currentTimeMillis();
            while (true) {
                if (!commonEncodeWorker.isEnd() && System.currentTimeMillis() - now < 5000) {

                } else {
                    break;
                }
            }
        }

        // A failure while stopping the muxer is printed and teardown of the worker threads still
        // runs.
        try {
            if (muxer != null) {
                muxer.stop();
                muxer = null;
            }
            if (this.muxer != null) {
                this.muxer.finish();
                this.muxer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (encoderWorker != null) {
            encoderWorker.interrupt();
            try {
                encoderWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                encoderWorker.interrupt();
            }
            encoderWorker = null;
        }

        if (decoderWorker != null) {
            decoderWorker.interrupt();
            try {
                decoderWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                decoderWorker.interrupt();
            }
            decoderWorker = null;
        }

        if (commonDecodeWorker != null) {
            commonDecodeWorker.interrupt();
            try {
                commonDecodeWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                commonDecodeWorker.interrupt();
            }
            commonDecodeWorker = null;
        }

        if (commonEncodeWorker != null) {
            commonEncodeWorker.interrupt();
            try {
                commonEncodeWorker.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
                commonEncodeWorker.interrupt();
            }
            commonEncodeWorker = null;
        }
    }

    /**
     * Last progress shown, in the composer's undoubled units; read by the throttle in onProgress.
     */
    public float progress = 0.0f;

    /**
     * Consuming the back key keeps the dialog from being dismissed while rendering runs; all other
     * keys get default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // the back key is swallowed while saving
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public HashMap<String, String> extras = new HashMap<>();

}
