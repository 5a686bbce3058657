// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the reward granted when a reward video has been watched.
package com.bytedance.msdk.api.reward;

public class RewardItem {
}
