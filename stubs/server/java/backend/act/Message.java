// Backend stand-in: act message (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Message extends Act {
}
