/*
 * Stand-in for the Udesk SDK event (cn.udesk.model.RemoteEvent) posted on EventBus between the
 * Udesk remote-assistance screens and the app: a type code with either a message or a data map.
 */
package cn.udesk.model;

import java.util.HashMap;

public class RemoteEvent {

    private final int type;
    private final String msg;
    private final HashMap<String, String> data;

    public RemoteEvent(String msg, int type) {
        this.msg = msg;
        this.type = type;
        this.data = new HashMap<>();
    }

    public RemoteEvent(HashMap<String, String> data, int type) {
        this.msg = null;
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public HashMap<String, String> getData() {
        return data;
    }
}
