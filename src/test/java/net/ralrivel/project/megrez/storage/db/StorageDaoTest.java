package net.ralrivel.project.megrez.storage.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import com.easemob.chatuidemo.domain.User;

import net.ralrivel.project.megrez.db.DbOpenHelper;
import net.ralrivel.project.megrez.dictionary.BooleanEnum;
import net.ralrivel.project.megrez.dictionary.DownloadStateEnum;
import net.ralrivel.project.megrez.dictionary.NoticeTypeEnum;
import net.ralrivel.project.megrez.dictionary.ReleaseStateEnum;
import net.ralrivel.project.megrez.entity.ContactEntity;
import net.ralrivel.project.megrez.entity.DatumeBaseEntity;
import net.ralrivel.project.megrez.entity.NoticeAttachEntity;
import net.ralrivel.project.megrez.entity.NoticeChooseReceiverEntity;
import net.ralrivel.project.megrez.entity.NoticeEntity;
import net.ralrivel.project.megrez.entity.StudyCourseAssessmentEntity;
import net.ralrivel.project.megrez.entity.StudyCourseHistoryEntity;
import net.ralrivel.project.megrez.entity.StudyCourseVideoListEntity;
import net.ralrivel.project.megrez.global.MegrezApplication;
import net.ralrivel.project.megrez.global.UserSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Each DAO's save/find/delete against Robolectric's SQLite, as the screens call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageDaoTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropHelper() throws Exception {
        // DbOpenHelper caches one instance for the process; each test has a fresh application
        Field instance = DbOpenHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        DbOpenHelper helper = (DbOpenHelper) instance.get(null);
        if (helper != null) {
            helper.close();
        }
        instance.set(null, null);
    }

    @Test
    public void draftNoticeWithReceiversAndAttachments() throws Exception {
        NoticeDao noticeDao = new NoticeDao(app);
        for (int i = 1; i <= 12; i++) {
            noticeDao.save(notice("n" + i, "标题" + i, ReleaseStateEnum.Draft.getValue()));
        }
        NoticeEntity sent = notice("sent", "已发出", ReleaseStateEnum.Releasing.getValue());
        noticeDao.save(sent);
        ContentValues success = new ContentValues();
        success.put("release_state", ReleaseStateEnum.ReleasedSuccess.getValue());
        noticeDao.update("sent", success);

        NoticeEntity found = noticeDao.findById("n3");
        assertEquals("标题3", found.getTitle());
        assertEquals(BooleanEnum.False.getValue(), found.getSignFlag());
        // newest page first, the released notice left out; the next page continues below it
        List<NoticeEntity> page = noticeDao.queryUnreleased();
        assertEquals(10, page.size());
        assertEquals("n12", page.get(0).getId());
        List<NoticeEntity> older = noticeDao.queryBySequence(page.get(9).getSequence(), 2);
        assertEquals(Arrays.asList("n2", "n1"), Arrays.asList(older.get(0).getId(), older.get(1).getId()));
        assertEquals(1, noticeDao.searchByKeyword("标题11").size());

        NoticeReceiverDao receiverDao = new NoticeReceiverDao(app);
        NoticeChooseReceiverEntity receiver = new NoticeChooseReceiverEntity();
        receiver.setId("org-1");
        receiver.setName("一年级");
        receiver.setNoticeId("n3");
        receiver.setCreateUser("u1");
        receiver.setUserCount(30);
        receiverDao.saveAll(Arrays.asList(receiver));
        assertEquals(30, receiverDao.findByNoticeId("n3").get(0).getUserCount());

        NoticeAttachDao2 attachDao = new NoticeAttachDao2(app);
        NoticeAttachEntity attach = new NoticeAttachEntity();
        attach.setNoticeId("n3");
        attach.setAttachName("plan.doc");
        attach.setLocalUrl("plan.doc");
        attach.setIsLocal(BooleanEnum.True.getValue());
        attach.setCreateUser("u1");
        attachDao.save(attach);
        assertTrue(attachDao.isAttached("n3", "plan.doc"));
        assertEquals("plan.doc", attachDao.findByNoticeId("n3").get(0).getLocalUrl());

        attachDao.deleteByNoticeId("n3");
        receiverDao.deleteByNoticeId("n3");
        noticeDao.delete("n3");
        assertNull(noticeDao.findById("n3"));
        assertFalse(attachDao.isAttached("n3", "plan.doc"));
        assertTrue(receiverDao.findByNoticeId("n3").isEmpty());
    }

    @Test
    public void libraryCopyIsFoundByItsAttachmentId() {
        NoticeAttachDao dao = new NoticeAttachDao(app);
        DatumeBaseEntity datume = new DatumeBaseEntity();
        datume.setId("d1");
        datume.setResId("attach-9");
        datume.setUserId("u1");
        datume.setName("课件.pdf");
        datume.setPath("课件.pdf");
        datume.setCreateTime(new Date());
        dao.save(datume);
        assertEquals("课件.pdf", dao.findById("attach-9").getLocalUrl());
        assertNull(dao.findById("attach-0"));
    }

    @Test
    public void videoCacheStates() throws Exception {
        VideoDao dao = new VideoDao(app);
        StudyCourseVideoListEntity video = new StudyCourseVideoListEntity();
        video.setId("v1");
        video.setResourceId("r1");
        video.setCourseVersionId("c1");
        video.setName("第一讲");
        video.setLocalPath("/tmp/none/");
        dao.save(video);
        assertEquals(DownloadStateEnum.Waiting.getValue(), dao.findVideo("v1", "r1", "c1").getDownloadState());
        assertFalse(dao.isCached("v1", "r1", "c1"));
        ContentValues done = new ContentValues();
        done.put("download_state", DownloadStateEnum.Succeed.getValue());
        dao.updateVideo("v1", "r1", "c1", done);
        assertTrue(dao.isCached("v1", "r1", "c1"));
        assertEquals("第一讲", dao.getCacheList().get(0).getKnowledgeList().get(0).getVideoName());
        dao.delete("v1", "r1", "c1");
        assertFalse(dao.exists("v1", "r1", "c1"));
    }

    @Test
    public void watchRecordWaitsForSyncWithItsAssessment() throws Exception {
        WatchHistoryDao historyDao = new WatchHistoryDao(app);
        StudyCourseHistoryEntity history = new StudyCourseHistoryEntity();
        history.setVideoId("v1");
        history.setResourceId("r1");
        history.setCourseVersionId("c1");
        history.setHistoryPosition(125500);
        history.setWatchLength(60);
        historyDao.save(history);
        assertEquals(125500, historyDao.getHistoryPosition("v1", "r1", "c1"));

        AssessmentDao assessmentDao = new AssessmentDao(app);
        StudyCourseAssessmentEntity assessment = new StudyCourseAssessmentEntity();
        assessment.setCourseVersionId("c1");
        assessment.setVideoId("v1");
        assessment.setResourceId("r1");
        assessment.setAssessmentId("a1");
        assessmentDao.save(assessment);
        assertEquals("a1", assessmentDao.getAssessmentId("c1", "v1", "r1"));
        assertEquals("a1", historyDao.queryRecord().getAssessmentId());

        ContentValues synced = new ContentValues();
        synced.put("sync_state", BooleanEnum.True.getValue());
        historyDao.update("v1", "r1", "c1", synced);
        assertNull(historyDao.queryRecord());
        historyDao.clearAll();
        assertFalse(historyDao.hasRecords());
    }

    @Test
    public void contactsReplaceTheirNumber() {
        ContactDao dao = new ContactDao(app);
        dao.open();
        ContactEntity contact = new ContactEntity();
        contact.setPhoneNumber("13800000000");
        contact.setStatus(1);
        ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>(Arrays.asList(contact, contact));
        dao.saveContacts(contacts);
        android.database.Cursor cursor = DbOpenHelper.getInstance(app).getReadableDatabase()
                .rawQuery("select count(*) from m_contact_status where phone_no = ?", new String[] { "13800000000" });
        cursor.moveToNext();
        assertEquals(1, cursor.getInt(0));
        cursor.close();
    }

    @Test
    @Config(application = MegrezApplication.class)
    public void noticeOfOneUserIsNotFoundAfterAnotherSignsIn() throws Exception {
        User first = new User();
        first.setUserId("u1");
        UserSession.getInstance().setCurrentUser(first);
        new NoticeDao(app).save(notice("n1", "草稿", ReleaseStateEnum.Draft.getValue()));
        User second = new User();
        second.setUserId("u2");
        UserSession.getInstance().setCurrentUser(second);
        assertNull(new NoticeDao(app).findById("n1"));
    }

    private static NoticeEntity notice(String id, String title, int releaseState) {
        NoticeEntity notice = new NoticeEntity();
        notice.setId(id);
        notice.setResId(id);
        notice.setType(NoticeTypeEnum.UnReleased.getValue());
        notice.setTitle(title);
        notice.setReleaseState(releaseState);
        notice.setCreateUser("u1");
        notice.setCreateTime(new Date());
        return notice;
    }
}
