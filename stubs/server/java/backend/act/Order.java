// Backend stand-in: act order (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Order extends Act {
}
