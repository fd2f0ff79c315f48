package com.solsatec.plugin.cast.FileSendInThis.p2pcore;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PFileInfo;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.P2PNeighbor;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.SigMessage;
import com.solsatec.plugin.cast.FileSendInThis.p2pentity.param.ParamIPMsg;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.Melon_Callback;
import com.solsatec.plugin.cast.FileSendInThis.p2pinterface.SendFile_Callback;
import com.solsatec.util.AppConfig;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Wi-Fi快传核心：UDP发现同一网络中的邻居(按别名)，TCP把文件发给邻居。
 * 上线信令发往系统属性 asu.p2p.host 指定的地址(默认广播地址)的 UDP_PORT；
 * 文件发往邻居应答信令的来源地址的 TCP_PORT：先是各文件的 "名称:大小:类型\0"，再依次是文件内容。
 */
public class P2PManager {
    private static final String TAG = "P2PManager";
    public static final int UDP_PORT = 2426;
    public static final int TCP_PORT = 2427;
    private static final String[] TYPE_DIRS = {"", "movie", "photo", "music", "other", "text"};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<P2PNeighbor> neighbors = new ArrayList<P2PNeighbor>();
    private final Map<String, Socket> sendings = new ConcurrentHashMap<String, Socket>();
    private volatile boolean running;
    private DatagramSocket udpSocket;
    private P2PNeighbor self;
    private Melon_Callback melonCallback;

    /**
     * 接收文件的保存目录
     */
    public static String getSavePath(int type) {
        File dir = new File(AppConfig.solsatecDir + "receive/" + TYPE_DIRS[type]);
        dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 上线并开始搜索邻居，找到或离开的邻居在主线程交给callback
     */
    public void start(P2PNeighbor self, Melon_Callback callback) {
        this.self = self;
        this.melonCallback = callback;
        running = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                listen();
            }
        }, TAG).start();
    }

    private void listen() {
        try {
            udpSocket = new DatagramSocket();
            udpSocket.setBroadcast(true);
            udpSocket.setSoTimeout(1000);
            InetAddress host = InetAddress.getByName(System.getProperty("asu.p2p.host", "255.255.255.255"));
            byte[] buffer = new byte[1024];
            signal(SigMessage.ONLINE, host);
            while (running) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    udpSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    if (neighbors.isEmpty())
                        signal(SigMessage.ONLINE, host);
                    continue;
                }
                onSignal(new ParamIPMsg(new String(packet.getData(), 0, packet.getLength(), "UTF-8"),
                        packet.getAddress(), packet.getPort()));
            }
        } catch (Exception e) {
            Log.e(TAG, "neighbour search stopped: " + e);
        }
    }

    private void signal(int command, InetAddress to) throws IOException {
        byte[] data = new SigMessage(command, self.alias, self.ip).toString().getBytes("UTF-8");
        udpSocket.send(new DatagramPacket(data, data.length, to, UDP_PORT));
    }

    private void onSignal(ParamIPMsg msg) {
        final P2PNeighbor neighbor = new P2PNeighbor();
        neighbor.alias = msg.peerMSG.senderAlias;
        neighbor.ip = msg.peerIAddr.getHostAddress();
        neighbor.inetAddress = msg.peerIAddr;
        if (neighbor.ip.equals(self.ip) && neighbor.alias.equals(self.alias))
            return;
        if (msg.peerMSG.commandNum == SigMessage.OFFLINE) {
            neighbors.remove(neighbor);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    melonCallback.Melon_Removed(neighbor);
                }
            });
        } else if (!neighbors.contains(neighbor)) {
            neighbors.add(neighbor);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    melonCallback.Melon_Found(neighbor);
                }
            });
        }
    }

    /**
     * 依次把文件发给每个邻居，进度和结果在主线程交给callback
     */
    public void sendFile(final P2PNeighbor[] receivers, final P2PFileInfo[] files, final SendFile_Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(callback, 0, null, null);
                for (P2PNeighbor neighbor : receivers) {
                    try {
                        sendTo(neighbor, files, callback);
                        post(callback, 2, null, neighbor);
                    } catch (IOException e) {
                        Log.e(TAG, "send to " + neighbor.ip + " failed: " + e);
                        if (sendings.containsKey(neighbor.ip))
                            post(callback, 3, null, neighbor);
                    } finally {
                        sendings.remove(neighbor.ip);
                    }
                }
                post(callback, 4, null, null);
            }
        }, TAG + "-send").start();
    }

    private void sendTo(P2PNeighbor neighbor, P2PFileInfo[] files, SendFile_Callback callback) throws IOException {
        Socket socket = new Socket();
        sendings.put(neighbor.ip, socket);
        try {
            socket.connect(new InetSocketAddress(neighbor.inetAddress != null ? neighbor.inetAddress : InetAddress.getByName(neighbor.ip), TCP_PORT));
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            StringBuilder header = new StringBuilder();
            for (P2PFileInfo file : files)
                header.append(file.toString());
            out.writeUTF(header.toString());
            byte[] buffer = new byte[8192];
            for (P2PFileInfo file : files) {
                InputStream in = new FileInputStream(file.path);
                long sent = 0;
                try {
                    for (int len; (len = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, len);
                        sent += len;
                        int percent = file.size == 0 ? 100 : (int) (sent * 100 / file.size);
                        if (percent != file.percent) {
                            file.setPercent(percent);
                            post(callback, 1, file, neighbor);
                        }
                    }
                } finally {
                    in.close();
                }
                if (file.percent != 100) {
                    file.setPercent(100);
                    post(callback, 1, file, neighbor);
                }
            }
            out.flush();
            socket.shutdownOutput();
            // 对方收完后关闭连接
            while (socket.getInputStream().read() != -1) ;
        } finally {
            socket.close();
        }
    }

    private void post(final SendFile_Callback callback, final int what, final P2PFileInfo file, final P2PNeighbor neighbor) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (what) {
                    case 0: callback.BeforeSending(); break;
                    case 1: callback.OnSending(file, neighbor); break;
                    case 2: callback.AfterSending(neighbor); break;
                    case 3: callback.AbortSending(13, neighbor); break;
                    default: callback.AfterAllSending(); break;
                }
            }
        });
    }

    /**
     * 取消正在给neighbor的发送(不再回调AbortSending)
     */
    public void cancelSend(P2PNeighbor neighbor) {
        Socket socket = neighbor.ip == null ? null : sendings.remove(neighbor.ip);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close: " + e);
            }
        }
    }

    /**
     * 出错退出：中止给neighbor的发送
     */
    public void exitSendWithError(P2PNeighbor neighbor) {
        cancelSend(neighbor);
    }

    /**
     * 停止搜索并中止所有发送
     */
    public void stop() {
        running = false;
        if (udpSocket != null)
            udpSocket.close();
        for (String ip : sendings.keySet()) {
            P2PNeighbor neighbor = new P2PNeighbor();
            neighbor.ip = ip;
            cancelSend(neighbor);
        }
    }
}
