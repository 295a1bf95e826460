// Backend stand-in: act goods (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Goods extends Act {
}
