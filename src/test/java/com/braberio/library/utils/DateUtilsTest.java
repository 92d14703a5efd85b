package com.braberio.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Date arithmetic and formats that today's dispatch and the record queries rest on. */
public class DateUtilsTest {

    @Test
    public void daysAreCountedAcrossMonthAndYearEnds() {
        assertEquals("2027-01-01", DateUtils.addDaysDateFormat("2026-12-31", 1));
        assertEquals("2024-02-29", DateUtils.addDaysDateFormat("2024-03-01", -1));
        assertEquals(2, DateUtils.getIntervalDays("2026-12-30", "2027-01-01"));
        assertEquals(-2, DateUtils.getIntervalDays("2027-01-01", "2026-12-30"));
    }

    @Test
    public void dayNamesFollowToday() {
        assertEquals(DateUtils.addDaysDateFormat(-1), DateUtils.yesterday());
        assertEquals(DateUtils.getOtherDay(-2), DateUtils.beforeYesterday());
        assertEquals(DateUtils.getOtherDay(0).replace("-", ""), DateUtils.getYMDOtherDay(0));
    }

    @Test
    public void compactTimestampsAreReformattedAndBadOnesGiveEmpty() {
        assertEquals("2026/12/17 09:05:01", DateUtils.getDateFormat("20261217090501"));
        assertEquals("", DateUtils.getDateFormat("not a date"));
        assertNull(DateUtils.parseDate("17.12.2026"));
    }
}
