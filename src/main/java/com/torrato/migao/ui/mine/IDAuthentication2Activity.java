/*
 * Shows the ID-verification status screen chosen by an int extra passed to into(). A missing extra
 * (0) shows an error toast and closes the screen. IDING shows its image only. IDSS adds a
 * congratulatory text, and IDFF shows an optional reason text plus a re-upload button that returns
 * to IDAuthenticationActivity.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class IDAuthentication2Activity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ReUploadIDBtn)
    Button ReUploadIDBtn;
    private int index;
    private String msg;
    public static final int IDING = 1;
    public static final int IDSS = 2;
    public static final int IDFF = 3;
    /**
     * Packs the state code under the key "区分" and the message under "msg"; onCreate reads both
     * back with the same keys, so they must stay in sync.
     */
    public static void into(Context context, int Index, String msg) {
        Intent in = new Intent(context, IDAuthentication2Activity.class);
        in.putExtra("区分", Index);
        in.putExtra("msg", msg);
        context.startActivity(in);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_idauthenticationing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("身份认证");
        // Defaults to 0 when the extra is absent, which falls into the error branch below. A value
        // outside 0–3 hits default and leaves the layout as inflated.
        index = getIntent().getIntExtra("区分", 0);
        switch (index) {
            case 0:
                ToastUtil.showToast("身份错误，请重试");
                finish();
                break;
            case IDING:
                Glide.with(this).load(R.drawable.iding).into(img);
                break;
            case IDSS:
                Glide.with(this).load(R.drawable.idss).into(img);
                text.setText("恭喜您，您已经通过认证，赶快开始直播吧！");
                break;
            case IDFF:
                Glide.with(this).load(R.drawable.idff).into(img);
                // The message is read only in the IDFF case. A null or empty message keeps
                // whatever text the layout already shows.
                msg = getIntent().getStringExtra("msg");
                if (msg != null && !(msg.isEmpty())) {
                    text.setText(msg);
                }
                ReUploadIDBtn.setVisibility(View.VISIBLE);
                ReUploadIDBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens a fresh form and finishes this screen, so Back from the form does
                        // not return to the failed status.
                        IDAuthenticationActivity.into(IDAuthentication2Activity.this);
                        IDAuthentication2Activity.this.finish();

                    }
                });

                break;
            default:
                break;

        }
    }


}
