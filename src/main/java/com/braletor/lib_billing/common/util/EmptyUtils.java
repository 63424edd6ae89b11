package com.braletor.lib_billing.common.util;

public class EmptyUtils {
    /**
     * @return true for a null or empty text
     */
    public static boolean checkText(String text) {
        return text == null || text.length() == 0;
    }
}
