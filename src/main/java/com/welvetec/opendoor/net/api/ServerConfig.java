/*
 * Holds the selectable server environment that subclasses such as DoorApiClient read when building
 * URLs; each constant pairs a primary URL with a fallback URL.
 */
package com.welvetec.opendoor.net.api;

/**
 * API服务器配置基类，在这里可以选择调用环境模式
 *
 */
public abstract class ServerConfig {
    /**
     * 模式，可选择切换
     */
    public enum Environment2 {
        API("https://prod.door-service.example", "https://prod.door-service.example"),
        QA("https://qa.door-service.example", "https://qa.door-service.example"),
        DEV("http://192.168.56.101:8000", "http://10.39.251.122");
        public String url;
        public String fallbackUrl;
        Environment2(String url,String fallbackUrl){
            this.url = url;
            this.fallbackUrl = fallbackUrl;
        }
        public String getUrl(){
            return url;
        }
        public String getFallbackUrl(){
            return fallbackUrl;
        }
    }

    /**
     * Defaults to QA until setEnvironment is called. It is read each time a request is built, so a
     * change applies only to later requests.
     */
    public Environment2 environment = Environment2.QA;

    public void setEnvironment(Environment2 environment) {
        this.environment = environment;
    }
}
