/*
 * Routes a row tap back to the adapter that bound it, using an integer position rather than the
 * item. Except for kind 3, the owner's list is indexed at the moment of the tap, so the callback
 * receives whatever element sits at that position then. A new adapter needs its own constructor
 * with a fresh kind value and a matching case in onClick, because the default case belongs to kind
 * 4.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener shared by five adapters. Each constructor fixes kind, and kind picks the
 * owner's cast and callback in onClick. position is the row position captured at bind time.
 */
public final class IndexClickListener implements View.OnClickListener {
    /**
     * Takes the values 0 to 4, one per constructor. onClick treats any value other than 0 to 3 as
     * kind 4.
     */
    public final int kind;
    /**
     * Typed as Object so one field serves all five adapters. The cast in onClick matches because
     * each constructor pairs its kind with its owner type.
     */
    public final Object owner;
    public final int position;

    public IndexClickListener(FilterAdapter owner, int position) {
        this.kind = 0;
        this.owner = owner;
        this.position = position;
    }

    public IndexClickListener(OpenProfileAdapter owner, int position) {
        this.kind = 1;
        this.owner = owner;
        this.position = position;
    }

    public IndexClickListener(ProductBannerAdapter owner, int position) {
        this.kind = 2;
        this.owner = owner;
        this.position = position;
    }

    public IndexClickListener(SearchSettingAdapter owner, int position) {
        this.kind = 3;
        this.owner = owner;
        this.position = position;
    }

    public IndexClickListener(SearchThumbnailAdapter owner, int position) {
        this.kind = 4;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    FilterAdapter adapter = (FilterAdapter) this.owner;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // Passes the filter code stored at the position, so row 2 of a group 1 list
                    // gives onItemClick(3).
                    adapter.onItemClick(((Number) adapter.filters.get(position)).intValue());
                    return;
                }
            case 1:
                {
                    OpenProfileAdapter adapter = (OpenProfileAdapter) this.owner;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    adapter.onProfileClick(adapter.openProfiles.get(position));
                    return;
                }
            case 2:
                {
                    ProductBannerAdapter adapter = (ProductBannerAdapter) this.owner;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    adapter.onProductClick(adapter.banners.get(position));
                    return;
                }
            case 3:
                {
                    SearchSettingAdapter adapter = (SearchSettingAdapter) this.owner;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    // Unlike the other kinds, this one passes the position itself and does no list
                    // lookup.
                    adapter.onSettingClick(position);
                    return;
                }
            // Reached only for kind 4, the one constructor value left.
            default:
                {
                    SearchThumbnailAdapter adapter = (SearchThumbnailAdapter) this.owner;
                    int position = this.position;
                    Intrinsics.checkNotNullParameter(adapter, "this$0");
                    adapter.onThumbnailUserClick(adapter.thumbnailUsers.get(position));
                    return;
                }
        }
    }
}
