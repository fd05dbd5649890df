/*
 * Holds one date record as six Strings (an id, a holiday year and date, a workday value, a month
 * and a days value) behind plain accessors, with no parsing, so any calendar logic on them is left
 * to the code that reads the object.
 */
package com.branetra.weddingcar.bean;

import java.io.Serializable;

/**
 * 获取日期信息
 */

public class DateBean implements Serializable {
    /**
     * Fixed at 1, so changed fields do not break reading of older serialized copies.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String holiday_year;
    private String holiday_date;
    /**
     * workday is a String rather than a boolean, so a test on it compares text, and calling equals
     * on the field directly throws NullPointerException while it is unset.
     */
    private String workday;
    private String month;
    private String days;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHoliday_year() {
        return holiday_year;
    }

    public void setHoliday_year(String holiday_year) {
        this.holiday_year = holiday_year;
    }

    public String getHoliday_date() {
        return holiday_date;
    }

    public void setHoliday_date(String holiday_date) {
        this.holiday_date = holiday_date;
    }

    public String getWorkday() {
        return workday;
    }

    public void setWorkday(String workday) {
        this.workday = workday;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    @Override
    public String toString() {
        return "DateBean{" +
                "id='" + id + '\'' +
                ", holiday_year='" + holiday_year + '\'' +
                ", holiday_date='" + holiday_date + '\'' +
                ", workday='" + workday + '\'' +
                ", month='" + month + '\'' +
                ", days='" + days + '\'' +
                '}';
    }
}
