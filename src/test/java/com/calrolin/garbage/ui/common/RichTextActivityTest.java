/*
 * Starts RichTextActivity from a plain activity with a two-paragraph HTML string, then builds the
 * started page from the recorded intent. It checks the page's text view: the tags are gone, the
 * paragraphs are separated by a blank line, and the bold part keeps one bold StyleSpan over
 * exactly its characters.
 */
package com.calrolin.garbage.ui.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.calrolin.garbage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A banner's HTML content opened in RichTextActivity, as the user's home page opens it. */
@RunWith(RobolectricTestRunner.class)
public class RichTextActivityTest {

    @Test
    public void showsTheHtmlsTextWithoutTagsAndKeepsBold() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // start only sends the intent. The page is built from that intent in the next step.
        RichTextActivity.start(home, "<p>垃圾<b>分类</b>从我做起</p><p>第二段</p>");

        RichTextActivity page = Robolectric.buildActivity(RichTextActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        TextView text = page.findViewById(R.id.tv_explore);
        // trim removes the whitespace left around the paragraphs, leaving just the blank line
        // between them.
        assertEquals("垃圾分类从我做起\n\n第二段", text.getText().toString().trim());
        Spanned spanned = (Spanned) text.getText();
        StyleSpan[] bold = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        // Exactly one StyleSpan is expected, coming from the single b tag.
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The span must cover exactly the two characters that were inside the b tag.
        assertEquals("分类", spanned.subSequence(spanned.getSpanStart(bold[0]), spanned.getSpanEnd(bold[0])).toString());
    }
}
