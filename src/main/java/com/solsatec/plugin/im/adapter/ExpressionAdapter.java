package com.solsatec.plugin.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.solsatec.R;

import java.util.List;

/**
 * 表情网格的一页，每项是表情图片的资源名
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

    public ExpressionAdapter(Context context, int resource, List<String> names) {
        super(context, resource, names);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.row_expression, parent, false);
            convertView.setTag(new ExpressionViewHolder(this, convertView));
        }
        ExpressionViewHolder holder = (ExpressionViewHolder) convertView.getTag();
        String name = getItem(position);
        holder.expressionView.setImageResource(getContext().getResources().getIdentifier(name, "drawable", getContext().getPackageName()));
        return convertView;
    }
}
