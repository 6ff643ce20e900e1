/*
 * Hosts a LoadFragment in the ll_container slot and passes it a tag equal to this class's name and
 * a showBack flag of "T". It also forwards activity results to that fragment. initView reuses a
 * fragment the manager already holds in the container, as after recreation from saved state,
 * rather than adding a second one.
 */
package io.dcloud.H5B3E0512.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.LoadFragment;

public class MerchantSettledActivity extends BaseActivity {
    private static final String TAG = "MerchantSettledActivity";


    private Fragment merchantSettledFragment;
    private final Bundle mBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_settled);

        initView();
    }

    private void initView() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A non-null result means the fragment manager restored it, so it is only shown and the
        // container keeps a single instance.
        merchantSettledFragment = fragmentManager.findFragmentById(R.id.ll_container);
        if (merchantSettledFragment == null) {
            merchantSettledFragment = new LoadFragment();

            mBundle.putString("tag",TAG);
            mBundle.putString("showBack","T");

            merchantSettledFragment.setArguments(mBundle);
            transaction.add(R.id.ll_container, merchantSettledFragment);
        } else {
            transaction.show(merchantSettledFragment);
        }

        transaction.commit();

    }

    // The photo picker of the join form starts from this activity: its results go on to the form.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is set in both branches of initView, which onCreate calls before any result
        // can be delivered.
        merchantSettledFragment.onActivityResult(requestCode, resultCode, data);
    }

}
