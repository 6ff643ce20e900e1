package io.dcloud.H5B3E0512.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.dcloud.H5B3E0512.R;

/**
 * The "under review" page of a store application, as AuditActivity shows it.
 */
public class AuditFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_audit, container, false);
    }
}
