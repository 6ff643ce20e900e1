/*
 * Displays one message passed in through intent extras. newIntent packs title, reply name,
 * creation time and content under fixed keys, and intentTo starts the screen with them. onCreate
 * reads the same keys back into the bound text views, so the screen makes no request of its own.
 */
package io.dcloud.H5B3E0512.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.mylib.LibUtils.BasisTimesUtils;
import com.example.mylib.base.BaseActivity;

import io.dcloud.H5B3E0512.R;

public class MessageDetailsActivity extends BaseActivity {
    TextView mTitleTv;
    TextView mMessageTitle;
    TextView mMessageAuthor;
    TextView mMessageTime;
    TextView mMessageContent;

    public static Intent newIntent(Context context, String messageTitle, String messageAuthor,
                                   long messageTime, String messageContent) {
        // These four keys must match the ones read in onCreate. Renaming one on either side leaves
        // that value missing on the detail screen.
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("title", messageTitle);
        intent.putExtra("replyName", messageAuthor);
        intent.putExtra("creationTime", messageTime);
        intent.putExtra("messageContent", messageContent);
        return intent;
    }

    public static void intentTo(Context context, String messageTitle, String messageAuthor,
                                long messageTime, String messageContent) {
        context.startActivity(newIntent(context, messageTitle, messageAuthor, messageTime, messageContent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        mTitleTv.setText("消息详情");
        String messageTitle = getIntent().getStringExtra("title");
        String messageAuthor = getIntent().getStringExtra("replyName");
        // A missing time falls back to the current time in milliseconds, so callers are expected
        // to pass the creation time in milliseconds too.
        long messageTime = getIntent().getLongExtra("creationTime", System.currentTimeMillis());
        String messageContent = getIntent().getStringExtra("messageContent");
        mMessageTitle.setText(messageTitle);
        // The reply name is shown after a fixed label prefix.
        mMessageAuthor.setText("回复者：" + messageAuthor);
        mMessageTime.setText(BasisTimesUtils.getStringTime(messageTime));
        mMessageContent.setText(messageContent);
    }
}
