package com.welvarix.a.net;

public class ServerConfig {

    public static int region = 0xFF;

    public static String getBdsBaseUrl(){
        // Only regions 2 and 3 map to a host. The default 0xFF and any other value return an empty
        // string.
        switch(region){
            case 2:
                return "https://bds-sg.byteoversea.com";
            case 3:
                return "https://bds-va.byteoversea.com";
        }
        return "";
    }

    public static String getSdfpBaseUrl(){
        switch(region){
            case 2:
                return "https://sdfp-sg.byteoversea.com";
            case 3:
                return "https://sdfp-va.byteoversea.com";
        }
        return "";
    }

    public static synchronized void setRegion(int newRegion){
        region = newRegion;
    }
    
}
