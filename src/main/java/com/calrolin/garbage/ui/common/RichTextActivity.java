/*
 * Shows an HTML string, passed in the "content" extra, rendered by RichText into a single
 * TextView.
 */
package com.calrolin.garbage.ui.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.calrolin.garbage.R;
import com.calrolin.garbage.ui.base.BaseActivity;
import com.calrolin.garbage.widget.richtext.RichText;

public class RichTextActivity extends BaseActivity {

  @BindView(R.id.tv_explore)
  TextView tvExplore;

  private String explore;

  /**
   * Callers pass raw HTML. It travels as the "content" extra and is read back in
   * initializationData.
   */
  public static void start(Context from, String content) {
    from.startActivity(new Intent(from, RichTextActivity.class)
        .putExtra("content", content));
  }

  @Override
  protected void initializationData(Intent intent) {
    // The content is stored before the base class handles the intent.
    explore = intent.getStringExtra("content");
    super.initializationData(intent);
  }

  @Override
  protected int provideRootLayout() {
    return R.layout.activity_rich_text;
  }

  @Override
  protected void init() {
    // debugMode is a static switch, so setting it here leaves it on for every later RichText use,
    // not only this screen.
    RichText.debugMode = true;
    RichText.fromHtml(explore)
        .autoFix(true)
        .into(tvExplore);
  }


}
