/*
 * Gives subclasses java.io.Serializable with a fixed serialVersionUID of 1.
 */
package com.taldabex.component.basemodule.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

  public static final long serialVersionUID = 1;

}
