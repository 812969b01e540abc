package net.ralrivel.project.megrezlib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The helpers screens call: JSON both ways, date texts, blank checks.
 */
public class UtilsTest {

    static class Answer {
        String questionId;
        int score;
    }

    @Test
    public void jsonRoundTripWithTypeToken() {
        Map<String, List<Answer>> answers = JsonUtils.fromJson(
                "{\"单选\":[{\"questionId\":\"q1\",\"score\":5}],\"判断\":[]}",
                new TypeToken<LinkedHashMap<String, List<Answer>>>() {});
        assertEquals("q1", answers.get("单选").get(0).questionId);
        String json = JsonUtils.toJson(answers);
        Map<String, List<Answer>> again = JsonUtils.fromJson(json, new TypeToken<LinkedHashMap<String, List<Answer>>>() {});
        assertEquals(5, again.get("单选").get(0).score);
        assertTrue(again.get("判断").isEmpty());
    }

    @Test
    public void dateTexts() {
        assertEquals("02:05", DateUtils.formatDuration(125));
        assertEquals("01:02:05", DateUtils.formatDuration(3725));
        assertEquals("00:00", DateUtils.formatDuration(0));
        Calendar calendar = Calendar.getInstance();
        calendar.set(2016, Calendar.MARCH, 7, 9, 5, 0);
        assertEquals("2016-03-07 09:05", DateUtils.formatDate(DateUtils.DATE_MINUTE_PATTERN, calendar.getTime()));
        assertNull(DateUtils.parseDate("", null));
        assertTrue(DateUtils.isBefore("2016-03-07 09:05:00", "2016-03-08 09:05:00"));

        // the rule counts whole days since the epoch in UTC
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Calendar yesterday = Calendar.getInstance();
            yesterday.add(Calendar.DAY_OF_MONTH, -1);
            yesterday.set(Calendar.HOUR_OF_DAY, 12);
            String yesterdayText = DateUtils.formatDate(DateUtils.DATE_TIME_PATTERN, yesterday.getTime());
            assertEquals("昨天", DateUtils.formatRelativeTime(yesterdayText));
            assertEquals("2016-03-07", DateUtils.formatRelativeTime("2016-03-07 09:05:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("", DateUtils.formatRelativeTime("not a date"));
    }

    @Test
    public void blankChecks() {
        assertTrue(StringUtils2.isBlank(" \t"));
        assertTrue(StringUtils2.isBlank(null));
        assertFalse(StringUtils2.isNotBlank(""));
        assertTrue(StringUtils2.isNotBlank(" a "));
        assertTrue(StringUtils2.isEmpty(""));
        assertFalse(StringUtils2.isEmpty(" "));
    }
}
