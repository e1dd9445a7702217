/*
 * Fills FeedBackActivity's email and content fields and submits the form. A form with a blank
 * field must send nothing, open no dialog and keep the activity open. A full form must be stored
 * by the test server with its email, message and phone_os fields before the activity finishes.
 */
package com.jallerix.sanfen.UI.me.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jallerix.sanfen.R;
import com.jallerix.sanfen.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class FeedBackActivityTest extends ServerTestBase {

    private static void fill(FeedBackActivity form, String email, String content) {
        form.<EditText>findViewById(R.id.edt_email).setText(email);
        form.<EditText>findViewById(R.id.edt_content).setText(content);
        form.findViewById(R.id.commit).performClick();
    }

    @Test
    public void aFilledFormLandsInTheServersStoreAndABlankFieldSendsNothing() {
        FeedBackActivity form = launch(FeedBackActivity.class, new Intent());
        // Text made only of spaces counts as blank in either field; both tries must leave the
        // store empty.
        fill(form, "fan@example.com", "  ");
        fill(form, " ", "比分刷新太慢");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
        assertTrue(server.store().feedbacks().isEmpty());

        fill(form, "fan@example.com", "比分刷新太慢");
        // Finishing marks a sent form, so the store is read only after it.
        waitFor(form::isFinishing);
        assertEquals(1, server.store().feedbacks().size());
        JsonObject stored = server.store().feedbacks().get(0);
        assertEquals("fan@example.com", stored.get("email").getAsString());
        assertEquals("比分刷新太慢", stored.get("message").getAsString());
        assertEquals("Android", stored.get("phone_os").getAsString());
    }
}
