package com.synozo.grapesmaster.helper.multiSpinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.List;

/**
 * Stand-in for the vendored multi-select spinner library class. A spinner that lets the user tick several entries. A tap opens a dialog with a check box per
 * entry; OK stores the ticks in the items, shows the ticked names (or the hint when none is
 * ticked) and hands the whole list to the listener.
 */
public class MultiSpinnerSearch extends AppCompatSpinner {

    public interface MultiSpinnerSearchListener {
        void onItemsSelected(List<KeyPairBoolData> items);
    }

    private List<KeyPairBoolData> items;
    private String hintText = "";
    private MultiSpinnerSearchListener listener;

    public MultiSpinnerSearch(Context context) {
        super(context);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiSpinnerSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param position index of an entry to tick at once, or -1 for none
     */
    public void setItems(List<KeyPairBoolData> items, String hintText, int position, MultiSpinnerSearchListener listener) {
        this.items = items;
        this.hintText = hintText;
        this.listener = listener;
        if (position >= 0 && position < items.size()) {
            items.get(position).setSelected(true);
        }
        showSelection();
    }

    @Override
    public boolean performClick() {
        if (items == null) {
            return super.performClick();
        }
        String[] names = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
            checked[i] = items.get(i).isSelected();
        }
        new AlertDialog.Builder(getContext())
                .setTitle(hintText.trim())
                .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).setSelected(checked[i]);
                        }
                        showSelection();
                        listener.onItemsSelected(items);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        return true;
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (KeyPairBoolData item : items) {
            if (item.isSelected()) {
                text.append(text.length() == 0 ? "" : ", ").append(item.getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new String[]{text.length() == 0 ? hintText : text.toString()});
        setAdapter(adapter);
    }
}
