package com.calrolin.garbage.utils;

import android.location.Location;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.calrolin.garbage.bean.LocationInfo;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class StringUtils {
    /**
     * 6 to 12 characters, letters and digits only, with at least one of each.
     */
    private static final String REGEX_PWD = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,12}$";

    /**
     * The view's text, trimmed; "" for a null view or text.
     */
    public static String getString(TextView textView) {
        if (textView == null || textView.getText() == null) {
            return "";
        }
        return textView.getText().toString().trim();
    }

    /**
     * Whether the view holds text other than blanks.
     */
    public static boolean hasContent(TextView textView) {
        return !isEmpty(getString(textView));
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * The value, or the fallback when the value is null or empty.
     */
    public static String getStringOrDefault(String value, String defaultValue) {
        return isEmpty(value) ? defaultValue : value;
    }

    /**
     * A mainland mobile number (11 digits with a known prefix).
     */
    public static boolean isMobile(String mobile) {
        return RegexUtils.isMobileExact(mobile);
    }

    /**
     * The password rule shown to the user: 6–12 letters and digits, both present.
     */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches(REGEX_PWD);
    }

    /**
     * Two decimals, rounded half up, no grouping: 1234.5 gives "1234.50". The text parses back
     * with Double.valueOf.
     */
    public static String double2Str(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The straight-line distance in km (see double2Str) from the current location
     * (UserHelper.getLocationInfo) to the given point; "--" while no location is known.
     */
    public static String getDistance(double latitude, double longitude) {
        LocationInfo location = UserHelper.getLocationInfo();
        if (location == null) {
            return "--";
        }
        float[] results = new float[1];
        Location.distanceBetween(location.latitude, location.longitude, latitude, longitude, results);
        return double2Str(results[0] / 1000d);
    }

    /**
     * The file's bytes in Base64 without line breaks; "" when the file can't be read.
     */
    public static String base64(File file) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(file);
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return EncodeUtils.base64Encode2String(bytes);
    }
}
