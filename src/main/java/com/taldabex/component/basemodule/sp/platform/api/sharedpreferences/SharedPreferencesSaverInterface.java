package com.taldabex.component.basemodule.sp.platform.api.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 统一{@link SharedPreferences.Editor}数据保存的处理策略。
 * 如果涉及到{@link SharedPreferences}的保存，都应该使用此类中的方法进行提交，而非{@link SharedPreferences.Editor#apply()}
 * 或{@link SharedPreferences.Editor#commit()}
 */
public interface SharedPreferencesSaverInterface {
    /**
     * 异步保存，亦即提交的修改立即在内存中生效，但它不能保证这些修改会立即持久地写入磁盘。
     *
     * @param editor
     * @throws NullPointerException 如果editor为空
     */
    void asyncSave(SharedPreferences.Editor editor);

    /**
     * 异步保存，可备份。
     *
     * @param context
     * @param editor
     * @throws NullPointerException 如果context或editor为空
     */
    void asyncSaveWithBackup(Context context, SharedPreferences.Editor editor);

    /**
     * 同步保存，此方法将阻塞调用者所在的线程，直到数据保存到磁盘为止。
     * 如果希望保存的数据能够立即提交，请使用此方法。
     *
     * @param editor
     * @return 返回操作结果
     * @throws NullPointerException 如果editor为空
     */
    boolean syncSave(SharedPreferences.Editor editor);

    /**
     * 同步保存，可备份。
     * 如果希望保存的数据能够立即提交，请使用此方法。
     *
     * @param context
     * @param editor
     * @return 返回操作结果
     * @throws NullPointerException 如果context或editor为空
     */
    boolean syncSaveWithBackup(Context context, SharedPreferences.Editor editor);
}
