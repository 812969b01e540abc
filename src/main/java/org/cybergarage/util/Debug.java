package org.cybergarage.util;

/**
 * Debug output of the address helpers: reports an exception on the error stream.
 */
public class Debug {

	public static final void warning(Exception e) {
		System.err.println("CyberGarage warning : " + e.getMessage());
	}
}
