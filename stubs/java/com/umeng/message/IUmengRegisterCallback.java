/* Stand-in for Umeng push (com.umeng.message; not a dependency, see com.umeng.commonsdk.UMConfigure): the answer of
   PushAgent.register. */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
