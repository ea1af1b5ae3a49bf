package com.veldevio.shoppingguide.util.format;

import java.math.BigDecimal;

public class PriceFormatter {

    /**
     * Plain decimal text without trailing zeros: 9.90 gives "9.9", 10.0 gives "10".
     */
    public static String formatNumber(double number) {
        return new BigDecimal(String.valueOf(number)).stripTrailingZeros().toPlainString();
    }

    public static int toInt(float number) {
        return Math.round(number);
    }
}
