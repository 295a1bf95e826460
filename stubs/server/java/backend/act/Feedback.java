// Backend stand-in: act feedback (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class Feedback extends Act {
}
