/*
 * Opens the login screen's agreement link and its privacy link in turn. For each, the test builds
 * the TextActivity that was started and checks its title, then presses back. The shown text is
 * compared with the app's own string resources.
 */
package com.example.administrator.alarmpanel.moudle.login;

import android.content.Intent;
import android.widget.TextView;

import com.example.administrator.alarmpanel.AppTestBase;
import com.example.administrator.alarmpanel.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen's agreement and privacy links open TextActivity with the matching text. */
public class TextActivityTest extends AppTestBase {

    @Test
    public void agreementAndPrivacyFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The order matters little: each open reads the latest started intent right after its own
        // click.
        String agreement = open(login, R.id.login_agreement, "用户协议");
        String privacy = open(login, R.id.login_privacy, "隐私政策");
        assertEquals(login.getString(R.string.agreement_text), agreement);
        assertEquals(login.getString(R.string.privacy_text), privacy);
    }

    /**
     * Clicks a link, checks the title, reads the body, and presses back, which must finish
     * TextActivity; the body text is returned for comparison.
     */
    private String open(LoginActivity login, int link, String title) {
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TextActivity.class.getName(), next.getComponent().getClassName());
        TextActivity text = Robolectric.buildActivity(TextActivity.class, next).setup().get();
        assertEquals(title, ((TextView) text.findViewById(R.id.tv_title)).getText().toString());
        String shown = ((TextView) text.findViewById(R.id.tv_text)).getText().toString();
        text.findViewById(R.id.iv_back).performClick();
        assertTrue(text.isFinishing());
        return shown;
    }
}
