/*
 * Holds the active network environment and its base URL as static state. Within this class only
 * setEnvironment assigns baseUrl, so it keeps its initial value until that call.
 */
package com.ixvaza.agent.component.common;

public class NetConfig {
    public static String baseUrl = "";
    /**
     * Defaults to PRODUCT, but baseUrl is not derived for it until setEnvironment runs.
     */
    public static NetConfig.Environment environment = NetConfig.Environment.PRODUCT;

    public enum Environment {
        DEV,
        PRODUCT,
        TEST,
    }

    public static class ApiPaths {
        public static String endpointOne;
        public static String endpointTwo;
        public static String endpointThree;
        public static String endpointFour;
        public static String endpointFive;
    }

    public static void setEnvironment(NetConfig.Environment environment) {
        NetConfig.environment = environment;
        String url;
        switch (environment) {
            case DEV:
                url = "http://203.0.113.10:8788";
                break;
            case TEST:
                url = "http://203.0.113.20:20010";
                break;
            case PRODUCT:
            // PRODUCT and any unlisted value share the production URL.
            default:
                url = "https://api.example";
        }
        baseUrl = url;
    }
}
