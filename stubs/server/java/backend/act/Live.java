// Backend stand-in: act live (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Live extends Act {
}
