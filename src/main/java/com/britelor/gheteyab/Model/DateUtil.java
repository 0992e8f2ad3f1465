package com.britelor.gheteyab.Model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * تبدیل رشته ISO به Date
     */
    public static Date parseIso(String isoDate) {
        // Null, empty or blank input returns null without trying any pattern.
        if (isoDate == null || isoDate.trim().isEmpty()) return null;

        // Order matters: DateFormat.parse(String) only needs a prefix to match. If the date-only
        // pattern came first, it would accept full timestamps and drop the time.
        String[] formats = {
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "yyyy-MM-dd"
        };

        for (String format : formats) {
            try {
                // A new formatter is made for each attempt, since SimpleDateFormat is not
                // thread-safe.
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                // The quoted 'Z' matches only the letter, so the zone comes from this setting. The
                // third pattern reads an explicit offset instead.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                return sdf.parse(isoDate);
            } catch (ParseException e) {
                // ادامه با فرمت بعدی
            }
        }
        return null;
    }
    public static String toPersianDateString(Date date) {
        if (date == null) return "";

        // Uses the default time zone, so the Jalali day follows local time, not UTC.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int gy = cal.get(Calendar.YEAR);
        int gm = cal.get(Calendar.MONTH) + 1;
        int gd = cal.get(Calendar.DAY_OF_MONTH);

        int[] jal = gregorianToJalali(gy, gm, gd);
        String jy = String.valueOf(jal[0]);
        String jm = persianMonthName(jal[1]);
        String jd = String.valueOf(jal[2]);

        return toPersianDigits(String.format(Locale.getDefault(), "%d %s %d", Integer.parseInt(jd), jm, Integer.parseInt(jy)));
    }

    /**
     * تبدیل Date به رشته فارسی نسبی (امروز، دیروز، چند روز پیش، تاریخ کامل)
     */
    public static String getRelativeDateString(Date date) {
        if (date == null) return "";

        Calendar now = Calendar.getInstance();
        Calendar past = Calendar.getInstance();
        past.setTime(date);

        // کاهش زمان تا فقط تاریخ مقایسه شود
        for (Calendar c : new Calendar[]{now, past}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }

        // Both sides are at midnight, so the difference is whole days, give or take a
        // daylight-saving hour; rounding absorbs that hour.
        long days = Math.round((now.getTimeInMillis() - past.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));

        if (days == 0) return "امروز";
        if (days == 1) return "دیروز";
        // This covers 2 to 6 days; 7 or more falls through to the full date.
        if (days < 7) return toPersianDigits(days + " روز پیش");

        return toPersianDateString(date); // fallback
    }


    /**
     * تبدیل ارقام انگلیسی به فارسی
     */
    public static String toPersianDigits(String input) {
        // Only ASCII 0-9 are mapped, e.g. "3 روز" becomes "۳ روز". Any other character passes
        // through unchanged.
        if (input == null) return null;
        char[] persianDigits = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};
        StringBuilder result = new StringBuilder();
        for (char c : input.toCharArray()) {
            if (c >= '0' && c <= '9') {
                result.append(persianDigits[c - '0']);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }

    /**
     * اسم ماه فارسی از شماره ماه جلالی
     */
    private static String persianMonthName(int month) {
        switch (month) {
            case 1: return "فروردین";
            case 2: return "اردیبهشت";
            case 3: return "خرداد";
            case 4: return "تیر";
            case 5: return "مرداد";
            case 6: return "شهریور";
            case 7: return "مهر";
            case 8: return "آبان";
            case 9: return "آذر";
            case 10: return "دی";
            case 11: return "بهمن";
            case 12: return "اسفند";
            // Anything outside 1-12 gives an empty name.
            default: return "";
        }
    }
    /**
     * تبدیل تاریخ میلادی به شمسی
     */
    private static int[] gregorianToJalali(int gy, int gm, int gd) {
        // Index 0 is padding, so gdm[m] is the length of 1-based month m. February is 28 here; the
        // leap day is added below.
        int[] gdm = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        gm -= 1;
        gd -= 1;

        int gy2, days;
        days = (gy - 1600) * 365 + ((gy - 1597) / 4) - ((gy - 1501) / 100) + ((gy - 1201) / 400);
        for (int i = 0; i < gm; i++) days += gdm[i + 1];
        // gm is now zero-based, so gm > 1 means March or later, after a leap February has passed.
        if (gm > 1 && ((gy % 4 == 0 && gy % 100 != 0) || (gy % 400 == 0))) days++;
        days += gd - 79;

        // 12053 = 33*365 + 8 and 1461 = 4*365 + 1; the remainder is reduced by each block in turn.
        gy2 = 979 + 33 * (days / 12053);
        days %= 12053;
        gy2 += 4 * (days / 1461);
        days %= 1461;
        // The first year of a 1461-day block has 366 days, hence the -1 before dividing by 365.
        if (days >= 366) {
            gy2 += (days - 1) / 365;
            days = (days - 1) % 365;
        }

        // Months 1-6 have 31 days, 7-11 have 30 and 12 has 29, or 30 in a leap year. The loop
        // stops on the month where days fits, and month 12 takes whatever is left; jd is 1-based.
        int[] jdm = {0, 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};
        int jm;
        for (jm = 1; jm < 12; jm++) {
            if (days < jdm[jm]) break;
            days -= jdm[jm];
        }
        int jd = days + 1;
        return new int[]{gy2, jm, jd};
    }
}
