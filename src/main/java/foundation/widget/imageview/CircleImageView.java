package foundation.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view; the drawing is de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
