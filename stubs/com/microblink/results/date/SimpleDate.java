// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: a
// calendar date read from a document (month 1-12). It prints as "day.month.year." (e.g.
// "15.3.1990."), the form the app's callers cut the final dot from.
package com.microblink.results.date;

import java.io.Serializable;

public class SimpleDate implements Serializable {
    private final int day;
    private final int month;
    private final int year;

    public SimpleDate(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    @Override
    public String toString() {
        return day + "." + month + "." + year + ".";
    }
}
