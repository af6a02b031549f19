package com.draderel.androidvpos.receiver.pushUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * A push message (Aliyun notification summary or MQTT payload). The server fills url, broadcast
 * (text to speak), printUrl and params; protocol, handler, urlparams and paramStr are filled in
 * the app by parsing url ("protocol://handler/urlparams"). Passed to MainAct as "pushData".
 */
public class PushBean implements Parcelable {
    private String url;
    private String broadcast;
    private String printUrl;
    private ParamsBean params;
    private String protocol;
    private String handler;
    private String urlparams;
    private String paramStr;

    public PushBean() {
    }

    protected PushBean(Parcel in) {
        url = in.readString();
        broadcast = in.readString();
        printUrl = in.readString();
        params = in.readParcelable(ParamsBean.class.getClassLoader());
        protocol = in.readString();
        handler = in.readString();
        urlparams = in.readString();
        paramStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(broadcast);
        dest.writeString(printUrl);
        dest.writeParcelable(params, flags);
        dest.writeString(protocol);
        dest.writeString(handler);
        dest.writeString(urlparams);
        dest.writeString(paramStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) {
            return new PushBean(in);
        }

        @Override
        public PushBean[] newArray(int size) {
            return new PushBean[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public String getBroadcast() {
        return broadcast;
    }

    public String getPrintUrl() {
        return printUrl;
    }

    public ParamsBean getParams() {
        return params;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHandler() {
        return handler;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public String getUrlparams() {
        return urlparams;
    }

    public void setUrlparams(String urlparams) {
        this.urlparams = urlparams;
    }

    public String getParamStr() {
        return paramStr;
    }

    public void setParamStr(String paramStr) {
        this.paramStr = paramStr;
    }

    public static class ParamsBean implements Parcelable {
        private String action;
        private String logDate;
        private String messageGuid;
        private String totalPaid;
        private String billNumber;

        public ParamsBean() {
        }

        protected ParamsBean(Parcel in) {
            action = in.readString();
            logDate = in.readString();
            messageGuid = in.readString();
            totalPaid = in.readString();
            billNumber = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            dest.writeString(logDate);
            dest.writeString(messageGuid);
            dest.writeString(totalPaid);
            dest.writeString(billNumber);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel in) {
                return new ParamsBean(in);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                return new ParamsBean[size];
            }
        };

        public String getAction() {
            return action;
        }

        public String getLogDate() {
            return logDate;
        }

        public String getMessageGuid() {
            return messageGuid;
        }

        public String getTotalPaid() {
            return totalPaid;
        }

        public String getBillNumber() {
            return billNumber;
        }

        /** The params as JSON, kept in PushBean.paramStr. */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
