package app.document.type;

/**
 * DocumentTypeCodes maps each constant by name, so reordering these does not change their codes.
 */
public enum DocumentType {
    TYPE_ID_CARD_FRONT,  // 身份证正面
    TYPE_ID_CARD_BACK,  // 身份证反面
    TYPE_BANK, // 银行卡
    TYPE_DRIVING_LICENSE_FRONT, // 行驶证正面
    TYPE_DRIVING_LICENSE_BACK,  // 行驶证 反面
    TYPE_DRIVING_LICENSE_JIASHI,  // 驾驶证
}
