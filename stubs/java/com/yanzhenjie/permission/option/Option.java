/* Stand-in for AndPermission 2.0.3 (not served): what AndPermission.with(context) offers (runtime permissions). */
package com.yanzhenjie.permission.option;

import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public interface Option {

    /**
     * AndPermission's Option also offers install, overlay, notification and setting requests.
     */
    RuntimeOption runtime();
}
