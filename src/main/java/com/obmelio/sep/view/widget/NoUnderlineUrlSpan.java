/*
 * A link span that keeps URLSpan's click handling and link color but clears the underline after
 * the superclass has set it.
 */
package com.obmelio.sep.view.widget;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class NoUnderlineUrlSpan extends URLSpan {
    
    public NoUnderlineUrlSpan(String url) {
        
        super(url);
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        
        super.updateDrawState(ds);
        
        ds.setUnderlineText(false);
    }
}
