/*
 * Plays one video full screen with Vitamio's VideoView and MediaController, taking the address
 * from the launching intent built by into. onCreate checks the library and the address, wires the
 * view, and starts playback once preparation completes, switching to landscape for wide videos.
 * The controller's show and hide events toggle the top bar with the back button, and onPause and
 * onResume carry the playback position through mPositionWhenPaused.
 */
package com.torrato.migao.ui.upgoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrato.migao.R;

import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class VideoPlayerActivity extends Activity {
    private VideoView vv_videoview;

    private MediaController mMediaController;
    /**
     * Intent key shared by into, which writes the address, and onCreate, which reads it.
     */
    private static final String EXTRA_VIDEO_URL = "extra_video_url";
    private ImageView nav_bar_back;
    private LinearLayout nav_bar_bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the Vitamio library check fails, onCreate returns before setting a layout or
        // reading the intent.
        if (!LibsChecker.checkVitamioLibs(this)) {
            return;
        }
        // Window features must be requested before setContentView, so these window calls stay
        // ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常量
        setContentView(R.layout.activity_videoplayer);

        String video_url = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        LogUtils.d("***", "video_url: " + video_url);

        // A null or empty address shows a toast and closes the screen without building the player.
        if (TextUtils.isEmpty(video_url)) {
            ToastUtil.showToast("未获取到视频地址, 请稍候重试");
            finish();
        } else {
            nav_bar_bg = (LinearLayout) findViewById(R.id.nav_bar_bg);
            nav_bar_back = (ImageView) findViewById(R.id.nav_bar_back);
            nav_bar_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            vv_videoview = (VideoView) findViewById(R.id.vv_videoview);
            vv_videoview.setVideoPath(video_url);
            //创建mediacontroller
            mMediaController = new MediaController(this);
            //把mediacontroller添加到VideoView上。
            vv_videoview.setMediaController(mMediaController);
            /**
             * 设置显示的高清效果
             */
            vv_videoview.setVideoQuality(MediaPlayer.VIDEOQUALITY_HIGH);//16
            vv_videoview.requestFocus();
            //当准备完成时，开始播放
            vv_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Orientation follows the decoded frame size: a 1920x1080 video switches to
                    // landscape, while a 720x1280 or square video keeps the current orientation.
                    if (vv_videoview.getVideoWidth() > vv_videoview.getVideoHeight()) {
                        //设置横屏状态
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                    vv_videoview.start();
                }
            });
            /**
             * 控制器显示和隐藏事件监听
             */
            mMediaController.setOnShownListener(new MediaController.OnShownListener() {
                @Override
                public void onShown() {
                    nav_bar_bg.setVisibility(View.VISIBLE);
                }
            });
            mMediaController.setOnHiddenListener(new MediaController.OnHiddenListener() {
                @Override
                public void onHidden() {
                    // INVISIBLE rather than GONE keeps the bar's space in the layout while it is
                    // hidden.
                    nav_bar_bg.setVisibility(View.INVISIBLE);
                }
            });
        }

    }

    /**
     * A value of -1 means no saved position; onPause stores the current playback position here
     * before stopping playback.
     */
    private long mPositionWhenPaused = -1;

    @Override
    protected void onPause() {
        mPositionWhenPaused = vv_videoview.getCurrentPosition();
        vv_videoview.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        // The saved position is applied once and then reset to -1, so a later resume with no pause
        // before it does not seek again.
        if (mPositionWhenPaused >= 0) {
            vv_videoview.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    /**
     * Static launcher that puts the address under EXTRA_VIDEO_URL and starts this activity from
     * the given context.
     */
    public static void into(Context from, String video_url) {
        Intent intent = new Intent(from, VideoPlayerActivity.class);
        intent.putExtra(EXTRA_VIDEO_URL, video_url);
        from.startActivity(intent);
    }

}
