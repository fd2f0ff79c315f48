/*
 * STAND-IN for the watch, a Bluetooth device this machine lacks. It sits at the other end of the RFCOMM
 * socket that Robolectric's shadows hand the app (ShadowBluetoothSocket's pipes), speaks the wire format of
 * org.lorberia's client session (packets of TLVs; body = 4-byte length + CommData JSON + optional file
 * bytes), answers the phone's requests from the settings it keeps, records what the phone pushes, and sends
 * the watch-side requests a run asks for. Once the phone asks for a fast file send (1041) it also takes the
 * Wi-Fi file send at asu.p2p.host (neighbour answer on P2PManager.UDP_PORT, files on TCP_PORT, loopback only).
 * It is not the watch's software, only enough of it to run the app.
 */
package com.solsatec.stubs;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solsatec.plugin.cast.FileSendInThis.p2pcore.P2PManager;
import com.solsatec.plugin.cast.watch.utils.ByteUtils;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WatchStandIn {
    public static final String NAME = "Cast One C1"; // a name the app's search accepts
    public static final String ADDRESS = "00:11:22:33:44:55";
    private static final String PACKAGE = "com.asu.snowball.mlauncher";

    /** What the phone set, as a later get returns it. */
    public final Map<String, Object> settings = new ConcurrentHashMap<>();
    /** Every message the phone sent, as CommData JSON with "command" and, where it carried one, "file" bytes. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    /** Steps the watch counted: time in ms -> steps. */
    public final Map<Long, Integer> steps = Collections.synchronizedMap(new TreeMap<Long, Integer>());
    /** Files the phone sent over Wi-Fi: name -> bytes. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final InputStream fromPhone;
    private final BlockingQueue<byte[]> outbox = new LinkedBlockingQueue<>();
    private volatile boolean stopped;
    private BluetoothSocket socket;
    private DatagramSocket neighbourSearch;
    private ServerSocket fileReceiver;

    public WatchStandIn(InputStream fromPhone, final OutputStream toPhone) {
        this.fromPhone = fromPhone;
        settings.put("volume", 5);
        settings.put("call", 1);
        settings.put("sms", 1);
        settings.put("other", 1);
        settings.put("darkScreen", 2); // an index into the phone's screen-off times: 15 s
        settings.put("light", 50);
        settings.put("name", NAME);
        settings.put("direction", 0);
        settings.put("language", "zh");
        settings.put("is24Hour", "1");
        settings.put("gestureStatus", "0");
        settings.put("systemVersion", "W1-1.0.2");
        settings.put("isUpdate", 0);
        // The writer stays alive for the session: the phone's pipe breaks when its last writer thread ends.
        Thread writer = new Thread(() -> {
            try {
                while (true) {
                    byte[] packet = outbox.poll(50, TimeUnit.MILLISECONDS);
                    // the phone closed its socket: as over RFCOMM, the link ends for both sides
                    if (packet == null && socket != null && !socket.isConnected()) packet = new byte[0];
                    if (packet == null) continue;
                    if (packet.length == 0) {
                        stop();
                        toPhone.close(); // the watch goes away: the phone reads the end of the stream
                        break;
                    }
                    toPhone.write(packet);
                    toPhone.flush();
                }
            } catch (InterruptedException | IOException ignored) {
            }
        }, "watch-writer");
        writer.setDaemon(true);
        writer.start();
        Thread reader = new Thread(this::readLoop, "watch-reader");
        reader.setDaemon(true);
        reader.start();
    }

    /** The watch as a search finds it: a wearable device with the watch's name. */
    public static BluetoothDevice device() {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(NAME);
        shadowDevice.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, BluetoothClass.Device.Major.WEARABLE)));
        return device;
    }

    /** A bonded watch the app can find; Bluetooth is switched on. */
    public static BluetoothDevice pair() {
        BluetoothDevice device = device();
        ((ShadowBluetoothDevice) Shadow.extract(device)).setBondState(BluetoothDevice.BOND_BONDED);
        ShadowBluetoothAdapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(true);
        adapter.setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Takes the socket the app's BtConnector opened and connected (TransferManager -> transfer -> connector). */
    public static WatchStandIn attach(long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            Object transfer = field(null, "mTransport");
            Object connector = transfer == null ? null : field(transfer, "mConnector");
            Object socket = connector == null ? null : field(connector, "socket");
            if (socket != null && ((BluetoothSocket) socket).isConnected()) {
                ShadowBluetoothSocket shadow = Shadow.extract((BluetoothSocket) socket);
                WatchStandIn watch = new WatchStandIn(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
                watch.socket = (BluetoothSocket) socket;
                return watch;
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException("the app opened no socket to the watch");
    }

    private static Object field(Object owner, String name) throws Exception {
        Class<?> type = owner != null ? owner.getClass() : Class.forName("org.solsatec.transport.TransferManager");
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Opens the session: the 1061 handshake with the account the watch belongs to ("" for a new watch). */
    public String handshake(String appId) {
        JSONObject data = new JSONObject();
        data.put("appId", appId);
        data.put("psn", "PSN" + ADDRESS.replace(":", ""));
        return send(1061, 1, data, null);
    }

    /** Sends a watch-side message; returns its code, which the phone's reply carries. */
    public String send(int action, int type, Object data, byte[] file) {
        String code = UUID.randomUUID().toString().replace("-", "");
        write(action, type, 1000, code, data, file, true);
        return code;
    }

    public void send(int action, String code, int message, String json, byte[] file) {
        send(action, code, message, json, file, true);
    }

    /** Sends a watch request (type 1) with the given code, status and JSON data; withBody false leaves the body out. */
    public void send(int action, String code, int message, String json, byte[] file, boolean withBody) {
        write(action, 1, message, code, JSON.parse(json), file, withBody);
    }

    /**
     * Waits for the phone's next message with this action (and code, when not null), takes it from
     * received and returns it; runs the app's main looper and its clock meanwhile (call it from the test's
     * main thread).
     */
    public JSONObject await(int action, String code, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the app's clock moves with the wait
            for (JSONObject m : received) {
                if (m.getIntValue("action") == action && (code == null || code.equals(m.getString("code")))) {
                    received.remove(m);
                    return m;
                }
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /** The phone's next message with this action; fails when none comes within 10 s. */
    public JSONObject expect(int action) throws InterruptedException {
        JSONObject m = await(action, null, 10000);
        if (m == null) throw new AssertionError("the watch got no " + action + ", got " + received);
        return m;
    }

    public void close() {
        stop();
        outbox.offer(new byte[0]);
    }

    private void stop() {
        stopped = true;
        for (Closeable c : new Closeable[] {neighbourSearch, fileReceiver}) {
            try {
                if (c != null) c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Takes the Wi-Fi file send: answers the phone's neighbour search with its name, then keeps the files. */
    private synchronized void receiveFiles() {
        if (fileReceiver != null || stopped) return;
        try {
            InetAddress host = InetAddress.getLoopbackAddress();
            neighbourSearch = new DatagramSocket(new InetSocketAddress(host, P2PManager.UDP_PORT));
            fileReceiver = new ServerSocket(P2PManager.TCP_PORT, 1, host);
        } catch (IOException e) {
            throw new IllegalStateException("the watch's file receiver cannot open", e);
        }
        daemon("watch-neighbour", () -> {
            byte[] buffer = new byte[1024];
            while (!stopped) {
                DatagramPacket in = new DatagramPacket(buffer, buffer.length);
                neighbourSearch.receive(in);
                if (!new String(buffer, 0, in.getLength(), StandardCharsets.UTF_8).startsWith("1:")) continue; // not "online"
                byte[] answer = ("2:" + settings.get("name") + ":" + neighbourSearch.getLocalAddress().getHostAddress() + ":").getBytes(StandardCharsets.UTF_8);
                neighbourSearch.send(new DatagramPacket(answer, answer.length, in.getSocketAddress()));
            }
        });
        daemon("watch-files", () -> {
            while (!stopped) {
                try (Socket phone = fileReceiver.accept()) { // "name:size:type\0" entries, then each file's bytes
                    DataInputStream in = new DataInputStream(phone.getInputStream());
                    for (String entry : in.readUTF().split("\0")) {
                        String[] f = entry.split(":");
                        byte[] bytes = new byte[Integer.parseInt(f[1])];
                        in.readFully(bytes);
                        files.put(f[0], bytes);
                    }
                }
            }
        });
    }

    private interface Loop {
        void run() throws IOException;
    }

    private static void daemon(String name, Loop loop) {
        Thread t = new Thread(() -> {
            try {
                loop.run();
            } catch (IOException ignored) { // closed by stop()
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private void write(int action, int type, int message, String code, Object data, byte[] file, boolean withBody) {
        JSONObject comm = new JSONObject();
        comm.put("action", action);
        comm.put("type", type);
        comm.put("message", message);
        comm.put("code", code);
        comm.put("data", data);
        byte[] json = comm.toJSONString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(ByteUtils.intToBytes(json.length), 0, 4);
        body.write(json, 0, json.length);
        if (file != null) body.write(file, 0, file.length);
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        byte[][] tlvs = {tlv(1, PACKAGE.getBytes(StandardCharsets.UTF_8)),
                tlv(2, String.valueOf(action).getBytes(StandardCharsets.UTF_8)),
                withBody ? tlv(0x10, body.toByteArray()) : new byte[0]};
        int len = 4;
        for (byte[] t : tlvs) len += t.length;
        packet.write(1);
        packet.write(0x82);
        packet.write(len);
        packet.write(len >> 8);
        for (byte[] t : tlvs) packet.write(t, 0, t.length);
        outbox.offer(packet.toByteArray());
    }

    private static byte[] tlv(int tag, byte[] value) {
        byte[] out = new byte[value.length + 3];
        out[0] = (byte) tag;
        out[1] = (byte) out.length;
        out[2] = (byte) (out.length >> 8);
        System.arraycopy(value, 0, out, 3, value.length);
        return out;
    }

    private void readLoop() {
        ByteArrayOutputStream bodyParts = new ByteArrayOutputStream();
        String command = null;
        while (!stopped) {
            try {
                int type = read();
                int op = read();
                int len = read() | (read() << 8);
                byte[] rest = new byte[len - 4];
                for (int i = 0; i < rest.length; i++) rest[i] = (byte) read();
                for (int p = 0; p + 3 <= rest.length; ) {
                    int tag = rest[p] & 0xFF;
                    int tlen = (rest[p + 1] & 0xFF) | ((rest[p + 2] & 0xFF) << 8);
                    String value = new String(rest, p + 3, tlen - 3, StandardCharsets.UTF_8);
                    if (tag == 2) command = value;
                    if (tag == 0x0A || tag == 0x10) bodyParts.write(rest, p + 3, tlen - 3);
                    p += tlen;
                }
                if (op == 0x82 && type >= 0) {
                    onMessage(command, bodyParts.toByteArray());
                    bodyParts.reset();
                    command = null;
                }
            } catch (IOException e) {
                // the pipe reports "broken" while no phone thread that wrote is alive: wait for the next write
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private int read() throws IOException {
        int b = fromPhone.read();
        if (b < 0) {
            stopped = true;
            throw new IOException("closed");
        }
        return b;
    }

    private void onMessage(String command, byte[] body) {
        byte[] len = new byte[4];
        System.arraycopy(body, 0, len, 0, 4);
        int size = ByteUtils.bytesToInt(len);
        JSONObject comm = JSON.parseObject(new String(body, 4, size, StandardCharsets.UTF_8));
        comm.put("command", command);
        if (body.length > 4 + size) {
            byte[] file = new byte[body.length - 4 - size];
            System.arraycopy(body, 4 + size, file, 0, file.length);
            comm.put("file", file);
        }
        received.add(comm);
        if (comm.getIntValue("type") == 1) {
            answer(comm.getIntValue("action"), comm.getString("code"), comm.get("data"));
        }
    }

    private static JSONObject asObject(Object data) {
        if (data instanceof JSONObject) return (JSONObject) data;
        if (data instanceof String && ((String) data).startsWith("{")) return JSON.parseObject((String) data);
        return new JSONObject();
    }

    private JSONObject pick(String... keys) {
        JSONObject out = new JSONObject();
        for (String k : keys) out.put(k, settings.get(k));
        return out;
    }

    /** Answers a phone request (type 1) as the watch would: same action, the request's code, message 1000. */
    void answer(int action, String code, Object data) {
        JSONObject in = asObject(data);
        Object reply = new JSONObject();
        switch (action) {
            case 1046: // the watch does not answer its own step data being stored
            case 1056: // the wear-log pull is answered by 1056 file messages: this watch keeps no logs
                return;
            case 1018: settings.put("volume", in.getIntValue("value")); break;
            case 1066: reply = new JSONObject(Collections.singletonMap("sound", settings.get("volume"))); break;
            case 1019:
                for (String k : new String[] {"call", "sms", "other", "darkScreen", "light"}) {
                    if (in.containsKey(k)) settings.put(k, in.getIntValue(k));
                }
                break;
            case 1020: reply = pick("call", "sms", "other", "darkScreen", "light"); break;
            case 1031: settings.put("name", in.getString("name")); reply = pick("name"); break;
            case 1034: settings.put("direction", in.getIntValue("direction")); reply = pick("direction"); break;
            case 1033: reply = pick("direction"); break;
            case 1036: settings.put("language", in.getString("language")); reply = pick("language"); break;
            case 1035: reply = pick("language"); break;
            case 1067: settings.put("is24Hour", String.valueOf(in.getIntValue("is24Hour"))); break;
            case 1069: reply = pick("is24Hour"); break;
            case 1068: settings.put("gestureStatus", String.valueOf(in.getIntValue("gestureStatus"))); break;
            case 1070: reply = pick("gestureStatus"); break;
            case 1032: reply = pick("systemVersion"); break;
            case 1055:
            case 1057:
                if (in.getIntValue("actionType") == 1) break;
                JSONObject version = new JSONObject();
                version.put("version", settings.get("systemVersion"));
                version.put("isUpdate", settings.get("isUpdate"));
                version.put("content", "");
                reply = version;
                break;
            case 1025: {
                JSONObject wifi = new JSONObject();
                wifi.put("isOpen", settings.containsKey("connectName") ? 1 : 0);
                if (settings.containsKey("connectName")) wifi.put("connectName", settings.get("connectName"));
                reply = wifi;
                break;
            }
            case 1026:
                if (in.getIntValue("cmd") == 1) {
                    JSONArray list = new JSONArray();
                    for (int i = 1; i <= 3; i++) {
                        JSONObject net = new JSONObject();
                        net.put("name", "Net-" + i);
                        net.put("bssId", "aa:bb:cc:00:00:0" + i);
                        net.put("level", 4 - i); // signal bars 0..3
                        list.add(net);
                    }
                    reply = list;
                }
                break;
            case 1027: {
                String bssId = in.getString("bssId");
                settings.put("connectName", "Net-" + bssId.substring(bssId.length() - 1));
                reply = pick("connectName");
                break;
            }
            case 1041: {
                receiveFiles();
                JSONObject fast = new JSONObject();
                fast.put("searchName", settings.get("name"));
                fast.put("wifiName", settings.get("connectName"));
                reply = fast;
                break;
            }
            case 1048: reply = stepHours(in.getLongValue("time")); break;
            default: break;
        }
        write(action, 0, 1000, code, reply, null, true);
    }

    /** The counted steps since the given time, summed by hour, for each day with such hours with its whole count. */
    private JSONObject stepHours(long since) {
        Map<Long, JSONObject> days = new TreeMap<>();
        synchronized (steps) {
            for (Map.Entry<Long, Integer> e : steps.entrySet()) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(e.getKey());
                int hour = c.get(Calendar.HOUR_OF_DAY);
                c.set(Calendar.HOUR_OF_DAY, 0);
                c.set(Calendar.MINUTE, 0);
                c.set(Calendar.SECOND, 0);
                c.set(Calendar.MILLISECOND, 0);
                JSONObject day = days.get(c.getTimeInMillis());
                if (day == null) {
                    day = new JSONObject();
                    day.put("dayLong", c.getTimeInMillis());
                    day.put("stepNum", 0);
                    day.put("hours", new JSONArray());
                    days.put(c.getTimeInMillis(), day);
                }
                day.put("stepNum", day.getIntValue("stepNum") + e.getValue()); // the day's whole count
                if (e.getKey() < since) continue;
                JSONArray hours = day.getJSONArray("hours");
                JSONObject last = hours.isEmpty() ? null : hours.getJSONObject(hours.size() - 1);
                if (last != null && last.getIntValue("hour") == hour) { // each hour once, with its sum
                    last.put("stepNum", last.getIntValue("stepNum") + e.getValue());
                    continue;
                }
                JSONObject h = new JSONObject();
                h.put("hour", hour);
                h.put("stepNum", e.getValue());
                day.getJSONArray("hours").add(h);
            }
        }
        days.values().removeIf(d -> d.getJSONArray("hours").isEmpty());
        JSONObject out = new JSONObject();
        out.put("timeZone", ByteUtils.getTimeZone());
        out.put("healthData", new JSONArray(new java.util.ArrayList<Object>(days.values())));
        return out;
    }
}
