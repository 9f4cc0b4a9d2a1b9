package com.ixvaza.agent.component.util;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Emptiness checks and the input format checks of the forms.
 */
public class CollectionUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static final Pattern CARD_NUMBER = Pattern.compile("^\\d{15,19}$");

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private static final String ID_CHECK_CODES = "10X98765432";

    /**
     * True for null, an empty text, an empty collection, an empty map, or an array whose entries
     * are all empty.
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        if (value instanceof Object[]) {
            for (Object entry : (Object[]) value) {
                if (!isEmpty(entry)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * True when either text is empty.
     */
    public static boolean isEmpty(String first, String second) {
        return isEmpty(first) || isEmpty(second);
    }

    /**
     * True when any of the texts is empty.
     */
    public static boolean hasEmpty(String[] values) {
        for (String value : values) {
            if (isEmpty(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A bank card number: 15 to 19 digits.
     */
    public static boolean isCardNumber(String cardNum) {
        return cardNum != null && CARD_NUMBER.matcher(cardNum).matches();
    }

    public static boolean isBankCardNumber(String cardNum) {
        return isCardNumber(cardNum);
    }

    public static boolean isValidBankCard(String cardNum) {
        return isCardNumber(cardNum);
    }

    public static boolean isValidCardNumber(String cardNum) {
        return isCardNumber(cardNum);
    }

    /**
     * @return 0 for a bank card number of 15 to 19 digits, 1 otherwise
     */
    public static int checkCardNum(String cardNum) {
        return isCardNumber(cardNum) ? 0 : 1;
    }

    /**
     * Identity card number: 15 digits, or 17 digits and a check character (digit or X) that
     * matches the weighted sum of the first 17.
     *
     * @return 0 when valid; 1 wrong length, 2 wrong characters, 3 wrong check character
     */
    public static int checkIdCard(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return 1;
        }
        if (idCard.length() == 15) {
            return idCard.matches("\\d{15}") ? 0 : 2;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17)) ? 0 : 3;
    }

    public static int validateIdCard(String idCard) {
        return checkIdCard(idCard);
    }
}
