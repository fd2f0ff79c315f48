package com.solsatec.plugin.cast.watch;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;

import org.solsatec.transport.TransferManager;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The watch's end of the RFCOMM socket the phone opened (wire format of notes E2/E3), for the tests. */
class WatchEnd {
    final LinkedBlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private PipedOutputStream toPhone;

    static Object field(Object owner, Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Takes the socket the phone connected through, once the phone reports the link. */
    void attach() throws Exception {
        Object transfer = field(null, TransferManager.class, "mTransport");
        Object connector = field(transfer, transfer.getClass(), "mConnector");
        BluetoothSocket socket = (BluetoothSocket) field(connector, connector.getClass(), "socket");
        toPhone = shadowOf(socket).getInputStreamFeeder();
        final PipedInputStream fromPhone = shadowOf(socket).getOutputStreamSink();
        Thread reader = new Thread(() -> read(new DataInputStream(fromPhone)), "watch-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(DataInputStream in) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            while (true) {
                in.readUnsignedByte();
                int op = in.readUnsignedByte();
                int len = in.readUnsignedByte() | in.readUnsignedByte() << 8;
                byte[] p = new byte[len - 4];
                in.readFully(p);
                for (int i = 0; i < p.length; ) {
                    int tlen = (p[i + 1] & 0xFF) | (p[i + 2] & 0xFF) << 8;
                    if (p[i] == 0x0A) body.write(p, i + 3, tlen - 3);
                    i += tlen;
                }
                if (op == 0x82) {
                    byte[] b = body.toByteArray();
                    body.reset();
                    int jl = ByteUtils.bytesToInt(Arrays.copyOf(b, 4));
                    JSONObject msg = JSON.parseObject(new String(b, 4, jl, StandardCharsets.UTF_8));
                    msg.put("fileLength", b.length - 4 - jl);
                    received.add(msg);
                }
            }
        } catch (Exception e) {
            // link closed
        }
    }

    private static byte[] tlv(int tag, byte[] v) {
        byte[] t = new byte[v.length + 3];
        t[0] = (byte) tag;
        t[1] = (byte) t.length;
        t[2] = (byte) (t.length >> 8);
        System.arraycopy(v, 0, t, 3, v.length);
        return t;
    }

    /** Sends one watch message: CommData {action, code, message, type 1, data} plus optional file bytes. */
    void send(int action, String code, int message, String data, byte[] file) throws Exception {
        send(action, code, message, data, file, true);
    }

    void send(int action, String code, int message, String data, byte[] file, boolean withBody) throws Exception {
        byte[] json = ("{\"action\":" + action + ",\"code\":\"" + code + "\",\"message\":" + message
                + ",\"type\":1,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(ByteUtils.intToBytes(json.length));
        body.write(json);
        if (file != null) body.write(file);
        ByteArrayOutputStream tlvs = new ByteArrayOutputStream();
        tlvs.write(tlv(1, "org.thundersoft.wearable".getBytes(StandardCharsets.UTF_8)));
        tlvs.write(tlv(2, String.valueOf(action).getBytes(StandardCharsets.UTF_8)));
        if (withBody) tlvs.write(tlv(0x10, body.toByteArray()));
        int len = tlvs.size() + 4;
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(new byte[]{1, (byte) 0x82, (byte) len, (byte) (len >> 8)});
        tlvs.writeTo(packet);
        writer.submit(() -> {
            toPhone.write(packet.toByteArray());
            toPhone.flush();
            return null;
        }).get();
    }

    /** The watch goes away: the phone reads the end of the stream. */
    void close() throws Exception {
        writer.submit(() -> {
            toPhone.close();
            return null;
        }).get();
    }

    /** Runs the phone's main looper until the watch has received a message of this action. */
    JSONObject expect(int action) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            for (JSONObject m : received) {
                if (m.getIntValue("action") == action) {
                    received.remove(m);
                    return m;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("watch got no " + action + ", got " + received);
    }

    /** Runs the phone's main looper for a while (e.g. for a reply that should not come). */
    static void idleFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
