/*
 * Groups three AppConfig objects in env_api, env_dev and env_qa, each null until set. The
 * accessors only read and write those fields.
 */
package com.taldabex.component.basemodule.bean;

public class BaseAppCommon extends BaseBean {
  public AppConfig env_api;

  public AppConfig env_dev;

  public AppConfig env_qa;

  public AppConfig getEnv_api() {
    return env_api;
  }

  public AppConfig getEnv_dev() {
    return env_dev;
  }

  public AppConfig getEnv_qa() {
    return env_qa;
  }

  public void setEnv_api(AppConfig env_api) {
    this.env_api = env_api;
  }

  public void setEnv_dev(AppConfig env_dev) {
    this.env_dev = env_dev;
  }

  public void setEnv_qa(AppConfig env_qa) {
    this.env_qa = env_qa;
  }
}
