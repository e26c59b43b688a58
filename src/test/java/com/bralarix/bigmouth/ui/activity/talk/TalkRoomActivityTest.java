/*
 * Tests voice calls end to end over the UDP relay. Peer, built from the app's own protocol
 * classes, registers at the relay as a second user and records every datagram it receives. One
 * test places a call from the room list and exchanges audio in both directions. The other test
 * rings through the incoming-call overlay, answers a second caller with BUSY, accepts the first
 * caller and sees that caller hang up. Both tests enter the room the way a user does, from the
 * main screen, and tell packets apart by the method type that DataPackerTools reads. The @After
 * method stops VoicePhone after each test.
 */
package com.bralarix.bigmouth.ui.activity.talk;

import static com.bralarix.bigmouth.ui.activity.SentenceListActivityTest.playableAudio;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.talk.SessionUtils;
import com.bralarix.bigmouth.bussines.talk.UdpUtils;
import com.bralarix.bigmouth.bussines.talk.VoicePhone;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.CallResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Chat;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeRequest;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.HandshakeResponse;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Header;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Register;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.StopChat;
import com.bralarix.bigmouth.client.bigmouth.protocol.tools.DataPackerTools;
import com.bralarix.bigmouth.client.bigmouth.protocol.udp.Udp;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.MainWebActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class TalkRoomActivityTest extends StubbedTest {
    /** A second client of the relay built from the app's protocol classes. */
    static class Peer {
        /**
         * Relay id of this peer. Every packet this peer builds in these tests carries it as the
         * sender, and the callers derive it from System.nanoTime, so it differs between runs.
         */
        final long id;
        /**
         * Copy-on-write, so last() can iterate over the list while the receive callback appends to
         * it.
         */
        final List<byte[]> got = new CopyOnWriteArrayList<>();
        final Udp udp;

        Peer(long id, String name) throws Exception {
            this.id = id;
            udp = Udp.create((from, port, data) -> got.add(data));
            // The constructor blocks until a packet of method type 2 arrives, so a Peer is only
            // handed out after the relay has answered its registration.
            send(Register.build(id, udp.getLocalAddress(), udp.getLocalPort(), name).park());
            waitUntil(() -> last(2) != null);
        }

        void send(byte[] packet) throws Exception { udp.send("relay.example", 9876, packet); }

        /**
         * Scans every packet received and keeps the latest one of the given method type, or null
         * if there is none. For example, if packets of types 2, 11 and 2 arrived, last(2) returns
         * the third one.
         */
        byte[] last(int method) {
            byte[] found = null;
            for (byte[] p : got) if (DataPackerTools.getMethodType(p) == method) found = p;
            return found;
        }
    }

    /** The way into the room: the main screen's tools tab, as a signed-in user with a book; the microphone gives samples of 0x1234. */
    static ActivityController<TalkRoomActivity> openRoom() throws Exception {
        signIn();
        // The first book in the server's list of usable books becomes the current book.
        BigmouthApplication.getInstance().setCurrBookCo(BigmouthServerRetrofit.buildRetrofit().create(BookClient.class)
                .queryAllowUse().execute().body().getData().get(0));
        playableAudio();
        // Each read fills the buffer and then sleeps size/16 ms, which is the playing time of that
        // many bytes as 8 kHz 16-bit mono. For example, a 320-byte read takes 20 ms. An interrupt
        // makes the read return 0 bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) data[offset + i] = (byte) (i % 2 == 0 ? 0x34 : 0x12); // samples of 0x1234
                try { Thread.sleep(size / 16); } catch (InterruptedException e) { return 0; }
                return size;
            }
        });
        ActivityController<MainWebActivity> main = Robolectric.buildActivity(MainWebActivity.class).setup();
        // Taps the notifications tab, waits for the tools grid, and clicks item 3 of the grid,
        // which starts the room. The test then builds TalkRoomActivity from that started intent
        // itself.
        main.get().findViewById(R.id.navigation_notifications).performClick();
        waitUntil(() -> main.get().findViewById(R.id.grid_view_tools) != null);
        shadowOf((GridView) main.get().findViewById(R.id.grid_view_tools)).performItemClick(3);
        Intent room = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is destroyed before the room is built, so the two activities do not run
        // side by side.
        main.destroy();
        return Robolectric.buildActivity(TalkRoomActivity.class, room).setup();
    }

    @After
    public void hangUpOnFailure() {
        VoicePhone.getInstance().stopChat(); // a call left running would keep streaming after the test
    }

    @Test
    public void aRoomUserIsCalledThroughTheRelayAndBothSidesHearEachOther() throws Exception {
        // The name Lily is what the loop below looks for in the room's user grid.
        Peer peer = new Peer(990000 + System.nanoTime() % 9999, "Lily");
        AtomicBoolean heardPeer = new AtomicBoolean();
        // The listener sets heardPeer once a played buffer starts with 0x21, the filler byte of
        // the peer's voice packet below. compareAndSet(false, …) keeps the flag true when later
        // buffers arrive.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> heardPeer.compareAndSet(false, audio.length > 0 && audio[0] == 0x21));
        ActivityController<TalkRoomActivity> roomController = openRoom();
        GridView users = roomController.get().findViewById(R.id.grid_view_rooms);
        waitUntil(() -> users.getCount() > 0);
        int at = -1;
        // Each cell is inflated through the adapter to read its name, because performItemClick
        // needs a position. If Lily is not listed, at stays -1.
        for (int i = 0; i < users.getCount(); i++) {
            TextView name = users.getAdapter().getView(i, null, users).findViewById(R.id.textView_user);
            if ("Lily".equals(name.getText().toString())) at = i;
        }
        shadowOf(users).performItemClick(at);
        ActivityController<TalkActivity> callController = Robolectric.buildActivity(TalkActivity.class,
                shadowOf(roomController.get()).getNextStartedActivity()).setup();
        TalkActivity call = callController.get();
        TextView status = call.findViewById(R.id.textView_user);
        assertEquals("Lily", status.getText().toString());

        // Tapping call sends the peer a packet of method type 11. Its header must name the
        // signed-in user as the sender, and the status then shows the calling text.
        call.findViewById(R.id.imageView_call).performClick();
        waitUntil(() -> peer.last(11) != null);
        Header request = DataPackerTools.getHeader(peer.last(11));
        assertEquals(Long.parseLong(UserUtils.load().getUserId()), request.getSend());
        waitUntil(() -> "正在呼叫".contentEquals(status.getText()));

        // Session and caller id are copied from the request so that the accept and the handshake
        // response belong to this call. The app answers the accept with a method-21 packet before
        // the handshake response is sent.
        long session = request.getSession(), myId = request.getSend();
        peer.send(CallResponse.build(peer.id, myId, session, CallResponse.ResponseType.ACCEPT).park());
        waitUntil(() -> peer.last(21) != null);
        peer.send(HandshakeResponse.build(peer.id, myId, session).park());
        waitUntil(() -> "开始通话".contentEquals(status.getText()));

        // Body layout: a 4-byte prefix followed by 320 payload bytes, every one of them 0x21.
        byte[] voice = new byte[4 + 320];
        voice[3] = 1; // sequence number 1
        for (int i = 4; i < voice.length; i++) voice[i] = 0x21;
        peer.send(Chat.build(peer.id, myId, session, voice).park());
        // Waits both for a method-50 voice packet from the app and for local playback of the
        // peer's 0x21 data.
        waitUntil(() -> peer.last(50) != null && heardPeer.get());
        byte[] heard = Chat.unPark(peer.last(50)).getBody();
        // Offsets 4 and 5 are the first payload bytes after the 4-byte prefix. Reading 0x34 then
        // 0x12 means the first sample sent is the microphone's 0x1234, low byte first.
        assertEquals(0x34, heard[4]);
        assertEquals(0x12, heard[5]);

        callController.pause().saveInstanceState(new Bundle()).stop().restart().start().resume(); // sent to the background and back
        call.findViewById(R.id.imageView_hangup).performClick();
        callController.destroy();
        // Hanging up must send the peer a method-90 packet and leave SessionUtils free, so that
        // another call can start.
        waitUntil(() -> peer.last(90) != null);
        assertTrue(SessionUtils.isFree());
        roomController.destroy();
        peer.udp.close();
    }

    /**
     * Finds the incoming-call window among the views held by the shadow window manager, identified
     * by its accept image. Returns null when no such window is open.
     */
    static View overlay(ShadowWindowManagerImpl windows) {
        for (View v : windows.getViews()) if (v.findViewById(R.id.imageView_accept) != null) return v;
        return null;
    }

    @Test
    public void anIncomingCallRingsWithTheCallersNameOthersGetBusyAndTheCallerMayHangUp() throws Exception {
        // The incoming call is shown as a window added through the window manager, so overlay
        // permission is granted before the room opens.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<TalkRoomActivity> roomController = openRoom();
        TalkRoomActivity room = roomController.get();
        long myId = Long.parseLong(UserUtils.load().getUserId());
        // The two callers get consecutive ids and separate sessions, 77 and 78, so their packets
        // can be told apart.
        Peer caller = new Peer(980000 + System.nanoTime() % 9999, "Tom"), other = new Peer(caller.id + 1, "Ann");
        waitUntil(() -> UdpUtils.getIntentNetAddress() != null); // registered at the relay

        // The overlay must show "Tom", the name the caller gave when it registered.
        caller.send(CallRequest.build(caller.id, myId, 77).park());
        ShadowWindowManagerImpl windows = Shadow.extract(room.getSystemService(Context.WINDOW_SERVICE));
        waitUntil(() -> overlay(windows) != null && "Tom".contentEquals(((TextView) overlay(windows).findViewById(R.id.textView_user)).getText()));
        // A second request that arrives while the first call is ringing gets a method-12 reply of
        // type BUSY.
        other.send(CallRequest.build(other.id, myId, 78).park());
        waitUntil(() -> other.last(12) != null);
        assertEquals(CallResponse.ResponseType.BUSY, CallResponse.unPark(other.last(12)).getResponseType());

        // Accepting removes the overlay, starts TalkActivity and sends the caller an ACCEPT.
        overlay(windows).findViewById(R.id.imageView_accept).performClick();
        assertEquals(null, overlay(windows));
        ActivityController<TalkActivity> callController = Robolectric.buildActivity(TalkActivity.class,
                shadowOf(room).getNextStartedActivity()).setup();
        TextView status = callController.get().findViewById(R.id.textView_user);
        waitUntil(() -> caller.last(12) != null);
        assertEquals(CallResponse.ResponseType.ACCEPT, CallResponse.unPark(caller.last(12)).getResponseType());
        // The caller's handshake request must be answered with a method-22 packet, and the status
        // then shows that the call has started.
        caller.send(HandshakeRequest.build(caller.id, myId, 77).park());
        waitUntil(() -> caller.last(22) != null && "开始通话".contentEquals(status.getText()));
        // A StopChat from the caller must change the status to the remote hang-up text and free
        // the session, without any tap on this side.
        caller.send(StopChat.build(caller.id, myId, 77).park());
        waitUntil(() -> "对方已经挂断".contentEquals(status.getText()));
        assertTrue(SessionUtils.isFree());
        callController.destroy();
        roomController.destroy();
        caller.udp.close();
        other.udp.close();
    }
}
