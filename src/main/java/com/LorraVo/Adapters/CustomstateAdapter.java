/*
 * Spinner-style ArrayAdapter that shows each state's name, using the same row for the closed
 * spinner and its drop-down list. getView and getDropDownView both go through rowview. When a
 * convertView is given, rowview reuses it with its tagged holder; otherwise it inflates
 * custom_adapter. The textViewResourceId is passed to the superclass, but the rows are built from
 * custom_adapter.
 */
package com.LorraVo.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import com.LorraVo.R;
import com.LorraVo.bean.StateBean;

import java.util.List;

public class CustomstateAdapter extends ArrayAdapter<StateBean> {

    LayoutInflater flater;

    public CustomstateAdapter(Context context, int textViewResourceId,
                              List<StateBean> listItems) {
        super(context, textViewResourceId, listItems);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return rowview(convertView, position);

    }

    private View rowview(View convertView, int position) {

        StateBean rowItem = getItem(position);

        viewHolder holder;
        View rowview = convertView;
        if (rowview == null) {

            holder = new viewHolder();
            flater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the layout params of the XML root are not
            // resolved against a parent.
            rowview = flater.inflate(R.layout.custom_adapter, null, false);

            holder.txtTitle = (AppCompatTextView) rowview.findViewById(R.id.tv_State);
            // The holder is stored as the view's tag, so reused rows skip the lookup.
            rowview.setTag(holder);
        } else {
            holder = (viewHolder) rowview.getTag();
        }


            // Shows the state's getSTATE_NAME_M value.
            holder.txtTitle.setText(rowItem.getSTATE_NAME_M());


        return rowview;

    }

    private class viewHolder {

        AppCompatTextView txtTitle;
    }
}
