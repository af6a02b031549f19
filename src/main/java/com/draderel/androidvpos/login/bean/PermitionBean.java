/*
 * Models permission data tied to a login ticket: a permission string, the ticket, a TTS vendor
 * string and two nested groups. BusinessInfo holds merchant and store details and OemInfo holds
 * two URLs. Both nested types implement Parcelable, while the outer class does not. Each of them
 * writes its fields in a fixed order in writeToParcel and reads them back in exactly that order in
 * its Parcel constructor.
 */
package com.draderel.androidvpos.login.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PermitionBean {
    private String permition;
    private String loginticket;
    private BusinessInfo businessinfo;
    private OemInfo oem_info;
    private String app_ttschannel;              //TTS服务厂商

    public String getApp_ttschannel() {
        return app_ttschannel;
    }

    public BusinessInfo getBusinessinfo() {
        return businessinfo;
    }

    public String getLoginticket() {
        return loginticket;
    }

    public OemInfo getOem_info() {
        return oem_info;
    }

    public String getPermition() {
        return permition;
    }

    public void setApp_ttschannel(String app_ttschannel) {
        this.app_ttschannel = app_ttschannel;
    }

    public void setBusinessinfo(BusinessInfo businessinfo) {
        this.businessinfo = businessinfo;
    }

    public void setLoginticket(String loginticket) {
        this.loginticket = loginticket;
    }

    public void setOem_info(OemInfo oem_info) {
        this.oem_info = oem_info;
    }

    public void setPermition(String permition) {
        this.permition = permition;
    }

    /**
     * Holds two URL strings; its only constructor takes a Parcel, so it has no no-argument
     * constructor.
     */
    public static class OemInfo implements Parcelable{

        String oem_lancuher_url;
        String oem_login_url;

        /**
         * Reads the launcher URL first and then the login URL, mirroring writeToParcel; if the two
         * orders diverged, the values would come back swapped.
         */
        protected OemInfo(Parcel in) {
            oem_lancuher_url = in.readString();
            oem_login_url = in.readString();
        }

        public String getOem_lancuher_url() {
            return oem_lancuher_url;
        }

        public String getOem_login_url() {
            return oem_login_url;
        }

        public void setOem_lancuher_url(String oem_lancuher_url) {
            this.oem_lancuher_url = oem_lancuher_url;
        }

        public void setOem_login_url(String oem_login_url) {
            this.oem_login_url = oem_login_url;
        }

        @Override
        public int describeContents() {
            // Returns 0 because only strings are written, with no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(oem_lancuher_url);
            dest.writeString(oem_login_url);
        }

        /**
         * Lets Android recreate OemInfo from a Parcel; the field must be public, static and named
         * CREATOR for the platform to find it.
         */
        public static final Creator<OemInfo> CREATOR = new Creator<OemInfo>() {
            @Override
            public OemInfo createFromParcel(Parcel in) {
                return new OemInfo(in);
            }

            @Override
            public OemInfo[] newArray(int size) {
                return new OemInfo[size];
            }
        };
    }

    /**
     * Merchant and store details for the account. It is parcelable so it can be passed between
     * components, and its public no-argument constructor also allows plain creation.
     */
    public static class BusinessInfo implements Parcelable{

        private String businessname;
        private String storename;
        private String chainStoreGuid;
        private String useraccount;
        private boolean isDirect;
        private String userTrueName;
        private String email;

        public String getBusinessname() {
            return businessname;
        }

        public String getChainStoreGuid() {
            return chainStoreGuid;
        }

        public String getEmail() {
            return email;
        }

        public String getStorename() {
            return storename;
        }

        public String getUserTrueName() {
            return userTrueName;
        }

        public String getUseraccount() {
            return useraccount;
        }

        public boolean isDirect() {
            return isDirect;
        }

        public void setBusinessname(String businessname) {
            this.businessname = businessname;
        }

        public void setChainStoreGuid(String chainStoreGuid) {
            this.chainStoreGuid = chainStoreGuid;
        }

        public void setDirect(boolean direct) {
            isDirect = direct;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public void setUserTrueName(String userTrueName) {
            this.userTrueName = userTrueName;
        }

        public void setUseraccount(String useraccount) {
            this.useraccount = useraccount;
        }

        public BusinessInfo() {
        }

        /**
         * Reads seven values in the same sequence that writeToParcel emits them; the boolean comes
         * back from a single byte, where any non-zero byte means true.
         */
        protected BusinessInfo(Parcel in) {
            businessname = in.readString();
            storename = in.readString();
            chainStoreGuid = in.readString();
            useraccount = in.readString();
            isDirect = in.readByte() != 0;
            userTrueName = in.readString();
            email = in.readString();
        }

        /**
         * Public static CREATOR required by Parcelable; newArray only allocates an array of nulls
         * of the requested size.
         */
        public static final Creator<BusinessInfo> CREATOR = new Creator<BusinessInfo>() {
            @Override
            public BusinessInfo createFromParcel(Parcel in) {
                return new BusinessInfo(in);
            }

            @Override
            public BusinessInfo[] newArray(int size) {
                return new BusinessInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(businessname);
            dest.writeString(storename);
            dest.writeString(chainStoreGuid);
            dest.writeString(useraccount);
            // isDirect is stored as one byte, with true written as 1 and false as 0, matching the
            // != 0 check in the reader.
            dest.writeByte((byte) (isDirect ? 1 : 0));
            dest.writeString(userTrueName);
            dest.writeString(email);
        }
    }

}
