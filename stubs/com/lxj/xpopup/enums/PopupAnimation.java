// Stand-in for XPopup's PopupAnimation (com.lxj.xpopup, not served): the animation kinds the app names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromBottom
}
