// Backend stand-in: act pethall (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Pethall extends Act {
}
