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

    /** A session reading what the watch writes; every message it sends the app is kept in received. */
    private static BluetoothWcsClientSession linkedTo(PipedOutputStream watch, final List<Message> received) throws Exception {
        BluetoothWcsClientSession session = new BluetoothWcsClientSession(
                new BluetoothWcsTransport(new PipedInputStream(watch, 65536), new ByteArrayOutputStream()));
        session.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                received.add(Message.obtain(m));
            }
        });
        return session;
    }

    /** Waits for the app's message of the given kind: 5 a message from the watch, 3 the link ended. */
    private static Message await(List<Message> received, int what) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            for (Message m : received) {
                if (m.what == what) return m;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Test
    public void packetFromWatchReachesTheAppAsPackageActionAndData() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        List<Message> received = new ArrayList<>();
        BluetoothWcsClientSession session = linkedTo(watch, received);
        byte[] body = "{\"action\":1038}".getBytes(StandardCharsets.UTF_8);
        watch.write(packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)), tlv(16, body)));
        watch.flush();

        Message message = await(received, 5);
        assertNotNull("no message reached the app", message);
        Bundle b = (Bundle) message.obj;
        assertEquals("com.asu.snowball.schedule", b.getString("package"));
        assertEquals("1038", b.getString("action"));
        assertArrayEquals(body, b.getByteArray("data"));
        session.close();
    }

    @Test
    public void packetFromWatchWithItsLengthSplitAcrossReadsStillReachesTheApp() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        List<Message> received = new ArrayList<>();
        BluetoothWcsClientSession session = linkedTo(watch, received);
        byte[] body = "{\"action\":1038}".getBytes(StandardCharsets.UTF_8);
        byte[] p = packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)), tlv(16, body));
        watch.write(p, 0, 3);
        watch.flush();
        Thread.sleep(200);
        watch.write(p, 3, p.length - 3);
        watch.flush();

        Message message = await(received, 5);
        assertNotNull("no message reached the app", message);
        Bundle b = (Bundle) message.obj;
        assertEquals("1038", b.getString("action"));
        assertArrayEquals(body, b.getByteArray("data"));
        session.close();
    }

    @Test
    public void packetCutShortByTheWatchIsNotHandedOnAndEndsTheLink() throws Exception {
        PipedOutputStream watch = new PipedOutputStream();
        List<Message> received = new ArrayList<>();
        linkedTo(watch, received);
        byte[] p = packet(tlv(1, "com.asu.snowball.schedule".getBytes(StandardCharsets.UTF_8)),
                tlv(2, "1038".getBytes(StandardCharsets.UTF_8)));
        watch.write(p, 0, 10);
        watch.close(); // the watch goes away in the middle of the packet

        assertNotNull("the link did not end", await(received, 3));
        assertEquals(1, received.size()); // nothing passed on as a message before it ended
    }
}
