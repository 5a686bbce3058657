package com.common.ct.bean

/** A charging tone started: the tone lists clear their playing marks. */
class ResetMusicEvent
