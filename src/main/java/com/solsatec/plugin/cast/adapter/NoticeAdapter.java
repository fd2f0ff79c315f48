/*
 * Lists notice settings, each showing a name and an optional icon resolved by resource name, plus
 * a switch for whether the notice is open. Both the switch and the whole row carry listeners that
 * change the Cast_Notice and write it through the shared NoticeDao.
 */
package com.solsatec.plugin.cast.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rey.material.widget.Switch;
import com.solsatec.R;
import com.solsatec.model.Cast_Notice;
import com.solsatec.plugin.cast.db.NoticeDao;
import com.solsatec.util.BitmapUtil;

import java.util.List;

public class NoticeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Cast_Notice> notices;
    private Context context;
    /**
     * Read by both NoticeSwitchListener and NoticeRowToggleListener to persist each toggle.
     */
    NoticeDao storage;


    public NoticeAdapter(Context context, NoticeDao storage, List<Cast_Notice> noticess) {
        inflater = LayoutInflater.from(context);
        this.notices = noticess;
        this.context = context;
        this.storage = storage;
    }

    @Override
    public int getCount() {
        return notices.size();
    }

    @Override
    public Object getItem(int i) {
        return notices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_other_notice, viewGroup, false);
        }
        // The holder is created lazily from the tag, so a convertView passed in without a holder
        // still gets one.
        NoticeViewHolder holder = (NoticeViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new NoticeViewHolder(this, convertView);
            convertView.setTag(holder);
        }
        Cast_Notice notice = notices.get(i);
        // Looks up a string resource by its name in the app package; getIdentifier returns 0 when
        // no resource of that name exists.
        final int i2 = context.getResources().getIdentifier(notice.getName(), "string", context.getPackageName());
        holder.nameText.setText(context.getString(i2));
        // An empty icon name clears the image, so a reused row does not keep the previous notice's
        // icon.
        if (!TextUtils.isEmpty(notice.getIcon())) {
            final int i3 = context.getResources().getIdentifier(notice.getIcon(), "drawable", context.getPackageName());
            holder.icon.setImageBitmap(BitmapUtil.decodeResource(context, i3));
        } else {
            holder.icon.setImageDrawable(null);
        }
        final Switch s = holder.toggle;
        // Only click listeners are attached, so setting the checked state here writes nothing to
        // storage.
        s.setChecked(notice.getIsOpen());
        holder.toggle.setOnClickListener(new NoticeSwitchListener(this,notice));
        // The row listener receives the switch so it can move the switch in step with the model.
        holder.rowLayout.setOnClickListener(new NoticeRowToggleListener(this,notice,s));
        holder.packageName = notice.getPackageName();
        return convertView;
    }
}
