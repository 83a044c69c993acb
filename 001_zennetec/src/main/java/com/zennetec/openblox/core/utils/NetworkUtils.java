package com.zennetec.openblox.core.utils;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class NetworkUtils {

	/**
	 * @return the MAC addresses of this machine's interfaces, as upper-case hex pairs joined by
	 *         ':', e.g. "00:1A:2B:3C:4D:5E"; an empty set when none can be read
	 */
	public static Set<String> getLocalMacAddresses() {
		Set<String> macs = new HashSet<String>();
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				byte[] mac = interfaces.nextElement().getHardwareAddress();
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (int x = 0; x < mac.length; x++) {
					if (x > 0) {
						sb.append(':');
					}
					sb.append(String.format("%02X", mac[x]));
				}
				macs.add(sb.toString());
			}
		} catch (SocketException e) {
			// no interface could be read
		}
		return macs;
	}
}
