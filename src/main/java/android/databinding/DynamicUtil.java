package android.databinding;

/**
 * Unboxing helpers for binding expressions: a null box reads as the type's default.
 */
public class DynamicUtil {
    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }
}
