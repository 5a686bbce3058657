package com.garrilix.walk.plays.activity

import com.garrilix.walk.redenveloprain.activity.RedHomeActivity

/** The cash red envelope page opened from the home page's red envelope entry: the walk rain's home. */
class CashRedEnvelopeActivity : RedHomeActivity()
