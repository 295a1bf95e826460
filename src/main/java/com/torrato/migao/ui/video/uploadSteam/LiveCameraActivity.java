package com.torrato.migao.ui.video.uploadSteam;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.migao.databinding.ActivityLiveCameraBinding;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.ui.video.player.PlayerActivity;

import foundation.base.activity.BaseActivity;

import java.io.Serializable;

/**
 * The broadcaster's screen. The camera and the stream are a device and a host this app can't
 * reach here, so this is a plain stand-in for them: the preview stays black, the settings of the
 * RequestBuilder are only kept, and the push is a flag; ending the live (结束直播 or back) tells
 * the stream host that publishing is done, as a host's publish-done callback would, over HTTP at
 * the push address, so the server ends the live.
 */
public class LiveCameraActivity extends BaseActivity implements View.OnClickListener {

    /** The push settings: bitrates, camera facing, watermark position, resolution, the rtmp address. */
    public static class RequestBuilder implements Serializable {
        int bestBitrate, cameraFacing, dx, dy, site, videoResolution, minBitrate, maxBitrate, frameRate, initBitrate;
        boolean portrait;
        String watermarkUrl, rtmpUrl;

        public RequestBuilder bestBitrate(int v) { bestBitrate = v; return this; }
        public RequestBuilder cameraFacing(int v) { cameraFacing = v; return this; }
        public RequestBuilder dx(int v) { dx = v; return this; }
        public RequestBuilder dy(int v) { dy = v; return this; }
        public RequestBuilder site(int v) { site = v; return this; }
        public RequestBuilder videoResolution(int v) { videoResolution = v; return this; }
        public RequestBuilder portrait(boolean v) { portrait = v; return this; }
        public RequestBuilder watermarkUrl(String v) { watermarkUrl = v; return this; }
        public RequestBuilder minBitrate(int v) { minBitrate = v; return this; }
        public RequestBuilder maxBitrate(int v) { maxBitrate = v; return this; }
        public RequestBuilder frameRate(int v) { frameRate = v; return this; }
        public RequestBuilder initBitrate(int v) { initBitrate = v; return this; }
        public RequestBuilder rtmpUrl(String v) { rtmpUrl = v; return this; }
    }

    public static void startActivity(Activity activity, RequestBuilder builder, LiveModel model) {
        Intent intent = new Intent(activity, LiveCameraActivity.class);
        intent.putExtra("request", builder);
        intent.putExtra("liveModel", model);
        activity.startActivity(intent);
    }

    ActivityLiveCameraBinding binding;
    RequestBuilder request;
    LiveModel liveModel;
    boolean pushing;

    @Override
    protected View onCreateContentView() {
        binding = ActivityLiveCameraBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        request = (RequestBuilder) getIntent().getSerializableExtra("request");
        liveModel = (LiveModel) getIntent().getSerializableExtra("liveModel");
        binding.setLivemodel(liveModel);
        binding.setOnclicklistener(this);
        binding.btnStopLive.setOnClickListener(this);
        binding.toggleCamera.setChecked(request.cameraFacing == 1);
        binding.toggleLivePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                pushing = isChecked;
            }
        });
        binding.toggleLivePush.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.goods) {
            PlayerActivity.goodsDialog(this, liveModel.goods_list, true).show();
        } else if (v == binding.fanzhuan) {
            binding.toggleCamera.toggle();
        } else if (v == binding.back || v == binding.btnStopLive) {
            stopLive();
        }
    }

    @Override
    public void onBackPressed() {
        stopLive();
    }

    /** Ends the push; the host hears publish_done at the push address (http in place of rtmp). */
    void stopLive() {
        binding.toggleLivePush.setChecked(false);
        String url = request.rtmpUrl.replaceFirst("^rtmp", "http");
        new HttpUtils().send(HttpRequest.HttpMethod.GET, url + (url.contains("?") ? "&" : "?") + "call=publish_done",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        finish();
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(LiveCameraActivity.this, "结束直播失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }
}
