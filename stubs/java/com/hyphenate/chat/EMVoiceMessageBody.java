// Stand-in for the Hyphenate IM SDK's EMVoiceMessageBody: a voice message's body (the app only
// tells it apart from the others).
package com.hyphenate.chat;

public class EMVoiceMessageBody extends EMMessageBody {
}
