/*
 * Handles results for six kinds of asynchronous work, chosen by the kind fixed in each
 * constructor. Kinds 0 to 2 arrive through onResult: they update the shared account held by App,
 * navigate when a fragment's current destination matches, or show an alert for a status code. Kind
 * 3 runs through execute. Kind 4 writes one event into SQLite through apply, splitting a large
 * payload into chunks in event_payloads. Kind 5 reads rows back from a Cursor, joins those chunks
 * in sequence order and adds one built record per row to a caller-supplied list.
 */
package app.ui.settings;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.zenrolia.win2win.App;
import com.zenrolia.win2win.R;
import com.zenrolia.win2win.model.Token;
import com.zenrolia.win2win.model.User;
import com.zenrolia.win2win.ui.account.EditAccountFragment;
import com.zenrolia.win2win.ui.login.LoginFragment;
import com.zenrolia.win2win.ui.login.RegisterFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.AuthApi;
import app.api.Callback;
import dialog.DialogHelper;

/**
 * Dispatches several callback and lambda types; the kind field selects which one this instance handles.
 */
public final class CallbackDispatcher2 implements Callback, l6.b_2.a_2, k6.n_2.b_2 {
    /** 0: EditAccountFragment edit-account result 1: LoginFragment login result 2: RegisterFragment register result 3: scheduler critical section 4: event insert (applied to SQLiteDatabase) 5: event load (applied to Cursor) */
    public final int kind;
    /**
     * The target object whose fields or methods the chosen kind uses; firstArg and secondArg hold
     * that kind's constructor arguments in the order given, and each method casts them back to the
     * types that kind expects.
     */
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * Each constructor overload fixes the kind, so the argument types passed decide which branch
     * of apply, onResult or execute applies.
     */
    public CallbackDispatcher2(EditAccountFragment f, String b, String c) {
        this.kind = 0; this.receiver = f; this.firstArg = b; this.secondArg = c;
    }

    public CallbackDispatcher2(LoginFragment f, String email, String password) {
        this.kind = 1; this.receiver = f; this.firstArg = email; this.secondArg = password;
    }

    public CallbackDispatcher2(RegisterFragment f, String email, String phone) {
        this.kind = 2; this.receiver = f; this.firstArg = email; this.secondArg = phone;
    }

    /**
     * Kind 3 is only consumed by execute, which does not check kind and casts the fields to this
     * constructor's types.
     */
    public CallbackDispatcher2(i6.b_2 f, f6.i_2 ctx, f6.f_2 payload) {
        this.kind = 3; this.receiver = f; this.firstArg = ctx; this.secondArg = payload;
    }

    public CallbackDispatcher2(k6.n_2 f, f6.i_2 ctx, f6.f_2 payload) {
        this.kind = 4; this.receiver = f; this.firstArg = ctx; this.secondArg = payload;
    }

    public CallbackDispatcher2(k6.n_2 f, List out, f6.i_2 ctx) {
        this.kind = 5; this.receiver = f; this.firstArg = out; this.secondArg = ctx;
    }

    @Override
    public Object apply(Object delegate) {
        // Kind 4 inserts an event and returns its row id, or -1 when the size check fails; any
        // other kind takes the cursor-reading branch, whose casts match only the kind-5
        // constructor.
        Object result;
        switch (kind) {
            case 4: {
                k6.n_2 f = (k6.n_2) receiver; f6.i_2 ctx = (f6.i_2) firstArg; f6.f_2 payload = (f6.f_2) secondArg;
                SQLiteDatabase db = (SQLiteDatabase) delegate;
                // page_count times page_size gives the database file size in bytes; for example,
                // 2,000 pages of 4,096 bytes is 8,192,000 bytes.
                long pageCount = f.b().compileStatement("PRAGMA page_count").simpleQueryForLong();
                long pageSize = f.b().compileStatement("PRAGMA page_size").simpleQueryForLong();

                // If that size is at least f.d_4.e(), nothing is written and -1L is returned, so
                // no context, event, chunk or metadata row is created.
                if (pageCount * pageSize >= f.d_4.e()) {
                    result = -1L;
                    break;
                }

                // A null id from f.c means no matching row yet, so a transport_contexts row is
                // inserted and its new id is used as context_id.
                Long ctxId = f.c(db, ctx);
                if (ctxId == null) {
                    ContentValues ctxValues = new ContentValues();
                    ctxValues.put("backend_name", ctx.b());
                    ctxValues.put("priority", n6.a_2.a(ctx.d()));
                    // A new context starts with next_request_ms 0, and extras is only written when
                    // ctx.c() is non-null.
                    ctxValues.put("next_request_ms", 0);
                    if (ctx.c() != null)
                        ctxValues.put("extras", Base64.encodeToString(ctx.c(), 0));
                    long newCtxId = db.insert("transport_contexts", null, ctxValues);
                    ctxId = newCtxId;
                }

                int maxBlobSize = f.d_4.d();
                byte[] payloadBytes = payload.d().b;
                // A payload whose length equals the limit still counts as inline; only a strictly
                // larger one is chunked.
                boolean isInline = payloadBytes.length <= maxBlobSize;

                ContentValues cv = new ContentValues();
                cv.put("context_id", ctxId);
                cv.put("transport_name", payload.g());
                cv.put("timestamp_ms", payload.e());
                cv.put("uptime_ms", payload.h());
                cv.put("payload_encoding", payload.d().a.a);
                cv.put("code", payload.c());
                cv.put("num_attempts", 0);
                cv.put("inline", isInline);
                // A chunked event keeps an empty byte array in its payload column, and its bytes
                // live only in event_payloads.
                cv.put("payload", isInline ? payloadBytes : new byte[0]);
                long eventId = db.insert("events", null, cv);

                // payloads larger than the blob limit are stored in numbered chunks
                if (!isInline) {
                    // Example: 250 bytes with a limit of 100 gives ceil(2.5) = 3 chunks covering
                    // bytes 0-100, 100-200 and 200-250, numbered 1, 2 and 3.
                    long chunkCount = (long) Math.ceil((double) payloadBytes.length / maxBlobSize);
                    for (long seq = 1; seq <= chunkCount; seq++) {
                        // The end index is clamped to the payload length, so the last chunk may be
                        // shorter than the limit.
                        byte[] chunk = Arrays.copyOfRange(payloadBytes, (int) (maxBlobSize * (seq - 1)), (int) Math.min(seq * maxBlobSize, payloadBytes.length));
                        ContentValues chunkCv = new ContentValues();
                        chunkCv.put("event_id", eventId);
                        chunkCv.put("sequence_num", (int) seq);
                        chunkCv.put("bytes", chunk);
                        db.insert("event_payloads", null, chunkCv);
                    }
                }

                // Each metadata entry becomes one event_metadata row keyed by the new event id;
                // both key and value are cast to String.
                for (Map.Entry entry : Collections.unmodifiableMap(payload.b()).entrySet()) {
                    ContentValues mv = new ContentValues();
                    mv.put("event_id", eventId);
                    mv.put("name", (String) entry.getKey());
                    mv.put("value", (String) entry.getValue());
                    db.insert("event_metadata", null, mv);
                }

                // The event id is returned only after all chunk and metadata rows are inserted.
                result = eventId;
                break;
            }
            default: {
                // Rows are read by column position, so the query that produced this Cursor must
                // keep its column order: 0 id, 1 to 3 scalar values, 4 encoding name, 5 inline
                // bytes, 6 optional int, 7 inline flag.
                k6.n_2 f = (k6.n_2) receiver; List output = (List) firstArg; f6.i_2 ctx = (f6.i_2) secondArg;
                Cursor c = (Cursor) delegate;
                c6.b_2 tag = k6.n_2.e;
                while (c.moveToNext()) {
                    long id = c.getLong(0);
                    // Any nonzero value in column 7 means the bytes sit in column 5; zero means
                    // they must be gathered from event_payloads.
                    boolean shouldInline = c.getInt(7) != 0;
                    f6.a_2.b_2 pb = new f6.a_2.b_2();
                    pb.f = new HashMap<>();
                    pb.f(c.getString(1));
                    pb.e(c.getLong(2));
                    pb.g(c.getLong(3));
                    if (shouldInline) {
                        String name = c.getString(4);
                        // A null encoding name falls back to the shared default k6.n_2.e.
                        c6.b_2 customTag = name == null ? tag : new c6.b_2(name);
                        byte[] blob = c.getBlob(5);
                        pb.d(new f6.e_2(customTag, blob));
                    } else {
                        String name = c.getString(4);
                        c6.b_2 customTag = name == null ? tag : new c6.b_2(name);
                        // Ordering by sequence_num restores the chunks in the order they were
                        // written, starting at 1.
                        Cursor chunkCursor = f.b().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(id)}, null, null, "sequence_num");
                        try {
                            ArrayList<byte[]> parts = new ArrayList<>();
                            int totalLen = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] chunk = chunkCursor.getBlob(0);
                                parts.add(chunk);
                                totalLen += chunk.length;
                            }
                            // The chunks are copied back to back; for chunks of 100, 100 and 50
                            // bytes the buffer is 250 bytes with offsets 0, 100 and 200.
                            byte[] blob = new byte[totalLen];
                            int offset = 0;
                            for (int i = 0; i < parts.size(); offset += parts.get(i).length, i++) {
                                byte[] chunk = parts.get(i);
                                System.arraycopy(chunk, 0, blob, offset, chunk.length);
                            }
                            pb.d(new f6.e_2(customTag, blob));
                        } finally {
                            // The chunk cursor is closed even if reading or copying throws.
                            chunkCursor.close();
                        }
                    }
                    // Column 6 is only copied when it is not SQL NULL, so pb.b keeps whatever
                    // value it already had otherwise.
                    if (!c.isNull(6))
                        pb.b = c.getInt(6);
                    // Each row adds one record to the caller's list, and apply returns null for
                    // this kind; results come back only through that list.
                    output.add(new k6.b_2(id, ctx, pb.b()));
                }
                result = null;
                break;
            }
        }
        return result;
    }

    @Override
    public void onResult(Object delegate, int status) {
        // Kind 0 handles the edit-account result, kind 1 login, and any other kind registration,
        // casting the result to User, Token or Boolean.
        switch (kind) {
            case 0: {
                EditAccountFragment f = (EditAccountFragment) receiver; String b = (String) firstArg; String c = (String) secondArg; User user = (User) delegate;
                // A fragment with no activity is detached, and getString or the button views could
                // not be used, so the result is dropped.
                if (f.getActivity() == null)
                    break;
                // A non-null user means the update succeeded: six profile fields are copied into
                // the shared account, which is then saved with App.setUser.
                if (user != null) {
                    App.getAccount().firstName = user.firstName;
                    App.getAccount().lastName = user.lastName;
                    App.getAccount().email = user.email;
                    App.getAccount().countryCode = user.countryCode;
                    App.getAccount().phoneNumber = user.phoneNumber;
                    App.getAccount().birthYear = user.birthYear;
                    App.setUser(App.getAccount());
                    // Status 203 with a user sends the constructor's country code and phone number
                    // on to the two-factor screen; any other status closes the edit screen.
                    if (status == 203) {
                        NavController m = NavHostFragment.findNavController(f);
                        // The action belongs to editAccountFragment, and NavController rejects an
                        // action not reachable from the current destination, so navigation only
                        // happens while that screen is still current.
                        if (m.getCurrentDestination() != null && m.getCurrentDestination().getId() == R.id.editAccountFragment) {
                            Bundle b2 = new Bundle();
                            b2.putString("country_code", b);
                            b2.putString("phone_number", c);
                            m.navigate(R.id.action_editAccountFragment_to_accountTwoFactorFragment, b2);
                        }
                    } else {
                        NavController m2 = NavHostFragment.findNavController(f);
                        if (m2.getCurrentDestination() != null && m2.getCurrentDestination().getId() == R.id.editAccountFragment)
                            m2.popBackStack();
                    }
                } else if (status == 400) {
                    // With no user, statuses 400, 409 and 500 each show their own alert; any other
                    // status shows nothing.
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.invalid_phone_number), f.getContext());
                } else if (status == 409) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.this_email_or_phone_number_already_registered), f.getContext());
                } else if (status == 500) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.an_error_occurred_while_updating_user_data_please_try_again), f.getContext());
                }
                // Every outcome after the f.i() check restores the save button, including unlisted
                // statuses.
                f.saveButton.setEnabled(true);
                f.saveProgressBar.setVisibility(View.GONE);
                break;
            }
            case 1: {
                LoginFragment f = (LoginFragment) receiver; String email = (String) firstArg; String password = (String) secondArg; Token token = (Token) delegate;
                // Same detach guard as the edit-account case.
                if (f.getActivity() == null)
                    break;
                if (token != null) {
                    // The token is stored before the current-user request, and that request's
                    // callback carries on; this branch leaves the login button disabled.
                    App.setToken(token);
                    AuthApi.getCurrentUser(new CallbackDispatcher(f));
                } else if (status == 203) {
                    // Status 203 without a token means a second factor is needed, so the email and
                    // password are passed on with is_registered false.
                    Bundle b = new Bundle();
                    b.putString("email", email);
                    b.putString("password", password);
                    b.putBoolean("is_registered", false);
                    NavController m = NavHostFragment.findNavController(f);
                    if (m.getCurrentDestination() != null && m.getCurrentDestination().getId() == R.id.loginFragment)
                        m.navigate(R.id.action_loginFragment_to_twoFactorFragment, b);
                    // Only the 203, 404, 400 and 500 branches re-enable the login button; a token
                    // or any other status leaves it disabled with the progress bar shown.
                    f.loginButton.setEnabled(true);
                    f.loginProgressBar.setVisibility(View.GONE);
                } else if (status == 404) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.user_registration_does_not_exist), f.getContext());
                    f.loginButton.setEnabled(true);
                    f.loginProgressBar.setVisibility(View.GONE);
                } else if (status == 400) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.login_attempt_has_failed), f.getContext());
                    f.loginButton.setEnabled(true);
                    f.loginProgressBar.setVisibility(View.GONE);
                } else if (status == 500) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.an_error_with_two_factor_authentication_has_occurred_please_try_again), f.getContext());
                    f.loginButton.setEnabled(true);
                    f.loginProgressBar.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                // The result counts as success only when it is a non-null Boolean true.
                RegisterFragment f = (RegisterFragment) receiver; String email = (String) firstArg; String phone = (String) secondArg; Boolean success = (Boolean) delegate;
                if (f.getActivity() == null)
                    break;
                if (success != null && success) {
                    Bundle b = new Bundle();
                    b.putString("email", email);
                    // The phone value is put under the "password" key with is_registered true,
                    // while the login path puts the real password there with false.
                    b.putString("password", phone);
                    b.putBoolean("is_registered", true);
                    NavController m = NavHostFragment.findNavController(f);
                    if (m.getCurrentDestination() != null && m.getCurrentDestination().getId() == R.id.registerFragment)
                        m.navigate(R.id.action_registerFragment_to_twoFactorFragment, b);
                } else if (status == 400) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.invalid_phone_number), f.getContext());
                } else if (status == 409) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.this_email_or_phone_number_already_registered), f.getContext());
                } else if (status == 500) {
                    DialogHelper.showAlert(f.getString(R.string.warning), f.getString(R.string.an_error_occurred_while_registering_account_please_try_again), f.getContext());
                }
                // After the detach check, the register and skip buttons are restored on every
                // outcome, success included.
                f.registerButton.setEnabled(true);
                f.registerButtonProgressBar.setVisibility(View.GONE);
                f.skipButton.setEnabled(true);
                break;
            }
        }
    }

    @Override
    public Object execute() {
        // Runs the two calls in order on the kind-3 fields and returns null.
        i6.b_2 f = (i6.b_2) receiver; f6.i_2 ctx = (f6.i_2) firstArg; f6.f_2 payload = (f6.f_2) secondArg;
        f.d.Y(ctx, payload);
        f.a.a(ctx, 1);
        return null;
    }
}
