// Backend stand-in: act pet_sale (its ops come with the issues of their jobs).
package backend.act;

import backend.Act;

public class PetSale extends Act {
}
