/*
 * Filters a ContactAdapter's contacts by typed text. performFiltering, which Filter runs on a
 * worker thread, keeps a one-time snapshot of the full list in adapter.contacts and builds a new
 * list of matches from it. publishResults, run on the UI thread, swaps that list into
 * adapter.contactList and notifies the adapter.
 */
package com.solsatec.plugin.cast.adapter;

import android.widget.Filter;

import com.solsatec.model.Cast_VIPContact;

import java.util.ArrayList;
import java.util.List;

class ContactFilter extends Filter {
    final ContactAdapter adapter;

    ContactFilter(ContactAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The snapshot is taken only once, at the first filter call, so every later filter starts
        // from the full set rather than from the previous result.
        if (adapter.contacts == null) {
            adapter.contacts = new ArrayList<>(adapter.contactList);
        }

        // Null or empty text returns a copy of the whole snapshot, restoring the unfiltered list.
        if (constraint == null || constraint.length() == 0) {
            ArrayList<Cast_VIPContact> contactClone = new ArrayList<>(adapter.contacts);
            results.values = contactClone;
            results.count = contactClone.size();
        } else {
            String constraintString = constraint.toString().toLowerCase();

            ArrayList<Cast_VIPContact> contactCopy = new ArrayList<>(adapter.contacts);
            int count = contactCopy.size();
            final ArrayList<Cast_VIPContact> filterList = new ArrayList<>();

            for (int i = 0; i < count; i++) {
                final Cast_VIPContact contact = contactCopy.get(i);
                final String name = contact.getName().toString().toLowerCase();
                // A contact matches when its lowercased name, or any space-separated word of it,
                // starts with the text. For the name "ann lee" and the text "le", the whole name
                // fails, then the word "lee" matches and the contact is added.
                if (name.startsWith(constraintString)) {
                    filterList.add(contact);
                } else {
                    final String[] names = name.split(" ");
                    boolean add = false;
                    for (String name1 : names) {
                        if (name1.startsWith(constraintString)) {
                            add = true;
                            break;
                        }
                    }
                    if (add) {
                        filterList.add(contact);
                    }
                }

            }

            results.values = filterList;
            results.count = filterList.size();
        }
        return results;

    }

    @Override
    protected void publishResults(CharSequence contraint, FilterResults filterResults) {
        adapter.contactList = (List<Cast_VIPContact>) filterResults.values;
        // An empty result invalidates the data set instead of reporting a change.
        if (filterResults.count > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetInvalidated();
        }
    }
}
