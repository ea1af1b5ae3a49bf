package com.veldevio.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Seconds since the epoch of a server time text "yyyy-MM-dd HH:mm:ss" (the server's zone is
     * Asia/Shanghai); 0 when the text is not such a time.
     */
    public static long toTimestamp(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return format.parse(time).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }
}
