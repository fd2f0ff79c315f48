package com.solsatec.plugin.cast.FileSendInThis.accesspoint;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Collections;

/**
 * 本机(含热点)的IPv4地址
 */
public class AccessPointManager {

    /**
     * 第一个非回环的IPv4地址，没有时为null
     */
    public static String getLocalIpAddress() throws UnknownHostException {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address)
                        return address.getHostAddress();
                }
            }
        } catch (SocketException e) {
            throw new UnknownHostException(e.getMessage());
        }
        return null;
    }
}
