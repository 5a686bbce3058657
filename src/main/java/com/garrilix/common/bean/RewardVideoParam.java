package com.garrilix.common.bean;

/** What a reward video is for: the request type (which reward it pays), the place, the task and the did. */
public class RewardVideoParam {
    private int type;
    private int position;
    private String taskId = "";
    private String did = "";

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPosition() { return position; }
    public void setPosition(int position) { this.position = position; }
    public String getTaskId() { return taskId; }
    public void setTaskId(String taskId) { this.taskId = taskId; }
    public String getDid() { return did; }
    public void setDid(String did) { this.did = did; }
}
