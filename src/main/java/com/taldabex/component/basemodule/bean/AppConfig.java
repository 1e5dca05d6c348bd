/*
 * Carries one set of twenty string settings as a plain mutable data object. Each value can be
 * reached both as a public field and through a matching getter and setter, and both routes use
 * that same field. Nothing is computed, validated or defaulted, so every field starts as null and
 * holds whatever was last assigned. BaseAppCommon holds three of these in env_api, env_dev and
 * env_qa, so all three share this shape. Field names keep their underscores, and Gson, which maps
 * JSON keys to field names, would read and write keys spelled exactly as the fields are.
 */
package com.taldabex.component.basemodule.bean;

public class AppConfig {

  /**
   * Fields are kept in alphabetical order, as are the getters and the setters below, so a new key
   * belongs at its sorted place in all three lists.
   */
  public String qd_base_domain_h5_service;
  public String qd_base_domain_h5_shop;
  public String qd_base_domain_url;
  public String qd_base_domain_url_upload;
  public String qd_home_top_bg;
  public String qd_login_center_icon;
  public String qd_login_protocol_url;
  public String qd_main_shop_url;
  public String qd_main_splash_img;
  public String qd_mine_top_bg;
  public String qd_property_name;
  public String qd_repair_repair_desc;
  public String qd_repair_repair_url;
  public String qd_setting_app_qr_download;
  public String qd_um_channel;
  public String qd_um_key;
  public String qd_um_secret;
  public String qd_unique_id;
  public String qd_wx_key;
  public String qd_wx_secret;

  /**
   * Each getter returns its field as stored, so a key absent from the source, or a value never
   * set, comes back as null.
   */
  public String getQd_base_domain_h5_service() {
    return qd_base_domain_h5_service;
  }

  public String getQd_base_domain_h5_shop() {
    return qd_base_domain_h5_shop;
  }

  public String getQd_base_domain_url() {
    return qd_base_domain_url;
  }

  public String getQd_base_domain_url_upload() {
    return qd_base_domain_url_upload;
  }

  public String getQd_home_top_bg() {
    return qd_home_top_bg;
  }

  public String getQd_login_center_icon() {
    return qd_login_center_icon;
  }

  public String getQd_login_protocol_url() {
    return qd_login_protocol_url;
  }

  public String getQd_main_shop_url() {
    return qd_main_shop_url;
  }

  public String getQd_main_splash_img() {
    return qd_main_splash_img;
  }

  public String getQd_mine_top_bg() {
    return qd_mine_top_bg;
  }

  public String getQd_property_name() {
    return qd_property_name;
  }

  public String getQd_repair_repair_desc() {
    return qd_repair_repair_desc;
  }

  public String getQd_repair_repair_url() {
    return qd_repair_repair_url;
  }

  public String getQd_setting_app_qr_download() {
    return qd_setting_app_qr_download;
  }

  public String getQd_um_channel() {
    return qd_um_channel;
  }

  public String getQd_um_key() {
    return qd_um_key;
  }

  public String getQd_um_secret() {
    return qd_um_secret;
  }

  public String getQd_unique_id() {
    return qd_unique_id;
  }

  public String getQd_wx_key() {
    return qd_wx_key;
  }

  public String getQd_wx_secret() {
    return qd_wx_secret;
  }

  /**
   * Setters store the argument as given, null and empty string included. Because the fields are
   * public, code may also assign them directly, and both routes change the same value.
   */
  public void setQd_base_domain_h5_service(String qd_base_domain_h5_service) {
    this.qd_base_domain_h5_service = qd_base_domain_h5_service;
  }

  public void setQd_base_domain_h5_shop(String qd_base_domain_h5_shop) {
    this.qd_base_domain_h5_shop = qd_base_domain_h5_shop;
  }

  public void setQd_base_domain_url(String qd_base_domain_url) {
    this.qd_base_domain_url = qd_base_domain_url;
  }

  public void setQd_base_domain_url_upload(String qd_base_domain_url_upload) {
    this.qd_base_domain_url_upload = qd_base_domain_url_upload;
  }

  public void setQd_home_top_bg(String qd_home_top_bg) {
    this.qd_home_top_bg = qd_home_top_bg;
  }

  public void setQd_login_center_icon(String qd_login_center_icon) {
    this.qd_login_center_icon = qd_login_center_icon;
  }

  public void setQd_login_protocol_url(String qd_login_protocol_url) {
    this.qd_login_protocol_url = qd_login_protocol_url;
  }

  public void setQd_main_shop_url(String qd_main_shop_url) {
    this.qd_main_shop_url = qd_main_shop_url;
  }

  public void setQd_main_splash_img(String qd_main_splash_img) {
    this.qd_main_splash_img = qd_main_splash_img;
  }

  public void setQd_mine_top_bg(String qd_mine_top_bg) {
    this.qd_mine_top_bg = qd_mine_top_bg;
  }

  public void setQd_property_name(String qd_property_name) {
    this.qd_property_name = qd_property_name;
  }

  public void setQd_repair_repair_desc(String qd_repair_repair_desc) {
    this.qd_repair_repair_desc = qd_repair_repair_desc;
  }

  public void setQd_repair_repair_url(String qd_repair_repair_url) {
    this.qd_repair_repair_url = qd_repair_repair_url;
  }

  public void setQd_setting_app_qr_download(String qd_setting_app_qr_download) {
    this.qd_setting_app_qr_download = qd_setting_app_qr_download;
  }

  public void setQd_um_channel(String qd_um_channel) {
    this.qd_um_channel = qd_um_channel;
  }

  public void setQd_um_key(String qd_um_key) {
    this.qd_um_key = qd_um_key;
  }

  public void setQd_um_secret(String qd_um_secret) {
    this.qd_um_secret = qd_um_secret;
  }

  public void setQd_unique_id(String qd_unique_id) {
    this.qd_unique_id = qd_unique_id;
  }

  public void setQd_wx_key(String qd_wx_key) {
    this.qd_wx_key = qd_wx_key;
  }

  public void setQd_wx_secret(String qd_wx_secret) {
    this.qd_wx_secret = qd_wx_secret;
  }
}
