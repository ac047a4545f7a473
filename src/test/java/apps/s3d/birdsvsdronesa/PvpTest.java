package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room callbacks, the 184-byte state packet each frame, and the packets received from the peer. */
@RunWith(RobolectricTestRunner.class)
public class PvpTest {
    private static final float EPS = 1e-3f;

    private MainActivity a;
    // Real participant ids are long: a one-character name marks the free opponent slot.
    private final Room room = new Room("r", new ArrayList<>(Arrays.asList("ann", "bob")));

    @Before
    public void setUp() {
        // Scene and initload (pvp[0], pvppos, pvpmatrix), then one frame of flying drones.
        a = GameHarness.flying();
        GameHarness.frames(a, 1);
    }

    private Object get(String name) {
        return GameHarness.get(a, name);
    }

    private dronepath[] dp() {
        return (dronepath[]) get("dp");
    }

    private void receive(String peer, byte[] data) {
        a.onRealTimeMessageReceived(new RealTimeMessage(peer, data));
    }

    /** Two packets each way settle the opponent and the roles; then the counters stand one short of "more than 50". */
    private void settleWith(String peer) {
        // Two packets counted as sent, matching the two received below.
        GameHarness.set(a, "msent", 2L);
        // Zero-filled packets of full length: their content does not matter for settling the
        // roles.
        receive(peer, new byte[184]);
        receive(peer, new byte[184]);
        assertEquals(peer, ((String[]) get("pvpname"))[0]);
        GameHarness.set(a, "msent", 51L);
        GameHarness.set(a, "mreceived", 50L);
    }

    private ByteBuffer sent() {
        return ByteBuffer.wrap((byte[]) get("mMsgBuf"));
    }

    @Test
    public void receiverSettlesRoleThenTakesDroneStateFromPacket() {
        a.onRoomConnected(0, room);
        assertTrue((Boolean) get("pvpconnected"));
        assertFalse((Boolean) get("sender"));
        // The room's own id list is kept.
        assertSame(room.getParticipantIds(), get("players"));

        // A short or missing packet is dropped before any counter moves.
        receive("bob", null);
        receive("bob", new byte[100]);
        // mreceived still reads 0.
        assertEquals(0L, get("mreceived"));

        // A hit on the receiver is sent once as a delta for the sender to apply.
        a.dronehit(0);
        GameHarness.frames(a, 1);
        // The hit of 50 goes out at offset 164 in the next packet and is cleared in the one after,
        // so the sender applies it once.
        assertEquals(50, sent().getInt(164));
        GameHarness.frames(a, 1);
        assertEquals(0, sent().getInt(164));
        // Two frames, two packets.
        assertEquals(2L, get("msent"));

        // My id "ann" sorts before the peer's "bob": I stay the receiver.
        settleWith("bob");
        assertEquals("ann", get("myid"));
        assertFalse((Boolean) get("sender"));

        ByteBuffer p = ByteBuffer.allocate(184);
        // Layout: bird position at 4 to 12, drone 0 at 80 to 88, drone healths at 152 to 160, hit
        // delta at 164, escaped at 176, edead at 180.
        p.putFloat(4, 1f).putFloat(8, 2f).putFloat(12, 3f);
        p.putFloat(80, 100f).putFloat(84, 200f).putFloat(88, 300f);
        p.putInt(152, 30).putInt(156, 20).putInt(160, -1).putInt(176, 3).putInt(180, 4);
        receive("bob", p.array());
        assertEquals(30, dp()[0].health);
        assertEquals(20, dp()[1].health);
        assertEquals(-1, dp()[2].health);
        assertEquals(3, get("escaped"));
        assertEquals(4, get("edead"));
        SimpleVector pos = (SimpleVector) get("pvppos");
        // The peer's bird position becomes pvppos.
        assertEquals(2f, pos.y, EPS);
        SimpleVector drone = ((Object3D[]) get("dronebody"))[0].getTransformedCenter();
        // The receiver moves drone 0 to the position in the packet.
        assertEquals(0f, drone.distance(new SimpleVector(100f, 200f, 300f)), EPS);
    }

    @Test
    public void senderAppliesPeerHitAndKeepsItsOwnState() {
        a.onRoomConnected(0, room);
        // My id "bob" sorts after the peer's "ann": I become the sender.
        settleWith("ann");
        assertTrue((Boolean) get("sender"));

        int health = dp()[0].health;
        int escaped = (Integer) get("escaped");
        ByteBuffer p = ByteBuffer.allocate(184);
        // As sender, the peer's health at 152 and escaped at 176 are ignored; only the hit at 164
        // is applied.
        p.putInt(152, 7).putInt(164, 50).putInt(176, 5);
        receive("ann", p.array());
        assertEquals(health - 50, dp()[0].health);
        assertEquals(escaped, get("escaped"));
    }

    @Test
    public void frameWhileConnectedSendsStatePacket() {
        a.onRoomConnected(0, room);
        GameHarness.set(a, "sender", true);
        GameHarness.set(a, "edead", 5);
        GameHarness.set(a, "escaped", 2);
        SimpleVector bird = ((Object3D) get("cube")).getTransformedCenter();
        Matrix m = ((Object3D) get("cube")).getRotationMatrix().cloneMatrix();
        SimpleVector drone = ((Object3D[]) get("dronebody"))[0].getTransformedCenter();

        GameHarness.frames(a, 1);
        ByteBuffer p = sent();
        assertEquals(184, p.capacity());
        assertEquals(1L, get("msent"));
        assertEquals(bird.x, p.getFloat(4), EPS);
        assertEquals(bird.y, p.getFloat(8), EPS);
        assertEquals(bird.z, p.getFloat(12), EPS);
        for (int i = 0; i < 16; i++) {
            // The rotation matrix goes row by row, 16 floats from offset 16 up to 80.
            assertEquals(m.get(i / 4, i % 4), p.getFloat(16 + 4 * i), EPS);
        }
        assertEquals(drone.x, p.getFloat(80), EPS);
        assertEquals(drone.y, p.getFloat(84), EPS);
        assertEquals(drone.z, p.getFloat(88), EPS);
        assertEquals(dp()[0].health, p.getInt(152));
        assertEquals(2, p.getInt(176));
        assertEquals(5, p.getInt(180));
    }

    @Test
    public void roomThatFailsWithAnErrorStatusLeavesPvpOff() {
        // a failed room comes with an error status and no room
        a.onRoomCreated(7000, null);
        // An error status with a null room leaves PvP off and sender at true.
        a.onRoomConnected(7000, null);
        assertFalse((Boolean) get("pvpconnected"));
        assertTrue((Boolean) get("sender"));
    }

    @Test
    public void peerLeftAndDisconnectResetOpponentAndSender() {
        String[] pvpname = (String[]) get("pvpname");
        a.onRoomConnected(0, room);
        // Sets the opponent's name by hand so its reset can be seen.
        pvpname[0] = "bob";
        a.onPeerLeft(room, Arrays.asList("bob"));
        assertEquals("1", pvpname[0]);
        assertTrue((Boolean) get("sender"));
        assertFalse((Boolean) get("pvpconnected"));

        a.onRoomConnected(0, room);
        pvpname[0] = "bob";
        GameHarness.set(a, "msent", 5L);
        a.onDisconnectedFromRoom(room);
        assertEquals("1", pvpname[0]);
        assertTrue((Boolean) get("sender"));
        assertFalse((Boolean) get("pvpconnected"));
        // Disconnecting also sets the sent count back to 0.
        assertEquals(0L, get("msent"));
    }
}
