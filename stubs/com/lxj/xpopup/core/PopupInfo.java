// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not served): the options one popup was built with.
// The app reads and writes some of them under the names ⅵ, န and Ⴙ.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    /** Dismiss on the back key. */
    public boolean န = true;
    /** Dismiss on a tap outside the content. */
    public boolean Ⴙ = true;
    /** Listener of the popup's life events. */
    public XPopupCallback ⅵ;
    public boolean hasShadowBg = true;
    public boolean moveUpToKeyboard;
    public boolean autoOpenSoftInput;
    public int maxWidth;
    public int popupWidth;
    public PopupAnimation popupAnimation;
}
