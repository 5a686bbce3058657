// Stand-in for the GroMore ad SDK (com.bytedance.msdk): the network and price of a loaded ad. The stand-in's ads come from no network.
package com.bytedance.msdk.api.v2;

public class GMAdEcpmInfo {
    private final String adNetworkRitId;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkRitId, String requestId) {
        this.adNetworkRitId = adNetworkRitId;
        this.requestId = requestId;
    }

    public int getAdNetworkPlatformId() { return 0; }
    public String getAdNetworkPlatformName() { return "gromore"; }
    public String getCustomAdNetworkPlatformName() { return ""; }
    public String getAdNetworkRitId() { return adNetworkRitId; }
    public String getPreEcpm() { return "0"; }
    public String getRequestId() { return requestId; }
    public int getReqBiddingType() { return 0; }
    public String getLevelTag() { return ""; }
    public String getErrorMsg() { return ""; }
}
