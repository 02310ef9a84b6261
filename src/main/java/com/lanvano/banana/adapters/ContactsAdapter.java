/*
 * Lists contacts in a RecyclerView, grouped by the first character of each contact's acronym. The
 * first row of a group shows that character in upper case as a header, and the last row of a group
 * hides its divider. Group ids are the raw char codes from getSectionForPosition.
 * getPositionForSection finds a group's first row by a linear scan, so binding a row takes time
 * proportional to the list length. Taps go to an optional listener and then to
 * SensorsDataAutoTrackHelper.
 */
package com.lanvano.banana.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvano.banana.R;
import com.lanvano.generalloanlib.models.Contact;
import com.lanvano.generalloanlib.widgets.adapter.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.selberio.statistics.annotation.NonDataTrack;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> implements SectionIndexer {
    private Context context;
    private OnItemClickListener<Contact> itemClickListener;

    /**
     * Held as given, not copied. It must be non-null for counting and binding, and grouping lines
     * up only when contacts sharing a first acronym character are adjacent.
     */
    private List<Contact> contacts;

    public ContactsAdapter(Context context, List<Contact> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public Contact getContact (int position) {
        if (contacts == null) return null;
        return contacts.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView firstLetterView;
        TextView nameView;
        TextView phoneView;
        View dividerView;

        public ViewHolder(View itemView) {
            super(itemView);
            firstLetterView = itemView.findViewById(R.id.tv_first_letter);
            nameView = itemView.findViewById(R.id.tv_name);
            phoneView = itemView.findViewById(R.id.tv_phone_number);
            dividerView = itemView.findViewById(R.id.v_divide_line);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_yqd_contact_list_item, parent, false);
        return new ViewHolder(view);
    }

    public boolean isLastInSection (int pos) {
        // The final row always ends its group; checking it first also keeps pos + 1 inside the
        // list.
        if (pos == getItemCount() - 1) return true;
        int curPlot = getSectionForPosition(pos);
        int nexPlot = getSectionForPosition(pos + 1);
        return curPlot != nexPlot;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final Contact contact = contacts.get(position);
        holder.nameView.setText(contact.name);
        holder.phoneView.setText(contact.phoneNumber);
        // Example: acronyms "amy", "ann" and "bob" give sections 97, 97 and 98. Positions 0 and 2
        // are the first index of their sections, so they show the headers "A" and "B", while row 1
        // hides its header. Case matters: "Amy" and "amy" fall into different groups.
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.firstLetterView.setVisibility(View.VISIBLE);
            // An empty acronym makes substring here, and charAt in the section lookups, throw.
            holder.firstLetterView.setText(contact.acronym.substring(0,1).toUpperCase());
            holder.firstLetterView.setClickable(false);
        } else {
            holder.firstLetterView.setVisibility(View.GONE);
        }

        if (isLastInSection(position)) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @NonDataTrack
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, contact);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnItemClickListener (OnItemClickListener<Contact> onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < getItemCount(); i++) {
            char fl = contacts.get(i).acronym.charAt(0);
            // The char is widened to int, so sectionIndex must be a char code such as 66 for 'B'.
            // The method returns -1 when no contact's acronym starts with it.
            if (fl == sectionIndex) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return contacts.get(position).acronym.charAt(0);
    }
}
