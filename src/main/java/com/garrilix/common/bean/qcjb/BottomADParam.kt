package com.garrilix.common.bean.qcjb

/** Where a bottom feed ad shows: in a dialog or a page, the module name it reports, the did. */
class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
