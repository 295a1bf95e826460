// Backend stand-in: act favorites (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Favorites extends Act {
}
