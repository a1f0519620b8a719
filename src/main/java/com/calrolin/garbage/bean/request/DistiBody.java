/*
 * Request body carrying speech data, a numeric type, and preset format and key values.
 */
package com.calrolin.garbage.bean.request;

public class DistiBody {

    public String format = "pcm";
    public String key = "YOUR_API_KEY";
    public String speech;
    public int type;
}
