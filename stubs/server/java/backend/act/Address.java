// Backend stand-in: act address (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Address extends Act {
}
