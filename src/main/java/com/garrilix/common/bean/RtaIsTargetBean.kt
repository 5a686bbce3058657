package com.garrilix.common.bean

/** Whether the user is a target of the 1-yuan withdrawal. */
class RtaIsTargetBean(var is_target: Boolean = false)
