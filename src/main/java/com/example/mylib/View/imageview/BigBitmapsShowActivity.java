/*
 * Shows one image in a zoomable view, with its source and title read from intent extras: a
 * non-empty "img" string goes to AsynImageUtil, otherwise an int "img" extra is used as a drawable
 * resource. The back icon just finishes the activity.
 */
package com.example.mylib.View.imageview;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.example.mylib.LibUtils.AsynImageUtil;
import com.example.mylib.R;

public class BigBitmapsShowActivity extends FragmentActivity {
	private int mLocationX;
	private int mLocationY;
	private int mWidth;
	private int mHeight;
	private int mPosition;
	Context context;
	String imgsPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_big_bitmaps_show);
		((ImageView) findViewById(R.id.baseactivity_back_iv)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Each int extra falls back to 0 when the intent lacks it.
		mPosition = getIntent().getIntExtra("position", 0);
		mLocationX = getIntent().getIntExtra("locationX", 0);
		mLocationY = getIntent().getIntExtra("locationY", 0);
		mWidth = getIntent().getIntExtra("width", 0);
		mHeight = getIntent().getIntExtra("height", 0);
		context = this;
		ZoomImageView imageView = (ZoomImageView) findViewById(R.id.zi_image);
		imgsPath = getIntent().getStringExtra("img");
		String title = getIntent().getStringExtra("title");
		// A null or empty "title" extra gives the fixed default title.
		setTitle(TextUtils.isEmpty(title) ? "查看图片" : title);
		if (TextUtils.isEmpty(imgsPath)) {
			// No path given: the "img" extra may instead carry a drawable resource id
			int imgPath = getIntent().getIntExtra("img", -1);
			// The -1 default means no usable resource id, so the view is left unchanged.
			if (imgPath != -1) imageView.setImageResource(imgPath);
		} else {
			AsynImageUtil.display(imgsPath, imageView);
		}
	}
}
