package foundation.widget.convenientbanner;

/**
 * Makes one {@link Holder} per banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
