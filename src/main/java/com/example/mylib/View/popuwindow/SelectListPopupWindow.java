/*
 * A full-width popup that lists the titles of the given beans under an anchor view. A tap closes
 * the popup and reports the bean and its position. show() toggles the popup open or closed.
 * Touches outside also close it.
 */
package com.example.mylib.View.popuwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.example.mylib.View.popuwindow.bean.ListItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of titles under an anchor; a pick is passed to the listener and closes the popup.
 */
public class SelectListPopupWindow extends PopupWindow {

    public interface SelectListPopupWindowOnItemClickListener {
        void onItemClick(ListItemBean item, int index);
    }

    /**
     * items must not be null. The titles keep the list's order, so an adapter position is also an
     * index into items.
     */
    public SelectListPopupWindow(Context context, final ArrayList<ListItemBean> items,
                                 final SelectListPopupWindowOnItemClickListener listener) {
        super(context);
        List<String> titles = new ArrayList<>();
        for (ListItemBean item : items) {
            titles.add(item.getTitle());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before notifying, so the listener may open another popup or reuse this
                // one.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(items.get(position), position);
                }
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the background set below, a focusable popup that accepts outside touches
        // closes on a tap outside it or on the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }

    /**
     * Calling this while the popup is open closes it instead of showing it again.
     */
    public void show(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
