/*
 * Holds the result of a promotion code check, where the first entry of the code list is either an
 * id or one of the marker strings below. hasErrorCode and getErrorString turn that entry into an
 * error flag and a message for the user.
 */
package com.aldanor.data.promotionsdata;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PromotionsData {
    protected List<String> code;
    protected List<String> promotion_code_id;
    public static final String INVALID_CODE = "invalid_code";
    public static final String EXPIRED_CODE = "expired_code";
    public static final String USED_CODE = "used_code";
    public static final String NOT_PRESENT = "not_present";

    public String getId() {
        // Only the first element is read, so a non-null list must hold at least one entry or
        // get(0) throws IndexOutOfBoundsException.
        return code != null ? code.get(0) : null;
    }

    public void setCode(List<String> code) {
        this.code = code;
    }

    public String getPromotion_code_id() {
        return promotion_code_id != null ? promotion_code_id.get(0) : null;
    }

    public void setPromotion_code_id(List<String> promotion_code_id) {
        this.promotion_code_id = promotion_code_id;
    }

    public boolean hasErrorCode() {
        // A missing id counts as an error, as do the three marker strings; any other value,
        // NOT_PRESENT included, returns false.
        return (getId() == null || getId().equals(INVALID_CODE) || getId().equals(EXPIRED_CODE) || getId().equals(USED_CODE));
    }

    public String getErrorString() {
        // Null, INVALID_CODE or any unmatched value keep this text; only EXPIRED_CODE and
        // USED_CODE replace it.
        String message = "Invalid code. Please try again.";
        if (getId() != null) {
            if (getId().equals(EXPIRED_CODE)) {
                message = "Code has expired.";
            } else if (getId().equals(USED_CODE)) {
                message = "You\u2019ve already applied this code.";
            }
        }
        return message;
    }

    public static PromotionsData getDeafaultErrorResult() {
        // The result has a null code list, so hasErrorCode returns true and getErrorString gives
        // the invalid-code text.
        PromotionsData promotionsData = new PromotionsData();
        promotionsData.setCode(null);
        promotionsData.setCode(null);
        return promotionsData;
    }
}
