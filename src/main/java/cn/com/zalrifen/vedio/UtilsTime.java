/*
 * Date arithmetic on compact yyyyMMddHHmmss timestamp strings, through one static method.
 */
package cn.com.zalrifen.vedio;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 *
 *
 */
public class UtilsTime {
    /**
     * 给定的时间需为yyyyMMddHHmmss格式<br>
     * 此方法计算并返回给定的时间由second秒之后的时间
     *
     * @param nowDate 时间，需为yyyyMMddHHmmss格式，如20160201132959
     * @param second  需要获取的秒数据是多少秒之后
     * @return 返回当前时间由second秒之后的时间，解析失败时为null
     */
    @SuppressLint("SimpleDateFormat")
    public static String howLongAfterBySecond(String nowDate, int second) {
        // A new formatter on each call means threads never share SimpleDateFormat state, which is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String afterTime = null;
        try {
            Date nowDateTime = sdf.parse(nowDate);

            Calendar cd = Calendar.getInstance();
            cd.setTime(nowDateTime);
            // Calendar is lenient by default, so seconds past 59 roll over. For example,
            // 20160201132959 plus 2 gives second 61, formatted as 20160201133001; a negative count
            // moves backward.
            cd.set(Calendar.SECOND, cd.get(Calendar.SECOND) + second);

            afterTime = sdf.format(cd.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return afterTime;
    }
}
