/*
 * Shows a list of filter rows whose labels come from integer filter codes held in filters, and
 * reports the tapped row's code through onItemClick. setFilter rebuilds that list for one of three
 * groups. onBindViewHolder turns each code into a label string and gives each row an
 * IndexClickListener that holds only the row position. On a tap that listener reads filters at
 * that position, so it uses the list as it is at the moment of the tap.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewDrawerListBinding;

import cc.dravevex.cheerup2.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Filter codes in display order, one row per entry. Only codes 1 to 8 have a label.
     */
    public final List<Integer> filters = new ArrayList<>();

    public static final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ViewDrawerListBinding binding;

        public FilterViewHolder(ViewDrawerListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Empty hook for subclasses. The argument is the filter code from filters, not the row
     * index.
     */
    public void onItemClick(int filterCode) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDrawerListBinding binding = (ViewDrawerListBinding) BindingInflater.inflate(parent, "parent", R.layout.view_drawer_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "binding");
        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        String label;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The cast holds because onCreateViewHolder only ever returns a FilterViewHolder.
        FilterViewHolder holder = (FilterViewHolder) viewHolder;
        TextView textView = holder.binding.titleText;
        Context context = textView.getContext();
        // A code outside 1 to 8 falls to the default case and shows an empty label instead of
        // failing.
        switch (((Number) this.filters.get(position)).intValue()) {
            case 1:
                label = context.getString(R.string.text_search_thumbanail);
                break;
            case 2:
                label = context.getString(R.string.text_search_list);
                break;
            case 3:
                label = context.getString(R.string.text_search_map);
                break;
            case 4:
                label = context.getString(R.string.text_message_all);
                break;
            case 5:
                label = context.getString(R.string.text_message_individual);
                break;
            case 6:
                label = context.getString(R.string.text_message_information);
                break;
            case 7:
                label = context.getString(R.string.text_footprints);
                break;
            case 8:
                label = context.getString(R.string.text_favorite);
                break;
            default:
                label = "";
                break;
        }
        textView.setText(label);
        // The listener keeps the position, not the code, so a tap on row 1 after setFilter(2)
        // calls onItemClick(5).
        holder.binding.rootLayout.setOnClickListener(new IndexClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    /**
     * Always clears first. Group 1 gives codes 1, 2, 3, group 2 gives 4, 5, 6 and group 3 gives 7,
     * 8. Any other group returns early and leaves the list empty. Nothing here tells the
     * RecyclerView that the list changed.
     */
    public final void setFilter(int group) {
        List list;
        this.filters.clear();
        if (group == 1) {
            list = this.filters;
            list.addAll(Arrays.asList(new Integer[]{1, 2, 3}));
        } else if (group == 2) {
            list = this.filters;
            list.addAll(Arrays.asList(new Integer[]{4, 5, 6}));
        } else if (group != 3) {
            return;
        } else {
            list = this.filters;
            list.addAll(Arrays.asList(new Integer[]{7, 8}));
        }
    }
}
