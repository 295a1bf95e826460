// Backend stand-in: act pet (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Pet extends Act {
}
