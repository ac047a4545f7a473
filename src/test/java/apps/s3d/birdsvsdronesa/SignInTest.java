/*
 * Checks that onSignInSucceeded connects the activity's GoogleApiClient and that an invitation
 * starts the invitation inbox for a result.
 */
package apps.s3d.birdsvsdronesa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.multiplayer.Invitation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Sign-in connects the game's own client; an invitation opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInSucceededConnectsClient() {
        MainActivity a = GameHarness.launch();
        GoogleApiClient client = (GoogleApiClient) GameHarness.get(a, "mGoogleApiClient");
        // connect() returns early on a connected client, so disconnecting first makes the check
        // below prove that onSignInSucceeded connected it, not the launch.
        client.disconnect();
        a.onSignInSucceeded();
        assertTrue(client.isConnected());
    }

    @Test
    public void invitationOpensInbox() {
        MainActivity a = GameHarness.launch();
        a.onInvitationReceived(new Invitation());
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // 10005 is the request code the activity passes with the inbox intent.
        assertEquals(10005, r.requestCode);
        assertEquals("com.google.android.gms.games.SHOW_INVITATIONS", r.intent.getAction());
    }
}
