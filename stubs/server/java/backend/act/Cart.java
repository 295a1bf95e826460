// Backend stand-in: act cart (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Cart extends Act {
}
