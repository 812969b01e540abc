package org.cybergarage.util;

/**
 * Debug output of the address helpers: reports an exception on the error stream.
 */
public class a {

	public static final void a(Exception e) {
		System.err.println("CyberGarage warning : " + e.getMessage());
	}
}
