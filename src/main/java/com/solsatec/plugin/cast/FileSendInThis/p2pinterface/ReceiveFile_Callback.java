package com.solsatec.plugin.cast.FileSendInThis.p2pinterface;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;

/**
 * 接收文件回调函数
 */
public interface ReceiveFile_Callback {
	// 是否接受文件传输
	public boolean QueryReceiving(P2PNeighbor Neighbor, P2PFileInfo[] Files);

	// 准备接收文件，文件接收窗口初始化
	public void BeforeReceiving(P2PNeighbor Neighbor, P2PFileInfo[] Files);

	// 更新每个文件的传输进度
	public void OnReceiving(P2PFileInfo File);

	// 用户主动中断传输时，负责关闭文件接收窗口
	public void AbortReceiving(int reason, String strUTF8);

	// 释放资源，显示“传输完成”
	public void AfterReceiving();
}
