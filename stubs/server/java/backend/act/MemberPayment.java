// Backend stand-in: act member_payment (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class MemberPayment extends Act {
}
