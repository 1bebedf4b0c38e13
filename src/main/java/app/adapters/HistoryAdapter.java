/*
 * Binds visitor records to rows. Each row loads an avatar through Glide, or a bundled drawable
 * when there is no URL, and gives the nickname with any sex mark stripped, the mark being shown
 * separately in a colour. users is read by position on every bind and in getItemCount, so
 * whichever list is assigned there defines the rows. Each row's container gets a UserClickListener
 * that holds that row's User and passes it to onUserClick, which is empty here and meant to be
 * overridden.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewHistoryListBinding;

import app.glide.GlideApp;
import app.glide.GlideRequest;
import app.glide.GlideRequests;

import app.image.ImageTransformation;

import app.model.User;

import app.ui.AppUtilsKt;

import cc.dravevex.cheerup2.R;

import com.bumptech.glide.RequestBuilder;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lists visitors with avatar, sex mark, nickname, address, introduction and relative visit time.
 */
public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Starts as an immutable empty list, so there are zero rows until another list is assigned.
     * Rows change by replacing this field, not by adding to the default.
     */
    public List<User> users = Collections.emptyList();

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final ViewHistoryListBinding binding;

        public HistoryViewHolder(ViewHistoryListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Empty default. It receives the User bound to the tapped row, captured when the row was
     * bound.
     */
    public void onUserClick(User user) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHistoryListBinding binding = (ViewHistoryListBinding) BindingInflater.inflate(parent, "parent", R.layout.view_history_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast holds because onCreateViewHolder only ever returns a HistoryViewHolder.
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        final User user = this.users.get(position);
        final ViewHistoryListBinding listItemBinding = holder.binding;
        RequestBuilder request;
        // A non-blank thumbnailUrl is loaded and transformed. A blank one falls back to a bundled
        // drawable chosen by sexCd, with no transformation.
        if (!StringsKt.isBlank(user.thumbnailUrl)) {
            GlideRequest<Drawable> thumbnailRequest = GlideApp.with(listItemBinding.thumbnail.getContext()).load(Uri.parse(user.thumbnailUrl));
            Context context = listItemBinding.thumbnail.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "thumbnail.context");
            Intrinsics.checkNotNullParameter(context, "context");
            // 15dp converted to pixels
            int radius = (int) (context.getResources().getDisplayMetrics().density * 15.0F);
            // With a density of 2.0 the radius is 30 pixels. The int cast truncates, so a density
            // of 1.5 gives 22 rather than 22.5.
            request = thumbnailRequest.transform(new ImageTransformation(radius));
        } else {
            GlideRequests requests;
            int placeholder;
            // Only sexCd 1 picks the female drawable. A value of 0, 2 or anything else falls to
            // the male one.
            if (user.sexCd == 1) {
                requests = GlideApp.with(listItemBinding.thumbnail.getContext());
                placeholder = R.drawable.user_f;
            } else {
                requests = GlideApp.with(listItemBinding.thumbnail.getContext());
                placeholder = R.drawable.user_man;
            }
            request = requests.load(placeholder);
        }
        // Both branches end in this one into call, so a recycled row's previous image is always
        // replaced.
        request.into(listItemBinding.thumbnail);
        // This is the same sexCd test as for the avatar, so the mark and the placeholder agree: 1
        // gives the pink female mark and anything else the blue male mark.
        if (user.sexCd == 1) {
            TextView sexMarkView = listItemBinding.sexMark;
            Context sexMarkContext = sexMarkView.getContext();
            sexMarkView.setTextColor(ContextCompat.getColor(sexMarkContext, R.color.pink5));
            sexMarkView.setText(sexMarkContext.getString(R.string.text_female_mark));
        } else {
            TextView sexMarkView = listItemBinding.sexMark;
            Context sexMarkContext = sexMarkView.getContext();
            sexMarkView.setTextColor(ContextCompat.getColor(sexMarkContext, R.color.blue1));
            sexMarkView.setText(sexMarkContext.getString(R.string.text_male_mark));
        }
        TextView nicknameView = listItemBinding.nickname;
        String nickname = user.nickname;
        String maleMark = listItemBinding.nickname.getContext().getString(R.string.text_male_mark);
        Intrinsics.checkNotNullExpressionValue(maleMark, "nickname.context.getStri\u2026(R.string.text_male_mark)");
        // Both marks are stripped from the nickname, the male mark first and then the female mark
        // from that result, so the mark appears only in sexMark.
        String withoutMaleMark = StringsKt.replace(nickname, maleMark, "", false);
        String femaleMark = listItemBinding.nickname.getContext().getString(R.string.text_female_mark);
        Intrinsics.checkNotNullExpressionValue(femaleMark, "nickname.context.getStri\u2026.string.text_female_mark)");
        // replace with ignoreCase false removes every exact occurrence, so a nickname that holds a
        // mark twice loses both copies.
        nicknameView.setText(StringsKt.replace(withoutMaleMark, femaleMark, "", false));
        // address and selfIntroduction are shown as stored, with no mark stripping.
        listItemBinding.address.setText(user.address);
        listItemBinding.selfIntroduction.setText(user.selfIntroduction);
        TextView visitTimeView = listItemBinding.datetime;
        String visitDateTime = user.visitDateTime;
        Context visitTimeContext = visitTimeView.getContext();
        Intrinsics.checkNotNullExpressionValue(visitTimeContext, "datetime.context");
        // The raw visitDateTime string and this view's context go to formatRelativeTime, whose
        // result is the text shown.
        visitTimeView.setText(AppUtilsKt.formatRelativeTime(visitDateTime, visitTimeContext));
        // The listener holds this User object, so a tap after users is replaced still reports the
        // user this row showed when it was bound.
        listItemBinding.container.setOnClickListener(new UserClickListener(this, user));
    }

    @Override
    public int getItemCount() {
        return this.users.size();
    }
}
