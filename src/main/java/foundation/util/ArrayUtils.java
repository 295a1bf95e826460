package foundation.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class ArrayUtils {

    /** True for null or an empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
