package unnamed

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/** A popup's life events (XPopup's callback) with the keyboard and drag events as well. */
interface PopupEventListener : XPopupCallback {
    fun onKeyboardHeightChanged(popupView: BasePopupView?, height: Int)

    fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean)
}
