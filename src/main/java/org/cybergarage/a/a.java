package org.cybergarage.a;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Picks host IP addresses filtered by the three flags and can return a cached one.
 */
public class a {

	/** Whether loopback addresses are accepted. */
	public static boolean a_3 = true;

	/** Whether IPv6 addresses are ignored. */
	public static boolean b = true;

	/** Whether IPv4 addresses are ignored. */
	public static boolean c = false;

	/**
	 * Gets the cached address.
	 * 
	 * @return the cached address
	 */
	public static final String a() {
		return d;
	}

	/** The cached address. */
	private static String d = "";

	/**
	 * Has cached address.
	 * 
	 * @return true, if successful
	 */
	private static final boolean c() {
		// An empty cache string counts as no cached address.
		return 0 < d.length();
	}

	/**
	 * Returns the cached address if there is one, otherwise the acceptable
	 * address at the given position among the host's addresses.
	 * 
	 * @param addressNumber
	 *            Which address should be returned.
	 * 
	 * @return An address of zero length will be returned if an invalid number
	 *         is given.
	 */
	public static final String a(int addressNumber) {
		String hostAddress = "";

		if (c()) {
			hostAddress = a();
		} else {
			int numCount = 0;
			try {
				Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
				while (ifaces.hasMoreElements()) {
					NetworkInterface iface = ifaces.nextElement();

					Enumeration<InetAddress> addresses = iface.getInetAddresses();
					while (addresses.hasMoreElements()) {
						InetAddress address = addresses.nextElement();

						if (a(address)) {

							// Skips addressNumber acceptable addresses first, e.g. 1 returns the
							// second acceptable one.
							if (numCount < addressNumber) {
								numCount++;
							} else {
								hostAddress = address.getHostAddress();
								return hostAddress;
							}
						} else {
							continue;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return hostAddress;

	}

	/**
	 * Loopback is rejected only when a_3 is false; with both b and c set, every non-loopback
	 * address is rejected.
	 */
	private static final boolean a(InetAddress address) {
		if (!a_3)
			if (address.isLoopbackAddress())
				return false;

		if (b) {
			if (address instanceof Inet6Address) {
				return false;
			}
		}
		if (c) {
			if (address instanceof Inet4Address) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Provides the number of addresses to which the current host has been
	 * assigned.
	 * 
	 * @return The number of acceptable IP addresses
	 */
	public static final int b() {
		int numCount = 0;

		try {
			Enumeration<NetworkInterface> ifaces = NetworkInterface
					.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) {
				NetworkInterface iface = ifaces.nextElement();

				Enumeration<InetAddress> addresses = iface.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();

					if (a(address)) {
						numCount++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			org.cybergarage.util.a.a(e);
		}
		return numCount;
	}
}
