/*
 * Supplies the text a marquee item shows through getText.
 */
package com.ralrolio.common_business.widget.marqueeview;

public interface MarqueeTextSource {
    CharSequence getText();
}
