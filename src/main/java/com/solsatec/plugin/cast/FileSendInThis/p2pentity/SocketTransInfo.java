/*
 * One block of a file being sent over a socket, with the text form
 * Index:P2PFile_Idx:Offset:Length.
 */
package com.solsatec.plugin.cast.FileSendInThis.p2pentity;

public class SocketTransInfo {
	public int Index;
	public int P2PFile_Idx;
	public long Offset; // 实体块的起始地址
	public long Length; // 实体块的长度
	public long Transferred; // 实体块已发送的字节数
	public SocketTransInfo(int idx){
		P2PFile_Idx=idx;
		Length=0;
		Transferred=0;
	}
	/**
	 * Example "0:1:0:2898363" gives Index 0, file 1, offset 0 and length 2898363. Transferred is
	 * not in the text and stays 0.
	 */
	public SocketTransInfo(String str){
		//0:1:0:2898363
		String str1[]=str.split(":");		
		Index=Integer.parseInt(str1[0]);
		P2PFile_Idx=Integer.parseInt(str1[1]);
		Offset=Long.parseLong(str1[2]);
		Length=Long.parseLong(str1[3]);
		
	}
	public String toString() {
		
		return Index+":"+P2PFile_Idx + ":" + Offset + ":" + Length;
	}
}
