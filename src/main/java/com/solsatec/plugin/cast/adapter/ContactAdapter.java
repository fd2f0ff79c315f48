/*
 * Backs an indexed contact list whose first row is a search bar and whose other rows are contacts.
 * Every position is shifted by one to make room for the search row. getSections groups consecutive
 * rows with the same header and builds the position/section maps used by the sidebar index.
 * getView creates the search row once and attaches SearchTextWatcher and ClearClickListener. Those
 * helpers read the adapter's searchEditText, clearButton and sidebar fields directly, and
 * filtering goes through ContactFilter.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solsatec.R;
import com.solsatec.model.Cast_VIPContact;
import com.solsatec.plugin.cast.views.wedgets.VIPContactSidebar;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer{
    List<Cast_VIPContact> contactList;
    Context context;
    ImageButton clearButton;
    EditText searchEditText;
    ArrayList<Cast_VIPContact> contacts;
    VIPContactSidebar sidebar;
    private int layoutRes;

    private SparseIntArray sectionPositions;
    private SparseIntArray positionSections;
    private LayoutInflater inflater;

    public ContactAdapter(Context context, int layoutRes, List<Cast_VIPContact> contacts, VIPContactSidebar slideBar) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.sidebar = slideBar;
        this.contactList = contacts;
        
        inflater = LayoutInflater.from(context);
    }

    public Filter getFilter() {
        return new ContactFilter(this);
    }

    /**
     * Position 0 always returns a new placeholder whose header is the search header string;
     * position n returns contactList entry n - 1.
     */
    public Cast_VIPContact getContact(int position) {
    	Cast_VIPContact searchBar = new Cast_VIPContact();
        searchBar.setHeader(context.getString(R.string.search_header));
        
        return (position == 0) ? searchBar : contactList.get(position - 1);
    }

    @Override
    public int getCount() {
        // The extra row is the search bar, so an empty contact list still has a count of 1.
        return contactList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getContact(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the search bar and type 1 is a contact row, matching getViewTypeCount so the
        // two layouts are never recycled into each other.
        return (position == 0) ? 0: 1;
    }

    @Override
    public int getPositionForSection(int section) {
        // The maps are built in getSections, so that must run first or this throws
        // NullPointerException. A section with no entry yields 0.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return positionSections.get(position);
    }

    @Override
    public Object[] getSections() {
        // Example: headers A, A, B at positions 1 to 3 give sections [search, A, B],
        // sectionPositions {0:0, 1:1, 2:3} and positionSections {0:0, 1:1, 2:1, 3:2}.
        sectionPositions = new SparseIntArray();
        positionSections = new SparseIntArray();

        int count = getCount();
        List<String> list = new ArrayList<String>();
        list.add(context.getString(R.string.search_header));
        sectionPositions.put(0, 0);
        positionSections.put(0, 0);
        for (int i = 1; i < count; i++) {
            String letter = getContact(i).getHeader();
            int section = list.size() - 1;
            // A new section starts only when the header differs from the last section label.
            // Non-adjacent repeats of a letter therefore form separate sections. Once a null
            // header is added as a label, later rows all stay in that section.
            if (list.get(section) != null && !list.get(section).equals(letter)) {
                list.add(letter);
                section++;
                sectionPositions.put(section, i);
            }
            positionSections.put(i, section);
        }
        return list.toArray(new String[list.size()]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The search row is wired only when first inflated; a recycled search row keeps its
        // existing listeners and field references.
        if (position == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.search_bar_with_padding, null);
                searchEditText = ((EditText)convertView.findViewById(R.id.query));
                clearButton = ((ImageButton)convertView.findViewById(R.id.search_clear));
                
                searchEditText.addTextChangedListener(new SearchTextWatcher(this));
                clearButton.setOnClickListener(new ClearClickListener(this));
            }
        }else {
            if (convertView == null) {
                convertView = inflater.inflate(layoutRes, null);
            }
            TextView nameView = ((TextView)convertView.findViewById(R.id.name));
            TextView headerView = ((TextView)convertView.findViewById(R.id.header));
            Cast_VIPContact contact = getContact(position);
            // A null entry in contactList returns a null view for that position.
            if (contact == null) {
                convertView = null;
            }else {
                nameView.setText(contact.getName());

                String header = contact.getHeader();
                // A header shows only when it differs from the previous row's header. For position
                // 1 the previous row is the search placeholder, so the first contact's header is
                // shown unless it equals the search header string.
                if (position == 0 || header == null || header.equals(getContact(position - 1).getHeader())) {
                    headerView.setVisibility(View.GONE);
                }else if("".equals(header)){
                    headerView.setVisibility(View.GONE);
                } else {
                    headerView.setVisibility(View.VISIBLE);
                    headerView.setText(header);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
