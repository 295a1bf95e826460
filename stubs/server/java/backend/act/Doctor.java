// Backend stand-in: act doctor (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Doctor extends Act {
}
