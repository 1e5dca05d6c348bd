/*
 * Holds a list of message-type entries, each pairing an int type with a display name and a color
 * string, on BaseBean's Serializable base.
 */
package com.taldabex.component.basemodule.bean;

import java.util.List;

public class AppNormalConfig extends BaseBean {

  public List<MessageTypeViewsBean> messageTypeViews;

  public List<MessageTypeViewsBean> getMessageTypeViews() {
    return messageTypeViews;
  }

  public void setMessageTypeViews(List<MessageTypeViewsBean> messageTypeViews) {
    this.messageTypeViews = messageTypeViews;
  }

  /**
   * Static nested class, so entries are created without an enclosing AppNormalConfig instance.
   */
  public static class MessageTypeViewsBean {
    public String typeName;
    public String color;
    /**
     * An int, so it reads as 0 when never set.
     */
    public int type;

    public String getColor() {
      return color;
    }

    public int getType() {
      return type;
    }

    public String getTypeName() {
      return typeName;
    }

    public void setColor(String color) {
      this.color = color;
    }

    public void setType(int type) {
      this.type = type;
    }

    public void setTypeName(String typeName) {
      this.typeName = typeName;
    }
  }
}
