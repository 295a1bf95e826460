// Backend stand-in: act share (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Share extends Act {
}
