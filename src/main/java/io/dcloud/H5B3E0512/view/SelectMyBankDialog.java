/*
 * Shows the user's bank cards as a full-width list docked to the bottom of the screen. newInstance
 * puts the card list into the arguments, and onCreate reads it back into mData. onCreateView
 * inflates the layout, lets ButterKnife fill the list view and hook the add-new view to addBank,
 * and feeds mData to a MyBankListAdapter. Tapping a row reports its position through
 * SelectMyBankDialogAddBank. The add action reports through the same interface and then closes the
 * dialog.
 */
package io.dcloud.H5B3E0512.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.example.itemlib.adapter.MyBankListAdapter;
import com.example.itemlib.bean.BanksCardBean;

import io.dcloud.H5B3E0512.R;

import java.util.ArrayList;

public class SelectMyBankDialog extends DialogFragment {

    Context mContext;
    ListView dialog_lv_selectmybank_context;
    SelectMyBankDialogAddBank mSelectMyBankDialogAddBank;
    MyBankListAdapter mMyBankListAdapter;
    ArrayList<BanksCardBean.ItemsBean> mData;

    /**
     * The list travels as a Serializable argument so it is restored with the fragment, which
     * requires the items to be serializable.
     */
    public static SelectMyBankDialog newInstance(ArrayList<BanksCardBean.ItemsBean> data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        SelectMyBankDialog fragment = new SelectMyBankDialog();
        fragment.setArguments(args);
        return fragment;
    }


    public SelectMyBankDialogAddBank getmSelectMyBankDialogAddBank() {
        return mSelectMyBankDialogAddBank;
    }

    public void setmSelectMyBankDialogAddBank(SelectMyBankDialogAddBank mSelectMyBankDialogAddBank) {
        this.mSelectMyBankDialogAddBank = mSelectMyBankDialogAddBank;
    }

    public SelectMyBankDialog() {
    }

    /**
     * The window width and height are set here, after the content exists. Clearing the background
     * leaves the window without a background drawable.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        win.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        mData = (ArrayList<BanksCardBean.ItemsBean>) args.getSerializable("data");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set, and the
        // fragment sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        // Show the dialog as a full-width panel at the bottom of the screen
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;

        win.setAttributes(params);
        View view = inflater.inflate(R.layout.dialog_selectmybank, container, false);
        // Fills dialog_lv_selectmybank_context, so that field can be used only after this line.
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        mMyBankListAdapter = new MyBankListAdapter(mContext);
        dialog_lv_selectmybank_context.setAdapter(mMyBankListAdapter);

        mMyBankListAdapter.setListDatas(mData);

        dialog_lv_selectmybank_context.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // Every card is unchecked first, so afterwards at most the tapped card is checked.
                // The tapped card is marked and reported only when a listener is set, and the
                // dialog stays open either way.
                for (BanksCardBean.ItemsBean itemsBean : mData) {
                    itemsBean.setChecked(false);
                }
                if (mSelectMyBankDialogAddBank != null) {
                    mData.get(i).setChecked(true);
                    mSelectMyBankDialogAddBank.onItemClick(i);
                }
            }
        });

        return view;
    }

    public interface SelectMyBankDialogAddBank {
        abstract void onItemClick(int position);

        abstract void addBankCard();
    }

    /**
     * Called on a click of the add-new view; with no listener set, nothing happens and the dialog
     * stays open.
     */
    public void addBank() {
        if (mSelectMyBankDialogAddBank != null) {
            mSelectMyBankDialogAddBank.addBankCard();
            dismiss();
        }
    }
}
