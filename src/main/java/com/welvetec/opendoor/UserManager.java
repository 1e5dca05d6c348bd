/*
 * Keeps one process-wide record of the current user's outer and inner ids and room list, and saves
 * it as JSON in a preference store. init runs once: it sets up the database and preference stores,
 * registers the protocol, then rebuilds the record from the saved JSON and merges in ids stored
 * separately. The setters and id updates change the in-memory record and write it back under the
 * same key init reads. A change of user, at startup or through setUserInfo, reloads that user's
 * device list.
 */
package com.welvetec.opendoor;

import android.content.Context;

import com.welvetec.opendoor.prefs.PreferenceStore;
import com.welvetec.opendoor.userdevice.UserDeviceList;
import com.welvetec.qdaccess.ProtocolHelper;
import com.welvetec.sqldatabase.DatabaseManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用户信息管理器
 */
public class UserManager {
	/**
	 * The single in-memory record, changed in place and never replaced; getUserInfo hands out
	 * copies rather than this object.
	 */
	public final UserInfo userInfo = new UserInfo();
	/**
	 * Guards init so its body runs at most once per process.
	 */
	public AtomicBoolean initialized = new AtomicBoolean(false);

	/**
	 * Builds the singleton eagerly when this holder class is first loaded, which is on the first
	 * getInstance call.
	 */
	public static final class InstanceHolder {
		public static UserManager instance = new UserManager();

		public static UserManager getInstance() {
			return instance;
		}
	}

	public static UserManager getInstance() {
		return InstanceHolder.getInstance();
	}

	private UserManager() {
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// Only the first caller gets past this; later callers return at once, even while the first
		// is still inside the block.
		if (initialized.compareAndSet(false, true)) {
			// Both stores must be set up before the preference reads below.
			DatabaseManager.getInstance().init(context);
			PreferenceStore.getInstance().init(context);
			// 注册协议
			Logdeal.D("UserManager", "init...result:"+ProtocolHelper.register(context));

			// 初始化用户信息
			String outerAppUserId = PreferenceStore.getInstance().getString("outer_app_user_id", "");
			// The inner V2 id is stored under the outer id itself as the key, and is 0 when
			// absent.
			long innerAppUserId = PreferenceStore.getInstance().getLong(outerAppUserId, 0L);
			String userInfoData = PreferenceStore.getInstance().getString("key.user.info", null);
			if (userInfoData != null) {
				try {
					// Malformed JSON is caught below, leaving the record with whatever it held
					// before.
					UserInfo userInfoTmp = new Gson().fromJson(userInfoData, UserInfo.class);
					userInfo.setOuterAppUserId(userInfoTmp.getOuterAppUserId());
					userInfo.setInnerAppUserIdV2(userInfoTmp.getInnerAppUserIdV2());
					userInfo.setInnerAppUserIdV4(userInfoTmp.getInnerAppUserIdV4());
					userInfo.setRoomList(userInfoTmp.getRoomList());
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
			}
			// The regex must match the whole string, so "-1", an empty string or only whitespace
			// mean no user; "  " is skipped, "-12" is not.
			if (outerAppUserId != null && !outerAppUserId.matches("(-1|\\s*)")) {
				// The separately stored id is used only when the saved JSON has no usable outer
				// id; if the ids match and V2 is still 0, only V2 is filled in.
				if (userInfo.getOuterAppUserId() == null || userInfo.getOuterAppUserId().matches("(-1|\\s*)")) {
					userInfo.setOuterAppUserId(outerAppUserId);
					userInfo.setInnerAppUserIdV2(innerAppUserId);
				} else if (outerAppUserId.equals(userInfo.getOuterAppUserId()) && userInfo.getInnerAppUserIdV2()== 0L) {
					userInfo.setInnerAppUserIdV2(innerAppUserId);
				}
			}
			Logdeal.D("UserManager", "init...user:"+userInfo);
			String outerId = userInfo.getOuterAppUserId();
			// The device list is reloaded only for a usable outer id.
			if (outerId != null && !outerId.matches("(-1|\\s*)")) {
				//重新加载用户设备
				UserDeviceList.getInstance().reload(outerId);
			}
		}
	}

	/**
	 * 获取用户信息
	 */
	public synchronized UserInfo getUserInfo() {
		// A zero V2 id is returned as it is, unresolved, until the init merge or the server fills it in.
		return new UserInfo(userInfo.getOuterAppUserId(), userInfo.getInnerAppUserIdV2(), userInfo.getInnerAppUserIdV4(), userInfo.getRoomList());
	}

	/**
	 * 设置用户信息
	 */
	public synchronized void setUserInfo(UserInfo userInfo) {
		// A null argument or a null outer id is ignored.
		if (userInfo != null && userInfo.getOuterAppUserId() != null) {//外部APP用户ID不为空
			String outerId = userInfo.getOuterAppUserId();
			// Passing the current outer id again does nothing. The outer id, inner ids and room list
			// are copied into memory, while the argument object is what gets saved.
			if (!outerId.equals(this.userInfo.getOuterAppUserId())) {//新用户
				this.userInfo.setOuterAppUserId(userInfo.getOuterAppUserId());
				this.userInfo.setInnerAppUserIdV2(userInfo.getInnerAppUserIdV2());
				this.userInfo.setInnerAppUserIdV4(userInfo.getInnerAppUserIdV4());
				this.userInfo.setRoomList(userInfo.getRoomList());
				String json = new Gson().toJson(userInfo);
				PreferenceStore.getInstance().putString("key.user.info", json);//保存用户信息
				//重新加载用户设备
				UserDeviceList.getInstance().reload(outerId);
			}
		}
	}

	/**
	 * Ignored unless outerId is the current user, so a late result for an earlier user cannot
	 * overwrite the new user's record.
	 */
	public synchronized void updateInnerAppUserIdV4(String outerId, long userId) {
		if (outerId != null && outerId.equals(userInfo.getOuterAppUserId())) {
			this.userInfo.setInnerAppUserIdV4(userId);
			String json = new Gson().toJson(userInfo);
			PreferenceStore.getInstance().putString("key.user.info", json);//保存用户信息
		}
	}

	/**
	 * Same rule as the V4 update; the whole record is saved again, not just this id.
	 */
	public synchronized void updateInnerAppUserIdV2(String outerId, long userId) {
		if (outerId != null && outerId.equals(userInfo.getOuterAppUserId())) {
			this.userInfo.setInnerAppUserIdV2(userId);
			String json = new Gson().toJson(userInfo);
			PreferenceStore.getInstance().putString("key.user.info", json);//保存用户信息
		}
	}
}
