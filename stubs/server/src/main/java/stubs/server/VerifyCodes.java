package stubs.server;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stands in for the backend's SMS verify-code service: it makes a 6-digit code per mobile, counts
 * the sends of the day (at most DAILY_LIMIT), checks codes (valid VALID_MILLIS), and remembers a
 * mobile whose code was confirmed until the password reset that follows. No SMS leaves the
 * machine: the code is printed on the server's console and {@link StubServer#getSentCode} reads it.
 */
class VerifyCodes {

    static final int DAILY_LIMIT = 5;

    static final long VALID_MILLIS = 10 * 60 * 1000L;

    private final Random random = new Random();

    /** mobile -> "yyyy-MM-dd" of the counted sends. */
    private final Map<String, String> sendDay = new HashMap<String, String>();

    private final Map<String, Integer> sendCount = new HashMap<String, Integer>();

    private final Map<String, String> codes = new HashMap<String, String>();

    private final Map<String, Long> sentAt = new HashMap<String, Long>();

    private final Set<String> confirmed = new HashSet<String>();

    synchronized int todaySendTimes(String mobile) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (!today.equals(sendDay.get(mobile))) {
            return 0;
        }
        Integer count = sendCount.get(mobile);
        return count == null ? 0 : count;
    }

    /** Sends a new code to the mobile; refused once the day's limit is used up. */
    synchronized int send(String mobile) {
        int times = todaySendTimes(mobile);
        if (times >= DAILY_LIMIT) {
            throw new Refused(9001, "每天只能发送" + DAILY_LIMIT + "次验证码，今天的次数已用完");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        sentAt.put(mobile, System.currentTimeMillis());
        confirmed.remove(mobile);
        sendDay.put(mobile, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        sendCount.put(mobile, times + 1);
        System.out.println("[stub server] SMS to " + mobile + ": verify code " + code);
        return times + 1;
    }

    /** Checks the code; refused when wrong, never sent or expired. */
    synchronized void check(String mobile, String code) {
        String expected = codes.get(mobile);
        if (expected == null || !expected.equals(code)) {
            throw new Refused(1005, "验证码错误");
        }
        if (System.currentTimeMillis() - sentAt.get(mobile) > VALID_MILLIS) {
            throw new Refused(1006, "验证码已过期，请重新获取");
        }
    }

    /** Checks the code and marks the mobile as confirmed for a following password reset. */
    synchronized void confirm(String mobile, String code) {
        check(mobile, code);
        confirmed.add(mobile);
    }

    /** Uses up the mobile's confirmation; refused when its code was not confirmed first. */
    synchronized void useConfirmation(String mobile) {
        if (!confirmed.remove(mobile)) {
            throw new Refused(1007, "请先验证手机验证码");
        }
        codes.remove(mobile);
    }

    /** Uses up the code itself (a change of mobile checks and spends it in one step). */
    synchronized void use(String mobile, String code) {
        check(mobile, code);
        codes.remove(mobile);
        confirmed.remove(mobile);
    }

    synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }
}
