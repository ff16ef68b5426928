// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: a date
// field of a result, with the date it holds.
package com.microblink.results.date;

import java.io.Serializable;

public class DateResult implements Serializable {
    private final SimpleDate date;

    public DateResult(SimpleDate date) {
        this.date = date;
    }

    public SimpleDate getDate() {
        return date;
    }
}
