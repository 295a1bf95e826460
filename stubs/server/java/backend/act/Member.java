// Backend stand-in: act member (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Member extends Act {
}
