// Backend stand-in: act insur (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Insur extends Act {
}
