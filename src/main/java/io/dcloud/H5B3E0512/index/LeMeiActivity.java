/*
 * Hosts a GlmLiveFragment in the live_list_container of its own layout. The arguments are the tag
 * "LeMeiActivity" and showBack "T". The fragment is reused and shown when one is already there.
 */
package io.dcloud.H5B3E0512.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.fragment.GlmLiveFragment;

public class LeMeiActivity extends AppCompatActivity {

    private static final String TAG = "LeMeiActivity";
    GlmLiveFragment glmLiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_le_mei);
        initView();

    }

    private void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // A fragment restored by the fragment manager is reused; otherwise a new one is added.
        if (glmLiveFragment == null && getSupportFragmentManager().findFragmentById(R.id.live_list_container) instanceof GlmLiveFragment) {
            glmLiveFragment = (GlmLiveFragment) getSupportFragmentManager().findFragmentById(R.id.live_list_container);
        }
        // Arguments are set only on a new fragment; a restored one keeps the arguments it was
        // given before.
        if (glmLiveFragment == null) {
            glmLiveFragment = new GlmLiveFragment();

            Bundle bundle = new Bundle();
            bundle.putString("tag", TAG);
            bundle.putString("showBack", "T");
            glmLiveFragment.setArguments(bundle);
            ft.add(R.id.live_list_container, glmLiveFragment);
        } else {
            ft.show(glmLiveFragment);
        }
        ft.commit();
    }
}
