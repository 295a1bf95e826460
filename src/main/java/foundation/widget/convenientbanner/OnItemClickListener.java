package foundation.widget.convenientbanner;

/**
 * Told the position of the banner page that was tapped.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
