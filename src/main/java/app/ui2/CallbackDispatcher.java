package app.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.Glide;

import app.binding.BaseSettingsBinding;
import dialog.DialogCompanion;
import imageloader.GlideRequest;
import imageloader.GlideRequests;
import app.viewmodel.LoginViewModel;
import app.viewmodel.SendFcmTokenLambda;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Single class behind several callbacks; {@code kind} selects which one a call runs.
 */
public final class CallbackDispatcher implements ActivityResultCallback, i4.c_2.a_2, q4.d_2, c3.b_2.a_2, b3.m_2.d_2, b3.m_2.b_2 {
    /**
     * Set once by whichever constructor ran. Every callback casts target by it, so a call meant
     * for another kind fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Handles a picked content uri. Kinds 0 and 1 sort it by MIME type. Every other kind treats
     * target as ProfileFragment2 and keeps the uri whatever its type. A null uri changes nothing.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                DetailedProfileFragment fragment = (DetailedProfileFragment) this.target;
                Uri uri = (Uri) obj;
                DetailedProfileFragment companion = DetailedProfileFragment.Companion;
                h2.d_2.i(fragment, "this$0");
                h2.d_2.i(h2.d_2.o("uri = ", uri), "message");
                if (uri != null) {
                    Context context = fragment.o();
                    String str;
                    ContentResolver contentResolver;
                    // A detached fragment, a missing resolver or an unknown type all give an empty
                    // type, which falls through to the error dialog.
                    if (context == null || (contentResolver = context.getContentResolver()) == null
                            || (str = contentResolver.getType(uri)) == null) {
                        str = "";
                    }
                    if (h7.h_2.F(str, "image/", false, 2)) {
                        String uri2 = uri.toString();
                        h2.d_2.h(uri2, "uri.toString()");
                        // The uri is stored before the binding check, so it is kept even when the
                        // preview below cannot be shown.
                        fragment.firstName = uri2;
                        GlideRequest request = (GlideRequest) ((GlideRequests) Glide.d(fragment.l0())).k();
                        // Sets the load model directly on the request
                        cc.dravevex.cheerup2.R = uri;
                        request.T = true;
                        // The value passed is 15 dp in pixels, truncated to int: density 2.0 gives
                        // 30 px, density 1.5 gives 22 px.
                        GlideRequest rounded = (GlideRequest) request.A(new d2.u_2((int) (15.0f * fragment.l0().getResources().getDisplayMetrics().density)), true);
                        BaseSettingsBinding baseSettingsBinding = fragment.binding;
                        if (baseSettingsBinding != null) {
                            rounded.H(baseSettingsBinding.submitButton);
                        } else {
                            h2.d_2.q("binding");
                            throw null;
                        }
                    } else if (h7.h_2.F(str, "video/", false, 2)) {
                        String uri3 = uri.toString();
                        h2.d_2.h(uri3, "uri.toString()");
                        fragment.lastName = uri3;
                        BaseSettingsBinding baseSettingsBinding2 = fragment.binding;
                        if (baseSettingsBinding2 != null) {
                            // A video gets no preview; only the title text changes to show one was
                            // selected.
                            baseSettingsBinding2.titleText.setText(fragment.getString(R.string.button_selected_video));
                        } else {
                            h2.d_2.q("binding");
                            throw null;
                        }
                    } else {
                        DialogCompanion.DialogFactory dialogFactory = DialogCompanion.BillingDialog;
                        String message = fragment.getString(R.string.dialog_file_not_found_error);
                        h2.d_2.h(message, "getString(R.string.dialog_file_not_found_error)");
                        dialogFactory.create(message).show(fragment.w(), "");
                    }
                }
                return;
            }
            case 1: {
                ChatFragment fragment = (ChatFragment) this.target;
                Uri uri4 = (Uri) obj;
                ChatFragment.Companion companion2 = ChatFragment.Companion;
                h2.d_2.i(fragment, "this$0");
                h2.d_2.i(h2.d_2.o("uri = ", uri4), "message");
                if (uri4 != null) {
                    Context context2 = fragment.o();
                    String str2;
                    ContentResolver contentResolver;
                    if (context2 == null || (contentResolver = context2.getContentResolver()) == null
                            || (str2 = contentResolver.getType(uri4)) == null) {
                        str2 = "";
                    }
                    if (h7.h_2.F(str2, "image/", false, 2)) {
                        String uri5 = uri4.toString();
                        h2.d_2.h(uri5, "uri.toString()");
                        // Image and video are stored separately, so picking one leaves any earlier
                        // value of the other in place.
                        fragment.imageUri = uri5;
                    } else if (h7.h_2.F(str2, "video/", false, 2)) {
                        String uri6 = uri4.toString();
                        h2.d_2.h(uri6, "uri.toString()");
                        fragment.videoUri = uri6;
                    } else {
                        DialogCompanion.DialogFactory dialogFactory2 = DialogCompanion.BillingDialog;
                        String message2 = fragment.getString(R.string.dialog_file_not_found_error);
                        h2.d_2.h(message2, "getString(R.string.dialog_file_not_found_error)");
                        dialogFactory2.create(message2).show(fragment.w(), "");
                    }
                }
                return;
            }
            default: {
                ProfileFragment2 fragment = (ProfileFragment2) this.target;
                Uri uri7 = (Uri) obj;
                ProfileFragment2 companion3 = ProfileFragment2.Companion;
                h2.d_2.i(fragment, "this$0");
                h2.d_2.i(h2.d_2.o("uri = ", uri7), "message");
                if (uri7 != null) {
                    // No MIME check here: any non-null uri is stored.
                    String uri8 = uri7.toString();
                    h2.d_2.h(uri8, "uri.toString()");
                    fragment.lastMessage = uri8;
                    return;
                }
                return;
            }
        }
    }

    /**
     * Runs the HTTP upload for kind 5 and the SQL statements for kind 10. Any other kind runs the
     * cursor grouping.
     */
    @Override
    public Object b(Object input) {
        try {
            switch (this.kind) {
                case 5: {
                    u2.c_2 backend = (u2.c_2) this.target;
                    u2.c_2.a_2 request = (u2.c_2.a_2) input;
                    Objects.requireNonNull(backend);
                    d.c_2.d("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
                    // 30 s to connect; the read timeout comes from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.g);
                    connection.setDoOutput(true);
                    // Redirects are not followed here. 301, 302 and 307 are returned below with
                    // their Location for the caller to handle.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    if (str != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // The body is gzip-compressed JSON, matching the Content-Encoding header
                    // above. Closing the gzip stream writes its trailer.
                    try (OutputStream outputStream = connection.getOutputStream();
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                        b6.d_2 encoder = (b6.d_2) backend.a;
                        b6.e_2 config = encoder.a;
                        b6.f_2 jsonWriter = new b6.f_2(bufferedWriter, config.a, config.b, config.c, config.d);
                        jsonWriter.f(request.b, false);
                        jsonWriter.h();
                        jsonWriter.b.flush();
                    } catch (ConnectException | UnknownHostException e) {
                        d.c_2.f("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new u2.c_2.b_2(500, null, 0L);
                    } catch (z5.c_2 | IOException e) {
                        d.c_2.f("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new u2.c_2.b_2(400, null, 0L);
                    }
                    int responseCode = connection.getResponseCode();
                    d.c_2.i("CctTransportBackend", "Status Code: " + responseCode);
                    d.c_2.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
                    d.c_2.i("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
                    // A missing Location header makes the URL constructor throw, and that leaves
                    // through sneakyThrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String headerField = connection.getHeaderField("Location");
                        return new u2.c_2.b_2(responseCode, new URL(headerField), 0L);
                    } else if (responseCode != 200) {
                        return new u2.c_2.b_2(responseCode, null, 0L);
                    } else {
                        InputStream inputStream = connection.getInputStream();
                        u2.c_2.b_2 response;
                        try {
                            // The body is decompressed only when the response says gzip; otherwise
                            // the raw stream is parsed.
                            InputStream gZIPInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                response = new u2.c_2.b_2(responseCode, null, ((v2.m_2) v2.s_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                            } catch (Throwable error) {
                                if (gZIPInputStream != null) {
                                    try {
                                        gZIPInputStream.close();
                                    } catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                }
                                throw error;
                            }
                            if (gZIPInputStream != null) {
                                gZIPInputStream.close();
                            }
                        } catch (Throwable error) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                            }
                            throw error;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        return response;
                    }
                }
                case 10: {
                    String query = (String) this.target;
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) input;
                    t2.b_2 logger = b3.m_2.q;
                    // The given statement runs first; then events with 16 or more attempts are
                    // deleted.
                    sQLiteDatabase.compileStatement(query).execute();
                    sQLiteDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                    return null;
                }
                default: {
                    // Groups rows by the long in column 0. Each key gets one set, created the
                    // first time the key is seen, and each row adds an entry built from columns 1
                    // and 2. The map is filled in place.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) input;
                    t2.b_2 logger2 = b3.m_2.q;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(Long.valueOf(j));
                        if (set == null) {
                            set = new HashSet();
                            map.put(Long.valueOf(j), set);
                        }
                        set.add(new b3.m_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions are rethrown as they are, without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Ignores kind: target must be a LoginViewModel. The token is sent only when the task
     * succeeded, returned a non-empty string, and that string differs from the stored FCM_TOKEN.
     */
    @Override
    public void c(q4.i_2 task) {
        String str;
        LoginViewModel viewModel = (LoginViewModel) this.target;
        int stability = LoginViewModel.stability;
        h2.d_2.i(viewModel, "this$0");
        h2.d_2.i(task, "it");
        if (task.l() && !((str = (String) task.h()) == null || str.length() == 0) && !h2.d_2.c(str, viewModel.preferences.getString(viewModel.context, "FCM_TOKEN"))) {
            m4.u2_2.n(d.c_2.h(viewModel), null, null, new SendFcmTokenLambda(viewModel, str, null), 3, null);
        }
    }

    /**
     * Kind 6 delegates to its b3.c_2 target. Every other kind must hold an a3.j_2, and each of its
     * items is passed on with 1.
     */
    @Override
    public Object d() {
        switch (this.kind) {
            case 6:
                return ((b3.c_2) this.target).h();
            default: {
                a3.j_2 scheduling = (a3.j_2) this.target;
                for (w2.i_2 item : scheduling.b.W()) {
                    scheduling.c.a(item, 1);
                }
                return null;
            }
        }
    }

    /**
     * The static type of the argument picks the kind, so casting a target at the call site changes
     * which branch later runs.
     */
    public CallbackDispatcher(a3.j_2 target) {
        this.kind = 7;
        this.target = target;
    }

    public CallbackDispatcher(SQLiteDatabase target) {
        this.kind = 9;
        this.target = target;
    }

    public CallbackDispatcher(b3.c_2 target) {
        this.kind = 6;
        this.target = target;
    }

    public CallbackDispatcher(b3.q_2 target) {
        this.kind = 8;
        this.target = target;
    }

    public CallbackDispatcher(String target) {
        this.kind = 10;
        this.target = target;
    }

    public CallbackDispatcher(Map target) {
        this.kind = 11;
        this.target = target;
    }

    public CallbackDispatcher(ChatFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public CallbackDispatcher(DetailedProfileFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(ResultHost target) {
        this.kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(ProfileFragment2 target) {
        this.kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(LoginViewModel target) {
        this.kind = 4;
        this.target = target;
    }

    public CallbackDispatcher(u2.c_2 target) {
        this.kind = 5;
        this.target = target;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
