/*
 * Shows a product video next to the product's picture, title, tag labels, price and sales count,
 * all read from a serialized bean passed in the launching intent under "data". onCreate binds the
 * views and reads the bean once. onResume fills the views and sets up the player each time the
 * screen comes back to the front, and onPause releases all players, so playback is rebuilt after
 * every pause. The buy button opens the goods detail screen for the bean's item id. Two helpers
 * turn a Base64 string or an HTTP URL into a Bitmap and return null on failure.
 */
package io.dcloud.H5B3E0512.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.example.itemlib.bean.HaoHuoShiPingBean;
import com.example.itemlib.utils.RxTextUtil;
import com.example.mylib.LibUtils.AsynImageUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;

import io.dcloud.H5B3E0512.R;
import io.dcloud.H5B3E0512.goods.GoodsDetailsActivity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 视频播放
 */
public class VideoActivity extends AppCompatActivity {
    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @BindView(R.id.goods_image)
    RoundedImageView mGoodsImage;
    @BindView(R.id.goods_title)
    TextView mGoodsTitle;
    @BindView(R.id.flow_layout)
    FlowLayout mFlowLayout;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_sales)
    TextView mGoodsSales;
    /**
     * Null until onCreate reads the "data" extra, and it stays null when that extra is absent. In
     * that case onResume leaves the product views unfilled and the buy button does nothing.
     */
    private  HaoHuoShiPingBean mHaoHuoShiPingBean =null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding has to follow setContentView, so the annotated fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle("视频播放");
        mHaoHuoShiPingBean= (HaoHuoShiPingBean) getIntent().getSerializableExtra("data");
    }


    @Override
    protected void onResume() {
        super.onResume();
        if(mHaoHuoShiPingBean!=null){
            HaoHuoShiPingBean.ItemBean itemBean =mHaoHuoShiPingBean.getItem();
            String url= mHaoHuoShiPingBean.getItem().getPicture();
            AsynImageUtil.display(url,mGoodsImage);
            mGoodsTitle.setText(itemBean.getName());
            // Cleared first because onResume runs on every return to the screen; without this, the
            // tag labels would be appended again each time.
            mFlowLayout.removeAllViews();
            if (!TextUtils.isEmpty(itemBean.getTags())) {
                // Tags arrive as one whitespace-separated string. For example, "new  hot" splits
                // on the run of spaces into "new" and "hot", and each gets its own inflated label
                // view.
                String[] litags = itemBean.getTags().split("\\s+");
                for (String s : litags) {
                    View tv = View.inflate(this, R.layout.label_layout, null);
                    TextView mTV = tv.findViewById(R.id.label_name);
                    mTV.setText(s);
                    mFlowLayout.addView(tv);
                }
            }
            // The price text is split at its first dot. For "12.50", the part "12" follows the "￥"
            // sign at 1.5 times the size, and ".50" is appended after it at normal size.
            String price = itemBean.getPrice()+"";
            RxTextUtil.getBuilder(this, "￥")
                    .append(price.substring(0, price.indexOf(".", 0)))
                    .setProportion(1.5f)
                    .append(price.substring(price.indexOf(".", 0), price.length()))
                    .into(mGoodsPrice);
            // The sales figure shown is the sum of getVSaleCount and getTotalSale, added as
            // numbers before being joined to the label.
            mGoodsSales.setText("已售：" + (itemBean.getVSaleCount() + itemBean.getTotalSale()));
            // The video source is the bean's path, and the item picture is loaded again as the
            // player's thumbnail.
            videoplayer.setUp(mHaoHuoShiPingBean.getPath()
                    , 2);
            videoplayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            AsynImageUtil.display(url,videoplayer.thumbImageView);
            // These player parts (battery, times, progress bar and fullscreen button) are hidden
            // on every resume.
            videoplayer.batteryLevel.setVisibility(View.GONE);
            videoplayer.videoCurrentTime.setVisibility(View.GONE);
            videoplayer.currentTimeTextView.setVisibility(View.GONE);
            videoplayer.progressBar.setVisibility(View.GONE);
            videoplayer.totalTimeTextView.setVisibility(View.GONE);
              videoplayer.fullscreenButton.setVisibility(View.GONE);
        }
        // Set outside the null check, so the player's back button closes the screen even when no
        // data was passed.
        videoplayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open; only otherwise
        // does normal back handling run.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback once the screen leaves the front; onResume sets the player
        // up again.
        JZVideoPlayer.releaseAllVideos();
    }
    public Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            // The string is decoded as default Base64 and then as an image. Any exception is
            // printed and null is returned, and bytes that are not an image also give null.
            byte[] bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Fetches the URL with a GET and a 2000 ms read timeout. It returns null on a non-200
     * response, on any exception, or when the downloaded bytes cannot be decoded as an image.
     */
    public Bitmap getBitmap(String url) {
        Bitmap bm = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
            http.setRequestMethod("GET");
            http.setReadTimeout(2000);
            http.connect();

            if (http.getResponseCode() != HttpURLConnection.HTTP_OK) {

                return null;
            }

            // 获得图像的字符流
            is = http.getInputStream();

            baos = new ByteArrayOutputStream();
            // 临时存放
            int read = 0;

            // 每次读8K
            byte[] buf = new byte[8 * 1024];
            // Reads up to 8 KB per pass until read returns -1, gathering the whole body in memory,
            // since decodeByteArray needs the full array.
            while ((read = is.read(buf)) != -1) {
                baos.write(buf, 0, read);
            }
            // 将得到的总数组，创建成图片
            byte[] result = baos.toByteArray();
            bm = BitmapFactory.decodeByteArray(result, 0, result.length);
        } catch (Exception e1) {
            // 读取失败时返回 null
        } finally {
            // 关闭流
            if (is != null) {
                // Closing in finally covers the exception path as well. On the early non-200
                // return both streams are still null, so nothing is closed.
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    @OnClick(R.id.promptly_buy)
    public void onViewClicked() {
        if (mHaoHuoShiPingBean == null) {
            return;
        }
        // The item id is turned into a string by concatenation, because the detail screen receives
        // it as the string extra "id".
        goGoodsDetails("" + mHaoHuoShiPingBean.getItem().getId());
    }

    /**
     * 跳 product
     *
     * @param id
     */
    public void goGoodsDetails(String id) {
        Intent i = new Intent(VideoActivity.this, GoodsDetailsActivity.class);
        i.putExtra("id", id);
        startActivity(i);
    }
}
