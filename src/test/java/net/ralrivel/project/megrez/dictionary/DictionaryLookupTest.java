package net.ralrivel.project.megrez.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/**
 * The value/label lookups that screens and handlers rest on.
 */
public class DictionaryLookupTest {

    @Test
    public void profileCodesRoundTripThroughTheirLabels() {
        // the picker sends "1"/"2"/"3", the profile shows the label, the dialog sends the code back
        assertEquals("女", GenderEnum.parse(2).getLabel());
        assertEquals(3, GenderEnum.fromLabel("保密").getCode());
        assertEquals("已婚", MarrageEnum.parse(1).getLabel());
        assertEquals(2, MarrageEnum.fromLabel("未婚").getCode());
        assertEquals("能源/原材料", ProfessionalEnum.parse(10).getLabel());
        assertNull(GenderEnum.parse(0));
    }

    @Test
    public void noticeListTypesCarryTheirHandlerCodes() {
        assertEquals(589827, ReleaseReceiveTypeEnum.parse(ReleaseReceiveTypeEnum.Release.getValue()).getMessageCode());
        assertEquals(589829, ReleaseReceiveTypeEnum.parse(3).getMessageCode());
        assertSame(NoticeCmdTypeEnum.Sign, NoticeCmdTypeEnum.parse("sign"));
        assertNull(NoticeCmdTypeEnum.parse("unknown"));
    }

    @Test
    public void storedStatesMatchTheTableDefaults() {
        // DEFAULT 2 of sign_flag/read_flag/is_local/sync_state means "no"
        assertEquals(2, BooleanEnum.False.getValue());
        // study_course.download_state DEFAULT 1, study_video_ts.download_state DEFAULT 2
        assertSame(DownloadStateEnum.Waiting, DownloadStateEnum.fromValue(1));
        assertSame(DownloadStateEnum.Downloading, DownloadStateEnum.fromValue(2));
        assertEquals("下载完成", DownloadStateEnum.fromValue(DownloadStateEnum.Succeed.getValue()).getLabel());
    }

    @Test
    public void questionAndToggleLookups() {
        assertEquals("判断题", QuestionTypeEnum.parse(QuestionTypeEnum.Judgement.getValue()).getLabel());
        assertEquals("toggle_friends_validation", ToggleButtonTypeEnum.parse(7).getKey());
        assertEquals("错题解析", ParseTypeEnum.parse(ParseTypeEnum.Error.getValue()).getLabel());
        assertEquals("第二志愿", VolunteerEnum.fromCode(2).getName());
        assertEquals("机考", ExamTypeEnum.fromCode(Integer.valueOf(2)).getName());
    }
}
