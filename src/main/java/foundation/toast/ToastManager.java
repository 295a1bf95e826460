package foundation.toast;

/**
 * The shared toast shower, for callers that go through an instance.
 */
public class ToastManager {

    public static ToastManager manager = new ToastManager();

    public void show(String msg) {
        ToastUtil.showToast(msg);
    }
}
