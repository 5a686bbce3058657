package unnamed

/** The pull-to-refresh layout as the feed's header and footer makers receive it: SmartRefreshLayout's RefreshLayout. */
typealias RefreshLayoutEvent = com.scwang.smart.refresh.layout.api.RefreshLayout
