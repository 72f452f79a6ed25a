/*
 * Shows a list of feng-shui beans as cards, one per bean, binding each card's heading and content.
 * The list is held by reference, not copied, so changes to it need a notify call on the adapter
 * before they show.
 */
package com.common;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gd.useful.calendar.R;
import com.gd.useful.calendar.bean.FengShuiBean;

import java.util.List;

/** The cards of a feng-shui article: heading (hidden when empty) and content. */
public class FengShuiAdapter extends RecyclerView.Adapter<FengShuiAdapter.Holder> {

    private final List<FengShuiBean> items;

    public FengShuiAdapter(List<FengShuiBean> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, because RecyclerView adds the view
        // itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feng_shui, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FengShuiBean bean = items.get(position);
        holder.heading.setText(bean.getHeading());
        // Visibility is set on every bind because holders are reused: a card hidden for an empty
        // heading must show again for the next bean.
        holder.heading.setVisibility(bean.getHeading().isEmpty() ? View.GONE : View.VISIBLE);
        holder.content.setText(bean.getContent());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView heading;
        final TextView content;

        Holder(View itemView) {
            super(itemView);
            // The views are looked up once per holder, so binding does not search the layout
            // again.
            heading = itemView.findViewById(R.id.tv_heading);
            content = itemView.findViewById(R.id.tv_content);
        }
    }
}
