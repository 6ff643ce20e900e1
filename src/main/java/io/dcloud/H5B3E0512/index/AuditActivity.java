/*
 * Shows the audit layout through the base activity and has no state or logic of its own.
 */
package io.dcloud.H5B3E0512.index;

import android.os.Bundle;

import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;

public class AuditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit);


    }


}
