package org.cybergarage.net;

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
        HostInterface.useLoopbackAddress = true;
        HostInterface.ignoreIPv6 = true;
        HostInterface.ignoreIPv4 = false;
        setCached("");
    }

    private static void setCached(String address) throws Exception {
        Field cached = HostInterface.class.getDeclaredField("cachedAddress");
        cached.setAccessible(true);
        cached.set(null, address);
    }

    @Test
    public void flagsFilterLoopbackIpv6AndIpv4() throws Exception {
        int count = HostInterface.getHostAddressCount();
        assertTrue("loopback 127.0.0.1 is accepted by default", count >= 1);
        for (int i = 0; i < count; i++) {
            assertFalse(HostInterface.getHostAddress(i).contains(":"));
        }
        assertEquals("", HostInterface.getHostAddress(count));

        HostInterface.useLoopbackAddress = false;
        for (int i = 0; i < HostInterface.getHostAddressCount(); i++) {
            assertFalse(InetAddress.getByName(HostInterface.getHostAddress(i)).isLoopbackAddress());
        }
        assertTrue(HostInterface.getHostAddressCount() < count);

        HostInterface.useLoopbackAddress = true;
        HostInterface.ignoreIPv4 = true;
        assertEquals(0, HostInterface.getHostAddressCount());
        assertEquals("", HostInterface.getHostAddress(0));
    }

    @Test
    public void cachedAddressIsReturnedWhateverTheNumber() throws Exception {
        assertEquals("", HostInterface.getCachedAddress());
        setCached("10.0.0.7");
        assertEquals("10.0.0.7", HostInterface.getHostAddress(5));
        assertEquals("10.0.0.7", HostInterface.getCachedAddress());
    }
}
