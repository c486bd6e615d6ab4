/*
 * Checks GFG's time differences between two "dd-MM-yyyy HH:mm:ss" strings, now first and then the
 * deadline. Minutes are negative once the deadline has passed, hours are truncated (5.5 h gives
 * 5), and a span is split into whole months plus the remaining days, with -1 months for a past
 * date.
 */
package com.dratania.stdlib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The time left of an assignment, as the list shows it and as expiry is decided. */
public class GFGTest {

    @Test
    public void timeLeftIsSignedAndSplitIntoMonthsAndDays() throws Exception {
        String now = "15-01-2026 10:00:00";
        assertEquals(-1, GFG.findminuts(now, "15-01-2026 09:59:00"));
        assertEquals(-61, GFG.findminuts(now, "15-01-2026 08:59:00"));
        assertEquals(5, GFG.findhours(now, "15-01-2026 15:30:00"));
        assertEquals(0, GFG.findmonth(now, "14-02-2026 10:00:00"));
        assertEquals(30, GFG.finddays(now, "14-02-2026 10:00:00"));
        assertEquals(2, GFG.findmonth(now, "04-04-2026 10:00:00"));
        assertEquals(20, GFG.finddays(now, "04-04-2026 10:00:00"));
        assertEquals(-1, GFG.findmonth(now, "10-12-2025 10:00:00"));
    }
}
