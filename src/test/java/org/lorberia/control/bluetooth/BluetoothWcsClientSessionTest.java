package org.lorberia.control.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorberia.bt.message.WcsMessage;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The phone's side of the watch link frames and parses packets as the watch protocol has them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothWcsClientSessionTest {

    private static byte[] tlv(int tag, byte[] value) {
        int len = value.length + 3;
        byte[] out = new byte[len];
        out[0] = (byte) tag;
        out[1] = (byte) len;
        out[2] = (byte) (len >> 8);
        System.arraycopy(value, 0, out, 3, value.length);
        return out;
    }

    private static byte[] packet(byte[]... tlvs) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len = 4;
        for (byte[] t : tlvs) len += t.length;
        bos.write(1);
        bos.write(0x82);
        bos.write(len);
        bos.write(len >> 8);
        for (byte[] t : tlvs) bos.write(t, 0, t.length);
        return bos.toByteArray();
    }

    @Test
    public void messageToWatchIsOnePacketWithPackageCommandAndBody() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        BluetoothWcsClientSession session =
                new BluetoothWcsClientSession(new BluetoothWcsTransport(new PipedInputStream(), wire));
        byte[] body = "{\"action\":1046}".getBytes(StandardCharsets.UTF_8);
        WcsMessage msg = new WcsMessage();
        msg.setPackageName("com.asu.snowball.schedule");
        msg.setMessage("1046");
        msg.setPayload(body);

        int sent = session.onRequest(msg);

        byte[] expected = packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1046".getBytes(StandardCharsets.UTF_8)), tlv(10, body));
        assertEquals(expected.length, sent);
        assertArrayEquals(expected, wire.toByteArray());
    }

    @Test
    public void packetFromWatchReachesTheAppAsPackageActionAndData() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        PipedInputStream appIn = new PipedInputStream(watch, 65536);
        BluetoothWcsClientSession session =
                new BluetoothWcsClientSession(new BluetoothWcsTransport(appIn, new ByteArrayOutputStream()));
        final Message[] received = new Message[1];
        session.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                if (m.what == 5) received[0] = Message.obtain(m);
            }
        });
        byte[] body = "{\"action\":1038}".getBytes(StandardCharsets.UTF_8);
        watch.write(packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)), tlv(16, body)));
        watch.flush();

        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no message reached the app", received[0]);
        Bundle b = (Bundle) received[0].obj;
        assertEquals("com.asu.snowball.schedule", b.getString("package"));
        assertEquals("1038", b.getString("action"));
        assertArrayEquals(body, b.getByteArray("data"));
        session.close();
    }

    @Test
    public void packetFromWatchWithItsLengthSplitAcrossReadsStillReachesTheApp() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        PipedInputStream appIn = new PipedInputStream(watch, 65536);
        BluetoothWcsClientSession session =
                new BluetoothWcsClientSession(new BluetoothWcsTransport(appIn, new ByteArrayOutputStream()));
        final Message[] received = new Message[1];
        session.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                if (m.what == 5) received[0] = Message.obtain(m);
            }
        });
        byte[] body = "{\"action\":1038}".getBytes(StandardCharsets.UTF_8);
        byte[] p = packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)), tlv(16, body));
        watch.write(p, 0, 3);
        watch.flush();
        Thread.sleep(200);
        watch.write(p, 3, p.length - 3);
        watch.flush();

        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no message reached the app", received[0]);
        Bundle b = (Bundle) received[0].obj;
        assertEquals("1038", b.getString("action"));
        assertArrayEquals(body, b.getByteArray("data"));
        session.close();
    }

    @Test
    public void packetCutShortByTheWatchIsNotHandedOnAndEndsTheLink() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        PipedInputStream appIn = new PipedInputStream(watch, 65536);
        BluetoothWcsClientSession session =
                new BluetoothWcsClientSession(new BluetoothWcsTransport(appIn, new ByteArrayOutputStream()));
        final List<Integer> received = new ArrayList<>();
        session.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                received.add(m.what);
            }
        });
        byte[] p = packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)));
        watch.write(p, 0, 10);
        watch.close(); // the watch goes away in the middle of the packet

        for (int i = 0; i < 500 && !received.contains(3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList(3), received); // disconnected, and nothing passed on as a message
    }
}
