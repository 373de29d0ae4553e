/*
 * Pins the numeric code DocumentTypeCodes.toCode gives each DocumentType: 1 to 4 for the two sides
 * of the driving licence and ID card, 7 for TYPE_BANK, and 0 for TYPE_DRIVING_LICENSE_JIASHI.
 */
package app.document.type;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class DocumentTypeCodesTest {

    @Test
    public void eachDocumentTheOcrSendsHasItsCode() {
        assertEquals(1, DocumentTypeCodes.toCode(DocumentType.TYPE_DRIVING_LICENSE_FRONT));
        assertEquals(2, DocumentTypeCodes.toCode(DocumentType.TYPE_DRIVING_LICENSE_BACK));
        assertEquals(3, DocumentTypeCodes.toCode(DocumentType.TYPE_ID_CARD_FRONT));
        assertEquals(4, DocumentTypeCodes.toCode(DocumentType.TYPE_ID_CARD_BACK));
        assertEquals(7, DocumentTypeCodes.toCode(DocumentType.TYPE_BANK));
        assertEquals(0, DocumentTypeCodes.toCode(DocumentType.TYPE_DRIVING_LICENSE_JIASHI));
    }
}
