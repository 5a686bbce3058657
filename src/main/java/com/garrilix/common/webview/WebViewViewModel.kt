package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model of the web page hosts; the page keeps its state in the WebView. */
class WebViewViewModel : BaseViewModel()
