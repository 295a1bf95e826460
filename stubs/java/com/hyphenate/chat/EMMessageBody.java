// Stand-in for the Hyphenate IM SDK's EMMessageBody, the base of the text, voice and image bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
