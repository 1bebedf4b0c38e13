/*
 * Routes Activity Result, Google Maps marker-click and Play services task-success callbacks into
 * one object that holds a target screen or view model. Each constructor fixes kind from the
 * target's type: 0 detailed profile, 1 chat, 2 user profile, 3 search map, 4 login view model.
 * Only onActivityResult branches on kind. onMarkerClick and onSuccess cast target straight to the
 * one type they expect, so each instance must be registered only with the callback that fits its
 * target. Both fields are final and set once in a constructor.
 */
package app.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnSuccessListener;

import app.binding.FragmentDetailedProfileBinding;
import app.dialog.MessageDialogFragment;
import app.model.User;
import app.viewmodel.LoginViewModel;
import app.viewmodel.SendFcmTokenKt;

import androidx.lifecycle.ViewModelKt;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Single class behind several callbacks; {@code kind} selects which one a call runs.
 */
public final class CallbackDispatcher implements ActivityResultCallback, GoogleMap.OnMarkerClickListener, OnSuccessListener {
    /**
     * Selector set by the constructor and read only by onActivityResult. Values 0 and 1 have their
     * own branches, and any other value falls to the default.
     */
    public final int kind;
    /**
     * Typed as Object so one field can hold any of the five targets; each handler casts it back to
     * the type it needs.
     */
    public final Object target;

    /**
     * Handles a picked content uri. Kinds 0 and 1 sort it by MIME type. Every other kind treats
     * target as UserProfileFragment and keeps the uri whatever its type. A null uri changes nothing.
     */
    @Override
    public void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0: {
                DetailedProfileFragment fragment = (DetailedProfileFragment) this.target;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    Context context = fragment.getContext();
                    String mimeType;
                    ContentResolver contentResolver;
                    // A missing context, a missing resolver and an unknown type all become an
                    // empty string. That matches neither prefix below, so it ends in the error
                    // dialog. A uri reported as image/png takes the image branch.
                    if (context == null || (contentResolver = context.getContentResolver()) == null
                            || (mimeType = contentResolver.getType(uri)) == null) {
                        mimeType = "";
                    }
                    if (mimeType.startsWith("image/")) {
                        String imageUri = uri.toString();
                        // The uri is stored before the binding is checked, so with an unset
                        // binding the fragment keeps the new image uri even though the exception
                        // skips the preview.
                        fragment.setImageUri(imageUri);
                        // The corner radius is 15 dp converted to pixels and truncated: at density
                        // 2.0 it is 30 px, and at 2.625 it is 39.375, cast to 39.
                        com.bumptech.glide.RequestBuilder rounded = Glide.with(fragment.requireContext()).load(uri)
                                .transform(new RoundedCorners((int) (15.0f * fragment.requireContext().getResources().getDisplayMetrics().density)));
                        FragmentDetailedProfileBinding baseSettingsBinding = fragment.binding;
                        if (baseSettingsBinding != null) {
                            rounded.into(baseSettingsBinding.profileImage);
                        } else {
                            // Fails with the same exception Kotlin throws for an unset lateinit
                            // binding, so a result arriving before the view is bound is reported
                            // under that name.
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                        }
                    } else if (mimeType.startsWith("video/")) {
                        String videoUri = uri.toString();
                        fragment.setVideoUri(videoUri);
                        FragmentDetailedProfileBinding baseSettingsBinding2 = fragment.binding;
                        if (baseSettingsBinding2 != null) {
                            // For a video only the label changes; no preview is loaded.
                            baseSettingsBinding2.videoText.setText(fragment.getString(R.string.button_selected_video));
                        } else {
                            throw new kotlin.UninitializedPropertyAccessException("lateinit property binding has not been initialized");
                        }
                    } else {
                        MessageDialogFragment.Companion dialogFactory = MessageDialogFragment.Companion;
                        String message = fragment.getString(R.string.dialog_file_not_found_error);
                        // The dialog is shown through the parent fragment manager with an empty
                        // tag.
                        dialogFactory.create(message).show(fragment.getParentFragmentManager(), "");
                    }
                }
                return;
            }
            case 1: {
                ChatFragment fragment = (ChatFragment) this.target;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    Context context = fragment.getContext();
                    String mimeType;
                    ContentResolver contentResolver;
                    if (context == null || (contentResolver = context.getContentResolver()) == null
                            || (mimeType = contentResolver.getType(uri)) == null) {
                        mimeType = "";
                    }
                    // Unlike kind 0, chat only records the attachment uri and touches no views, so
                    // this branch needs no binding check.
                    if (mimeType.startsWith("image/")) {
                        String imageUri = uri.toString();
                        fragment.setAttachmentImageUri(imageUri);
                    } else if (mimeType.startsWith("video/")) {
                        String videoUri = uri.toString();
                        fragment.setAttachmentVideoUri(videoUri);
                    } else {
                        MessageDialogFragment.Companion dialogFactory = MessageDialogFragment.Companion;
                        String message = fragment.getString(R.string.dialog_file_not_found_error);
                        dialogFactory.create(message).show(fragment.getParentFragmentManager(), "");
                    }
                }
                return;
            }
            default: {
                UserProfileFragment fragment = (UserProfileFragment) this.target;
                Uri uri = (Uri) obj;
                if (uri != null) {
                    // The uri's string form goes to setLastMessage without consulting the content
                    // resolver.
                    String uriString = uri.toString();
                    fragment.setLastMessage(uriString);
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        String str;
        // Kind is ignored here: target must be a LoginViewModel, so only an instance built with
        // one may feed this listener.
        LoginViewModel viewModel = (LoginViewModel) this.target;
        // Skips a null or empty token and one equal to the value saved under FCM_TOKEN, so an
        // unchanged token is not sent again. A token that differs in any character is sent.
        if (!((str = (String) result) == null || str.length() == 0) && !Objects.equals(str, viewModel.preferences.getString(viewModel.application, "FCM_TOKEN"))) {
            final String token = str;
            // The send runs as a coroutine in the view model's scope and is cancelled if the view
            // model is cleared first; this method returns at once.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SendFcmTokenKt.sendFcmToken(viewModel, token, (Continuation) cont));
        }
    }

    /**
     * Ignores kind: target must be a SearchMapFragment. A marker titled with a listed user's id
     * opens that user's profile.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        SearchMapFragment fragment = (SearchMapFragment) this.target;
        // Before any results arrive the value is null, and every click falls through to false.
        List<User> users = fragment.getSearchViewModel().getSearchResults().getValue();
        if (users != null) {
            for (User user : users) {
                // Marker titles must hold the user id as decimal text, so user 42 matches the
                // title "42". The first matching user in list order wins.
                if (String.valueOf(user.userId).equals(marker.getTitle())) {
                    // The profile is added on top of the container instead of replacing the map,
                    // and the back stack entry lets Back return to it; 4 is passed along with the
                    // user.
                    fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                            .add(R.id.container, UserProfileFragment.newInstance(user, 4))
                            .addToBackStack(SearchMapFragment.TAG)
                            .commit();
                    // Returning true consumes the click, so the map skips its default behaviour of
                    // centering on the marker and showing its info window.
                    return true;
                }
            }
        }
        // No match leaves the map's default marker handling in place.
        return false;
    }

    /**
     * Each constructor pairs one target type with a fixed kind, and no two constructors share a
     * value.
     */
    public CallbackDispatcher(ChatFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public CallbackDispatcher(DetailedProfileFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public CallbackDispatcher(SearchMapFragment target) {
        this.kind = 3;
        this.target = target;
    }

    public CallbackDispatcher(UserProfileFragment target) {
        this.kind = 2;
        this.target = target;
    }

    public CallbackDispatcher(LoginViewModel target) {
        this.kind = 4;
        this.target = target;
    }

}
