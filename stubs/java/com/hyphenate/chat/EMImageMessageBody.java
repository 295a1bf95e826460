// Stand-in for the Hyphenate IM SDK's EMImageMessageBody: an image message's body (the app only
// tells it apart from the others).
package com.hyphenate.chat;

public class EMImageMessageBody extends EMMessageBody {
}
