/*
 * Holds a user as nested objects, platform_info then data, each created with its parent, so
 * platform_info.data.setAccountId needs no null check.
 */
package com.braletor.lib_billing.common.bean;

/**
 * The user as a channel platform reports it.
 */
public class UserInfo {
    public PlatformInfo platform_info = new PlatformInfo();

    public static class PlatformInfo {
        public Data data = new Data();
    }

    public static class Data {
        private String accountId;

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
