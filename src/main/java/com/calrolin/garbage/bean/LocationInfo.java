/*
 * Holds a coordinate pair plus city and address text; it is compared by all four fields and
 * printed as JSON.
 */
package com.calrolin.garbage.bean;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;

import java.util.Objects;

public class LocationInfo {

    public double latitude;//纬度
    public double longitude;//经度
    public String city;
    public String address; //详细地址

    @NonNull
    @Override
    public String toString() {
        return GsonUtils.toJson(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LocationInfo that = (LocationInfo) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // how the boxed values hash in hashCode.
        return Double.compare(that.latitude, latitude) == 0 &&
                Double.compare(that.longitude, longitude) == 0 &&
                Objects.equals(city, that.city) &&
                Objects.equals(address, that.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(latitude, longitude, city, address);
    }
}
