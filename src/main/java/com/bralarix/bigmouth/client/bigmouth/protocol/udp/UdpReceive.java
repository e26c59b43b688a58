/*
 * Udp's receive thread calls this once per datagram, with the sender and a copy of the payload.
 */
package com.bralarix.bigmouth.client.bigmouth.protocol.udp;

import java.net.InetAddress;

public interface UdpReceive {
    void process(InetAddress fromAddress, int fromPort, byte[] data);
}
