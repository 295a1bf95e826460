// Backend stand-in: act home (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Home extends Act {
}
