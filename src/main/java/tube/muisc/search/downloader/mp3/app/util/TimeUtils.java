package tube.muisc.search.downloader.mp3.app.util;

import tube.muisc.search.downloader.mp3.app.StringFog;

/**
 * 时间工具类
 */
public class TimeUtils {

    /**
     * 0~9之间的数加上前缀，其余直接转为字符串
     * @param i 要格式化的数
     * @return 格式化后的字符串
     */
    public static String formatTwoDigits(long i) {
        if (i >= 0 && i < 10) {
            return StringFog.decode(new byte[]{}, new byte[]{}) + Long.toString(i);
        } else {
            return "" + i;
        }
    }

    /**
     * 将秒数格式化为时分秒字符串
     * @param seconds 单位秒
     * @return 时分秒
     */
    public static String formatDuration(long seconds) {
        String hms;
        if (seconds <= 0) return StringFog.decode(new byte[]{}, new byte[]{});
        long minute = seconds / 60;
        if (minute < 60) {
            long second = seconds % 60;
            hms = formatTwoDigits(minute) + StringFog.decode(new byte[]{}, new byte[]{}) + formatTwoDigits(second);
        } else {
            long hour = minute / 60;
            if (hour > 99) return StringFog.decode(new byte[]{}, new byte[]{});
            minute = minute % 60;
            long second = seconds - hour * 3600 - minute * 60;
            hms = formatTwoDigits(hour) + StringFog.decode(new byte[]{}, new byte[]{}) + formatTwoDigits(minute) + StringFog.decode(new byte[]{}, new byte[]{}) + formatTwoDigits(second);
        }
        return hms;
    }

}
