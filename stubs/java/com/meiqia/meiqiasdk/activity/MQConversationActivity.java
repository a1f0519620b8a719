// Stand-in for the Meiqia chat SDK's conversation screen (not served by the registry): a simple
// chat screen that shows the customized id and the messages typed here. There is no chat service
// behind it, so nothing answers.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MQConversationActivity extends Activity {
    public static final String EXTRA_CUSTOMIZED_ID = "customizedId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("在线客服  用户 " + getIntent().getStringExtra(EXTRA_CUSTOMIZED_ID));
        title.setTextSize(18);
        root.addView(title);

        TextView messages = new TextView(this);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(messages);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(this);
        EditText input = new EditText(this);
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(input.getText())) {
                messages.append((messages.length() == 0 ? "" : "\n") + "我: " + input.getText());
                input.setText("");
            }
        });
        bar.addView(send);
        root.addView(bar);
        setContentView(root);
    }
}
