/*
 * Checks that TimeUtils.dataTwo turns a 1999 date into seconds, so consecutive days differ by
 * 86400.
 */
package com.jallerix.sanfen.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void aDateBefore2001ParsesToItsSeconds() {
        long newYear = Long.parseLong(TimeUtils.dataTwo("1999-01-01"));
        assertEquals(86400, Long.parseLong(TimeUtils.dataTwo("1999-01-02")) - newYear);
    }
}
