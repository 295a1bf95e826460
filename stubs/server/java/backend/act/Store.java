// Backend stand-in: act store (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Store extends Act {
}
