// Backend stand-in: act circle (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Circle extends Act {
}
