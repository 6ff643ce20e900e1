/*
 * Hosts a MainHaoHuoFragment in the video_list_container of its own layout. The fragment is given
 * the tag "HaoHuoActivity" and showBack "T". If the fragment manager already holds one there, it
 * is reused and only shown, so a recreated activity does not stack a second copy.
 */
package io.dcloud.H5B3E0512.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.index.fragment.MainHaoHuoFragment;

public class HaoHuoActivity extends AppCompatActivity {

    private static final String TAG = "HaoHuoActivity";
    MainHaoHuoFragment glmLiveFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hao_huo);
        initView();


    }

    private void initView() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Reuse the fragment the fragment manager restored, if any; otherwise add a new one.
        if (glmLiveFragment == null) {
            // This cast assumes anything in the container is a MainHaoHuoFragment.
            glmLiveFragment = (MainHaoHuoFragment) getSupportFragmentManager().findFragmentById(R.id.video_list_container);
        }
        if (glmLiveFragment == null) {
            glmLiveFragment = new MainHaoHuoFragment();

            Bundle bundle = new Bundle();
            bundle.putString("tag", TAG);
            bundle.putString("showBack", "T");
            glmLiveFragment.setArguments(bundle);
            ft.add(R.id.video_list_container, glmLiveFragment);
        } else {
            ft.show(glmLiveFragment);
        }
        // Both branches share this single commit.
        ft.commit();
    }
}
