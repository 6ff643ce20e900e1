/*
 * Dialog listing map search suggestions, so the user can pick one address or switch to picking on
 * a map. onCreateDialog builds the view and loads the suggestion list from the "data" arguments
 * entry into the adapter. It forwards a row tap, with item and position, or a tap on the location
 * text to the registered listener. When no list is present the empty-state text shows instead.
 */
package io.dcloud.H5B3E0512.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.example.itemlib.adapter.AdderssResultDialogAdater;
import com.example.mylib.View.MDProgressDialog;

import io.dcloud.H5B3E0512.R;

import java.util.ArrayList;

public class AdderssResultListFragment extends DialogFragment {
    Context mContext;

    ListView tv_selectiondialog_history;
    AdderssResultDialogAdater mAdater;

    ArrayList<SuggestionResult.SuggestionInfo> dataList;

    AdderssResultListDialogListener mAdderssResultListDialogListener;

    /**
     * Stores param1 under "url" only; the list is read from a "data" entry, so a dialog built this
     * way alone opens in its empty state.
     */
    public static AdderssResultListFragment newInstance(String param1) {
        AdderssResultListFragment fragment = new AdderssResultListFragment();
        Bundle args = new Bundle();
        args.putString("url", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public AdderssResultListFragment() {

    }

    /**
     * Set this before the dialog can be tapped, because both click handlers call the listener
     * without a null check.
     */
    public void setAdderssResultListDialogListener(AdderssResultListDialogListener listener) {
        this.mAdderssResultListDialogListener = listener;
    }

    MDProgressDialog mdProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context is used for the list adapter and is taken again in onResume.
        mContext = this.getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The Fragment default yields null here, so the content is the view set on the AlertDialog
        // in onCreateDialog; this override only makes the window background transparent.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Created with the activity here, so showProgressDialog builds one with the application
        // context only if this has not run.
        mdProgressDialog = new MDProgressDialog(getActivity());

        //使用AlertDialog.Builder创建对话框
        AlertDialog.Builder builer = new AlertDialog.Builder(getActivity());
        //使用inflater将xml界面转化为view界面
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_adderssresultlist, null);
        //定义控件
        TextView tv_selectiondialog_location = (TextView) view.findViewById(R.id.tv_selectiondialog_location);
        TextView tv_context = (TextView) view.findViewById(R.id.tv_context);
        tv_selectiondialog_history = (ListView) view.findViewById(R.id.tv_selectiondialog_history);
        mAdater = new AdderssResultDialogAdater(mContext);
        tv_selectiondialog_history.setAdapter(mAdater);
        //获取参数

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // getParcelableArrayList yields null when the key is missing, which selects the
            // empty-state branch below.
            dataList = bundle.getParcelableArrayList("data");
        }

        if (dataList != null) {
            tv_context.setVisibility(View.GONE);
            mAdater.setListDatas(dataList);
        } else {
            tv_context.setVisibility(View.VISIBLE);
        }

        tv_selectiondialog_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdderssResultListDialogListener.startMapSelect();
            }

        });

        tv_selectiondialog_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // No header views are added to this ListView, so the click position i indexes
                // straight into the adapter's full list.
                final SuggestionResult.SuggestionInfo item = (SuggestionResult.SuggestionInfo) mAdater.getAllListDatas().get(i);
                mAdderssResultListDialogListener.onItemClickListener(item, i);
            }
        });

        builer.setView(view);
        return builer.create();
    }

    @Override
    public void onResume() {
        super.onResume();
        mContext = this.getActivity().getApplicationContext();
    }

    private void showProgressDialog() {
        if (this.mdProgressDialog == null)
            this.mdProgressDialog = new MDProgressDialog(mContext);
        this.mdProgressDialog.show();
    }

    private void dissmissProgressDialog() {
        // Relies on mdProgressDialog having been created by onCreateDialog or showProgressDialog.
        this.mdProgressDialog.dismiss();
    }

    /**
     * Callbacks to the host: onItemClickListener receives the tapped suggestion and its row, and
     * startMapSelect receives the tap on the location text.
     */
    public interface AdderssResultListDialogListener {
        public void onItemClickListener(SuggestionResult.SuggestionInfo addressBean, int position);

        public void startMapSelect();
    }

}
