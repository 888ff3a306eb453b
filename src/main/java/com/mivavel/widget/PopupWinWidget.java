/*
 * A dropdown popup that lists texts vertically. addItem stores each Popup model and appends its
 * text to the ArrayAdapter behind the ListView, which keeps list positions and indices into items
 * aligned. A click listener set on the widget is passed straight to that ListView, so the position
 * it reports can be given to getItemAtIndex.
 */
package com.mivavel.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mivavel.model.Popup;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框：竖直列出各项文字
 */
public class PopupWinWidget extends PopupWindow {

    private final List<Popup> items = new ArrayList<>();

    private final ArrayAdapter<String> adapter;

    private final ListView listView;

    public PopupWinWidget(Context context, int width) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        listView = new ListView(context);
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void addItem(Popup popup) {
        items.add(popup);
        adapter.add(popup.getText());
    }

    public Popup getItemAtIndex(int index) {
        // Takes a position reported by the click listener; an index past the added items throws
        // IndexOutOfBoundsException.
        return items.get(index);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
