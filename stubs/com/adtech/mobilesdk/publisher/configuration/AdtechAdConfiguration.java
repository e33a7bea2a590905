// Stand-in for the ADTECH ad SDK: the targeting an ad view requests its ad with.
package com.adtech.mobilesdk.publisher.configuration;

public class AdtechAdConfiguration {

    private final String appName;
    private boolean imageBannerResize;
    private String alias;
    private String domain;
    private int networkId;
    private int subnetworkId;
    private String schema;

    public AdtechAdConfiguration(String appName) {
        this.appName = appName;
    }

    public void enableImageBannerResize(boolean enabled) {
        imageBannerResize = enabled;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setSubnetworkId(int subnetworkId) {
        this.subnetworkId = subnetworkId;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }
}
