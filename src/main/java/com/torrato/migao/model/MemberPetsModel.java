/*
 * Holds a member's pet record and derives a display age from pet_birthday. getAge treats
 * pet_birthday as Unix seconds, subtracts it from the current time and reads the difference as a
 * date after the epoch. The year past 1970, the month index or the day of month then becomes the
 * age text.
 */
package com.torrato.migao.model;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

/**
 * 会员宠物 Model
 */
public class MemberPetsModel extends BaseModel {
    public int pet_id;
    public int member_id;
    public String pet_name;
    public int pet_sex;
    public String pet_birthday;
    public String pet_avatar;
    public String market_img;
    public int varietie_id;
    public String varietie;
    public int option;
    public File img;
    public String pet_vaccine;
    public String market_name;
    public String member_words;
    public String time;
    public String goods_image;
    public double goods_price;

    public String getAge() {
        String dateTime = null;
        // A missing birthday yields an empty string, while a non-numeric one makes Long.parseLong
        // throw NumberFormatException.
        if (pet_birthday == null) {
            dateTime = "";
        } else {
            //先获取当前时间
            Calendar calendar1 = Calendar.getInstance();
            long nowmillSeconds = calendar1.getTimeInMillis();

            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(new Date(Long.parseLong(pet_birthday) * 1000));
            long birmillSeconds = calendar2.getTimeInMillis();

            Calendar calendar3 = Calendar.getInstance();
            // The difference is placed on the epoch in the default time zone: 400 days gives
            // February 1971 (year 1971, "1岁"), 45 days gives mid-February 1970 (month 1, "1个月"),
            // and 10 days gives 11 January 1970 (day 11, "10天").
            calendar3.setTimeInMillis(nowmillSeconds - birmillSeconds);
            int year = calendar3.get(Calendar.YEAR);
            int month = calendar3.get(Calendar.MONTH);
            int day = calendar3.get(Calendar.DAY_OF_MONTH);
            int hour = calendar3.get(Calendar.HOUR_OF_DAY);

            if (year > 1970) {
                dateTime = year - 1970 + "岁";
            } else if (month > 0) {
                dateTime = month + 0 + "个月";
            } else if (day > 1) {
                dateTime = day - 1 + "天";
            } else {
                // Less than one full day lands here, so the shortest age shown is "1天".
                dateTime = 1 + "天";
            }
        }
        return dateTime;
    }
}
