package com.velleno.pushcore.aipn;

/**
 * The outcome of one subscription request, sent to the caller's Handler as Message.obj; errorCode
 * is null when the push server accepted it.
 */
public class PushMsgModel {
    private final String action;
    private final String agent;
    private final String did;
    private final String token;
    private final String subKey;
    private final String nultiChannelStatus;
    private final String errorCode;
    private final String localLog;

    public PushMsgModel(String action, String agent, String did, String token, String subKey,
                        String nultiChannelStatus, String errorCode, String localLog) {
        this.action = action;
        this.agent = agent;
        this.did = did;
        this.token = token;
        this.subKey = subKey;
        this.nultiChannelStatus = nultiChannelStatus;
        this.errorCode = errorCode;
        this.localLog = localLog;
    }

    public String getAction() {
        return action;
    }

    public String getAgent() {
        return agent;
    }

    public String getDid() {
        return did;
    }

    public String getToken() {
        return token;
    }

    public String getSubKey() {
        return subKey;
    }

    /** The channel mask the request covered; "" for the whole device. */
    public String getNultiChannelStatus() {
        return nultiChannelStatus;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getLocalLog() {
        return localLog;
    }
}
