package org.cybergarage.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.InetAddress;

import org.junit.After;
import org.junit.Test;

public class AddressFilterTest {

    @After
    public void restoreFlags() throws Exception {
        a.a_3 = true;
        a.b = true;
        a.c = false;
        setCached("");
    }

    private static void setCached(String address) throws Exception {
        Field cached = a.class.getDeclaredField("d");
        cached.setAccessible(true);
        cached.set(null, address);
    }

    @Test
    public void flagsFilterLoopbackIpv6AndIpv4() throws Exception {
        int count = a.b();
        assertTrue("loopback 127.0.0.1 is accepted by default", count >= 1);
        for (int i = 0; i < count; i++) {
            assertFalse(a.a(i).contains(":"));
        }
        assertEquals("", a.a(count));

        a.a_3 = false;
        for (int i = 0; i < a.b(); i++) {
            assertFalse(InetAddress.getByName(a.a(i)).isLoopbackAddress());
        }
        assertTrue(a.b() < count);

        a.a_3 = true;
        a.c = true;
        assertEquals(0, a.b());
        assertEquals("", a.a(0));
    }

    @Test
    public void cachedAddressIsReturnedWhateverTheNumber() throws Exception {
        assertEquals("", a.a());
        setCached("10.0.0.7");
        assertEquals("10.0.0.7", a.a(5));
        assertEquals("10.0.0.7", a.a());
    }
}
