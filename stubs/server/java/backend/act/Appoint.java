// Backend stand-in: act appoint (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Appoint extends Act {
}
