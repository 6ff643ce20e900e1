/*
 * Shows one store's id and name: the id as text in a view and the name as the toolbar title, with
 * the toolbar's navigation button closing the screen.
 */
package io.dcloud.H5B3E0512.dianpu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import io.dcloud.H5B3E0512.R;

public class ShopCustomerActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private Integer storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_customer);
        Intent intent = getIntent();//获得传过来的数据的intent
        // The extras come inside a Bundle stored under "bundle", or as top-level extras (a home
        // menu entry). A missing storeId reads as 0.
        Bundle bundle = intent.hasExtra("bundle") ? intent.getBundleExtra("bundle") : intent.getExtras();
        storeId=bundle.getInt("storeId");
        String storeName=bundle.getString("storeName");
        TextView textView=findViewById(R.id.store_id);
        // Concatenating with an empty string turns the boxed id into its decimal text, for example
        // "0" when the extra is absent.
        textView.setText(""+storeId);
        toolbar = (Toolbar) findViewById(R.id.tl_head);
        toolbar.setTitle(storeName);
        setSupportActionBar(toolbar);
        // The back arrow only finishes this activity and passes no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
