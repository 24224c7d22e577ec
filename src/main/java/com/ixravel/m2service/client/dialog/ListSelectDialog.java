/*
 * Shows a titled single-choice list in a dialog 85 percent of the screen wide. The title, data,
 * initial check position and click listener are held in fields until onCreate builds the
 * RecyclerView and its ListSelectDialogAdapter and hands them over. checkItemAt and
 * setOnItemClickListener therefore reach the list only when called before the dialog is first
 * created.
 */
package com.ixravel.m2service.client.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ixravel.m2service.client.R;
import com.ixravel.m2service.client.adapter.ListSelectDialogAdapter;
import com.ixravel.pasadroid.dialog.BaseDialog;
import com.ixravel.pasadroid.widget.CheckRecyclerViewAdapter;
import com.ixravel.pasadroid.widget.RecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ListSelectDialog<T> extends BaseDialog {
    private Context      context;
    private TextView     tvTitle;
    private String       title;
    private RecyclerView rlList;
    private List<T>                            data;
    private ListSelectDialogAdapter<T>         adapter;
    private RecyclerViewAdapter.IOnItemClickListener mOnItemClickListener;
    private int checkPosition;

    public ListSelectDialog(Context context, String title, List<T> data) {
        super(context, R.style.FullScreenDialog);
        this.context = context;
        this.title = title;
        // A null list becomes an empty one, so the adapter always receives a list.
        this.data = data != null ? data : new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_select);
        Window window = getWindow();
        if (window != null) {
            // Width is 85 percent of the screen, for example 918 px on a 1080 px wide screen;
            // height follows the content.
            window.setLayout((int) (ScreenUtils.getScreenWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = findViewById(R.id.tvTitle);
        rlList = findViewById(R.id.rlList);
        tvTitle.setText(title);
        rlList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ListSelectDialogAdapter<>();
        adapter.setCheckType(CheckRecyclerViewAdapter.CheckType.Single);
        rlList.setAdapter(adapter);
        adapter.setData(data);
        // Applies the position stored by checkItemAt, or 0 when it was never called. This runs
        // after the data is set, so the index refers to that data.
        adapter.checkItemAt(checkPosition);
        adapter.notifyDataSetChanged();
        if (mOnItemClickListener != null) {
            adapter.setListener(mOnItemClickListener);
        }
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public RecyclerViewAdapter.IOnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(RecyclerViewAdapter.IOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void checkItemAt(int position) {
        // Only stored here; onCreate passes it to the adapter.
        this.checkPosition = position;
    }
}
