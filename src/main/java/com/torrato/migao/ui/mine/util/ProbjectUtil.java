package com.torrato.migao.ui.mine.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torrato.migao.R;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.circledemo.utils.GlideCircleTransform;
import com.torrato.migao.ui.login.utils.MyTools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the screens and their data bindings: the login key, prices, times, order states,
 * image loading and dialogs.
 */
public class ProbjectUtil {

    /** The key of the logged-in member, null when nobody is logged in. */
    public static String getKey() {
        return DatasStore.getCurMember().key;
    }

    /** "¥12.50". */
    public static String getPrice(double price) {
        return String.format(Locale.US, "¥%.2f", price);
    }

    /** A post time (seconds since 1970) as 刚刚 / N分钟前 / N小时前 / N天前, else the date. */
    public static String getBBStime(String addtime) {
        long time;
        try {
            time = Long.parseLong(addtime) * 1000;
        } catch (NumberFormatException e) {
            return "";
        }
        long ago = (System.currentTimeMillis() - time) / 1000;
        if (ago < 60) return "刚刚";
        if (ago < 3600) return ago / 60 + "分钟前";
        if (ago < 86400) return ago / 3600 + "小时前";
        if (ago < 86400 * 7) return ago / 86400 + "天前";
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }

    /** Shows the text of an order state: 0 cancelled, 10 unpaid, 20 paid, 30 shipped, 40 done. */
    public static void orderstatue(TextView view, int order_state) {
        switch (order_state) {
            case 0:
                view.setText("已取消");
                break;
            case 10:
                view.setText("待支付");
                break;
            case 20:
                view.setText("待发货");
                break;
            case 30:
                view.setText("待收货");
                break;
            case 40:
                view.setText("已完成");
                break;
            default:
                view.setText("");
        }
    }

    public static void loadImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().error(R.mipmap.shop_default_img).into(view);
    }

    /** Loads the image cropped to a circle. */
    public static void loadroundimage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).error(R.drawable.icon_normal_head)
                .transform(new GlideCircleTransform(view.getContext())).into(view);
    }

    public static void loadGlideimage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void loadPetImage(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().error(R.drawable.icon_congwuhead).into(view);
    }

    public static void loadImageBBS(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }

    public static float dp2px(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** A dialog without title or background, placed at gravity; the caller sets its content. */
    public static Dialog getDialog(Activity activity, int gravity) {
        return MyTools.getDialog(activity, gravity);
    }
}
