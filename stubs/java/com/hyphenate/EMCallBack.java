// Stand-in for the Hyphenate IM SDK's EMCallBack, the result of EMClient.login.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
