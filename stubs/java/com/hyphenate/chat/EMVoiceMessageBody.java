// Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a recorded file and its length in
// seconds.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMMessageBody {
    private final File file;
    private final int length;

    public EMVoiceMessageBody(File file, int length) {
        this.file = file;
        this.length = length;
    }

    public String getLocalUrl() {
        return file.getPath();
    }

    public int getLength() {
        return length;
    }
}
