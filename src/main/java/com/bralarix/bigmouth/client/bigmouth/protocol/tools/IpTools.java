package com.bralarix.bigmouth.client.bigmouth.protocol.tools;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpTools {

	/**
	 * The device's LAN IPv4 address: the first one on an interface that is up and not loopback.
	 * Without such an interface it is the loopback address.
	 */
	public static String getLocalAddress() throws SocketException {
		for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			if (!networkInterface.isUp() || networkInterface.isLoopback()) continue;
			for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
				if (address instanceof Inet4Address) {
					return address.getHostAddress();
				}
			}
		}
		return InetAddress.getLoopbackAddress().getHostAddress();
	}
}
