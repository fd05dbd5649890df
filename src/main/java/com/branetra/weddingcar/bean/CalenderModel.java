/*
 * Models one calendar cell whose identity is year, month and day alone; workday and clickable are
 * carried along but play no part in equality or hashing.
 */
package com.branetra.weddingcar.bean;

/**
 * 日历模型
 */
public class CalenderModel {
    public int year;
    public int month;
    public int day;
    public String workday;
    public boolean clickable;

    @Override
    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj != null) {
            if (this == obj) {
                equal = true;
            } else if (obj instanceof CalenderModel) {
                CalenderModel model = (CalenderModel) obj;
                if (model.year == this.year && model.month == this.month && model.day == this.day) {
                    equal = true;
                }
            }
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Mixes the three date fields with the factor 31 to stay consistent with equals. For
        // example, year 1, month 2 and day 3 give (1*31+2)*31+3 = 1026.
        int result = year;
        result = 31 * result + month;
        result = 31 * result + day;
        return result;
    }

}
