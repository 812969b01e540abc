package net.ralrivel.project.megrez.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The pickers keep what was chosen and match fresh copies from the server (or a file picked
 * again) against it with contains/indexOf.
 */
public class ChosenEntityMatchTest {

    @Test
    public void freshReceiverCopiesMatchTheChosenOnes() {
        List<NoticeChooseReceiverEntity> chosen = new ArrayList<NoticeChooseReceiverEntity>(Arrays.asList(receiver("42", 1)));
        assertEquals(0, chosen.indexOf(receiver("42", 1)));
        // a user and an organisation may share an id
        assertFalse(chosen.contains(receiver("42", 2)));
    }

    @Test
    public void pickedFileMatchesTheDraftAttachment() {
        NoticeAttachEntity stored = attach("7", "plan.doc", 1024);
        assertTrue(Arrays.asList(stored).contains(attach(null, "plan.doc", 1024)));
        assertFalse(Arrays.asList(stored).contains(attach(null, "plan.doc", 2048)));
        assertFalse(attach("7", "a", 1).equals(attach("8", "a", 1)));
    }

    @Test
    public void choosePeopleMatchesByItsKey() {
        OrgEntity org = new OrgEntity();
        org.setCode("001002");
        OrgEntity again = new OrgEntity();
        again.setCode("001002");
        assertTrue(Arrays.asList(org).contains(again));
    }

    private static NoticeChooseReceiverEntity receiver(String id, int receiveType) {
        NoticeChooseReceiverEntity receiver = new NoticeChooseReceiverEntity();
        receiver.setId(id);
        receiver.setReceiveType(receiveType);
        return receiver;
    }

    private static NoticeAttachEntity attach(String id, String name, long size) {
        NoticeAttachEntity attach = new NoticeAttachEntity();
        attach.setId(id);
        attach.setAttachName(name);
        attach.setAttachSize(size);
        return attach;
    }
}
