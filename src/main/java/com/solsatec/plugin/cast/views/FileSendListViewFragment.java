/*
 * Shows send progress in a fragment whose view is inflated once and reused, and refreshes the list
 * each time it resumes.
 */
package com.solsatec.plugin.cast.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.solsatec.R;
import com.solsatec.plugin.cast.adapter.SendProgressAdapter;

public class FileSendListViewFragment extends Fragment {

	private View view;
	private ListView listView;
	private SendProgressAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		
		// The view is kept in a field, so later calls return the same view and adapter instead of
		// inflating new ones.
		if (view == null) {
			view = inflater.inflate(R.layout.file_send_listview_fragment, container,
					false);
			listView = (ListView) view.findViewById(R.id.fragment_file_send_list_view);
			adapter = new SendProgressAdapter(getActivity().getApplicationContext());
			listView.setAdapter(adapter);
		} 
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshing on resume shows changes made while the fragment was off screen; the adapter
		// is set in onCreateView, which runs before onResume.
		adapter.notifyDataSetChanged();
	}

}
