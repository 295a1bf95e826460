// Backend stand-in: act member_buy (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class MemberBuy extends Act {
}
