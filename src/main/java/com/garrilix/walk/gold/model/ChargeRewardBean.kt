package com.garrilix.walk.gold.model

/** The charging gold waiting to be taken, and what the day still allows. */
class ChargeRewardBean(var reward_gold: Int = 0, var remain_reward_gold: Int = 0)
