/*
 * A host on the local network that is equal to another only by its ip string. Alias and
 * inetAddress play no part, and a neighbor whose ip is null matches nothing.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * 局域网上P2P主机
 */
public class P2PNeighbor implements Serializable {
	public String alias;
	public String ip;
	public InetAddress inetAddress;
	public boolean equals(Object o){
		if(o==null)
			return false;
		P2PNeighbor p=(P2PNeighbor)o;
		if(p.ip!=null){
			return this.ip.equals(p.ip);
		}else{
			return false;
		}
	}
}
