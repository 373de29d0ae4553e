/*
 * Translates each DocumentType into a fixed integer code with a switch.
 */
package app.document.type;

public class DocumentTypeCodes {

    public static int toCode(DocumentType type) {

        switch (type) {
            case TYPE_ID_CARD_BACK:
                return 4;
            case TYPE_ID_CARD_FRONT:
                return 3;
            case TYPE_DRIVING_LICENSE_BACK:
                return 2;
            case TYPE_DRIVING_LICENSE_FRONT:
                return 1;
            case TYPE_BANK:
                return 7;
        }
        // Only TYPE_DRIVING_LICENSE_JIASHI lands here; a null type throws NullPointerException at
        // the switch instead.
        return 0;
    }
}
