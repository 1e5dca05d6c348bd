/*
 * Pairs an env string with a uniqueId. BaseSpManager saves it as JSON and returns null when
 * nothing is stored.
 */
package com.taldabex.component.basemodule.bean;

public class ImportantConfig {

  public String env;
  public String uniqueId;

  public String getEnv() {
    return env;
  }

  public String getUniqueId() {
    return uniqueId;
  }

  public void setEnv(String env) {
    this.env = env;
  }

  public void setUniqueId(String uniqueId) {
    this.uniqueId = uniqueId;
  }
}
