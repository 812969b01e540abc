package org.cybergarage.net;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * Picks host IP addresses filtered by the three flags and can return a cached one.
 */
public class HostInterface {

	/** Whether loopback addresses are accepted. */
	public static boolean useLoopbackAddress = true;

	/** Whether IPv6 addresses are ignored. */
	public static boolean ignoreIPv6 = true;

	/** Whether IPv4 addresses are ignored. */
	public static boolean ignoreIPv4 = false;

	/**
	 * Gets the cached address.
	 * 
	 * @return the cached address
	 */
	public static final String getCachedAddress() {
		return cachedAddress;
	}

	/** The cached address. */
	private static String cachedAddress = "";

	/**
	 * Has cached address.
	 * 
	 * @return true, if successful
	 */
	private static final boolean hasCachedAddress() {
		// An empty cache string counts as no cached address.
		return 0 < cachedAddress.length();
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
	public static final String getHostAddress(int addressNumber) {
		String hostAddress = "";

		if (hasCachedAddress()) {
			hostAddress = getCachedAddress();
		} else {
			int numCount = 0;
			try {
				Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
				while (ifaces.hasMoreElements()) {
					NetworkInterface iface = ifaces.nextElement();

					Enumeration<InetAddress> addresses = iface.getInetAddresses();
					while (addresses.hasMoreElements()) {
						InetAddress address = addresses.nextElement();

						if (isUsableAddress(address)) {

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
	 * Loopback is rejected only when useLoopbackAddress is false; with both ignoreIPv6 and ignoreIPv4 set, every non-loopback
	 * address is rejected.
	 */
	private static final boolean isUsableAddress(InetAddress address) {
		if (!useLoopbackAddress)
			if (address.isLoopbackAddress())
				return false;

		if (ignoreIPv6) {
			if (address instanceof Inet6Address) {
				return false;
			}
		}
		if (ignoreIPv4) {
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
	public static final int getHostAddressCount() {
		int numCount = 0;

		try {
			Enumeration<NetworkInterface> ifaces = NetworkInterface
					.getNetworkInterfaces();
			while (ifaces.hasMoreElements()) {
				NetworkInterface iface = ifaces.nextElement();

				Enumeration<InetAddress> addresses = iface.getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();

					if (isUsableAddress(address)) {
						numCount++;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			org.cybergarage.util.Debug.warning(e);
		}
		return numCount;
	}
}
