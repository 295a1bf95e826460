package foundation.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Image loading through Glide.
 */
public class GlideUtil {

    private static final GlideUtil instance = new GlideUtil();

    public static GlideUtil getInstance() {
        return instance;
    }

    /** Loads the image at url into the view; circle crops it to a circle. */
    public void loadImage(Context context, ImageView imageView, String url, boolean circle) {
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (circle) {
            request = request.bitmapTransform(new CropCircleTransformation(context));
        }
        request.into(imageView);
    }

    /** Loads the image at url into the view as a circle, showing placeholderRes until it comes (or fails). */
    public void loadCircleImage(Context context, ImageView imageView, String url, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .bitmapTransform(new CropCircleTransformation(context)).into(imageView);
    }
}
