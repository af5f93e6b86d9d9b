/*
 * Keeps the app's device registry in static state shared by every caller: an ordered list that
 * sets display positions, a map from device id to device for fast lookup, and a separate list of
 * channels picked for live viewing. Adding and removing devices writes both collections. Most
 * setters look in the map first; on a miss they scan the list and cache the found device in the
 * map. Live-view channels are checked against the map each time they are read, so a channel whose
 * device has left the map is dropped.
 */
package com.welteren.gcd10000.global;

import android.content.Context;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.welteren.gcd10000.core.global.DevicesManage;
import com.velleno.hiai.model.ChannelInfo;
import com.velleno.hiai.model.DeviceInfo;
import com.velleno.hiai.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class FList {

    /**
     * RL系列型号列表
     */
    public static final String[] RL_MOLE_LIST = {
            "RL/7920PHM-AI", "523RL/7920PHM-AI",
            "345T/7920PHM-AI", "46F/7920PHM-AI",
            "362/7920PHM-AI", "RL/WG/7920PHM-AI",
            "523RT/WG/7920PHM-AI", "523RL/NL/7920PHM-AI", "RL/7930PHM-AI", "523RL/7930PHM-AI",
            "345T/7930PHM-AI", "46F/7930PHM-AI",
            "362/7930PHM-AI", "RL/WG/7930PHM-AI",
            "523RT/WG/7930PHM-AI", "523RL/NL/7930PHM-AI"};

    /**
     * Created lazily by getInstance; the instance has no fields of its own, so every instance
     * works on the same static collections.
     */
    private static FList manager = null;

    /**
     * Order matters: get(int) and getPosition index into this list, add and addNormal insert at
     * index 0, and put and putDevices append at the end.
     */
    private static List<DeviceInfo> lists = new ArrayList<DeviceInfo>();

    /**
     * isDeviceInfo, isLocalDevice and getDeviceInfoById read only this map, while getDevice,
     * getNickName and isHost read only the list.
     */
    private static HashMap<String, DeviceInfo> maps = new HashMap<>();


    private static boolean isDeviceMenegment = false;

    private static List<ChannelInfo> liveViewLists = new ArrayList<>();

    /**
     * Checks for null both outside and inside the class lock, so only callers that race on first
     * use take the lock.
     */
    public static FList getInstance() {
        if (manager == null) {
            synchronized (FList.class) {
                if (manager == null) {
                    manager = new FList();
                }
            }
        }
        return manager;
    }

    /**
     * 清除监控列表
     */
    public void clearLiveViews() {
        if (liveViewLists != null) {
            liveViewLists.clear();
        }
    }

    /**
     * 加入监控队列
     */
    public void addLiveViewData(ChannelInfo mChannelInfo) {
        if (liveViewLists != null) {
            liveViewLists.add(mChannelInfo);
        }
    }

    public boolean containsKey(String did) {
        return getDevice(did) != null;
    }

    public boolean containsP6S(String ip) {
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getDid().startsWith("p6s---" + ip)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear scan that returns the first match; TextUtils.equals lets a null did match a device
     * whose id is null instead of throwing.
     */
    public DeviceInfo getDevice(String did) {
        for (int i = 0; i < lists.size(); i++) {
            if (TextUtils.equals(lists.get(i).getDid(), did)) {
                return lists.get(i);
            }
        }
        return null;
    }

    /**
     * 获取监控列表,剔除不在设备列表中的设备
     */
    public List<ChannelInfo> getLiveViewLists() {
        // The stored list itself is returned, not a copy, so changes the caller makes to it change
        // the live-view state.
        removeLiveViewLists();
        return liveViewLists;
    }

    /**
     * Collects the stale channels first and removes them afterwards, because removing from
     * liveViewLists while the for-each loop walks it would throw ConcurrentModificationException.
     * A channel that appears twice is added to mDelList twice, so both copies go.
     */
    public void removeLiveViewLists() {
        if (!liveViewLists.isEmpty()) {
            List<ChannelInfo> mDelList = new ArrayList<>();
            for (ChannelInfo mChannelInfo : liveViewLists) {
                if (!isLocalDevice(mChannelInfo.getDid()))
                    mDelList.add(mChannelInfo);
            }

            for (ChannelInfo mChannelInfo : mDelList) {
                liveViewLists.remove(mChannelInfo);
            }
        }
    }

    /**
     * 获取监控列表数量
     */
    public int getLiveViewsSize() {
        return liveViewLists == null ? 0 : liveViewLists.size();
    }

    public List<DeviceInfo> list() {
        return lists;
    }

    public HashMap<String, DeviceInfo> map() {
        return maps;
    }

    /**
     * Only the upper bound is checked; a negative sector still throws IndexOutOfBoundsException.
     */
    public DeviceInfo get(int sector) {
        if (sector >= lists.size()) {
            return null;
        } else {
            return lists.get(sector);
        }
    }

    /**
     * The loop does not stop at a match, so for duplicate ids the last index wins; it returns -1
     * when no device has the id, and a null did throws NullPointerException.
     */
    public int getPosition(String did) {
        int p = -1;

        for (int i = 0; i < lists.size(); i++) {
            if (did.equals(lists.get(i).getDid()))
                p = i;
        }

        return p;
    }

    public DeviceInfo getDeviceInfoById(String did) {
        return maps.get(did);
    }

    /**
     * These three setters find the device through the list only; an unknown DID is ignored.
     */
    public void setSerialNo(String DID, String serial_no) {
        DeviceInfo deviceInfo = getDevice(DID);
        if (deviceInfo != null)
            deviceInfo.serial_no = serial_no;
    }

    public void setVersion(String DID, String version) {
        DeviceInfo deviceInfo = getDevice(DID);
        if (deviceInfo != null)
            deviceInfo.version = version;
    }

    public void setDeviceModel(String DID, String mode) {
        DeviceInfo deviceInfo = getDevice(DID);
        if (deviceInfo != null)
            deviceInfo.model = mode;
    }

    /**
     * If the map holds DID, the map entry is updated. Otherwise the list is scanned, and the first
     * device with that id is updated and then cached in the map. If DID is in neither collection,
     * nothing changes.
     */
    public void setState(String DID, int st) {
        DeviceInfo deviceInfo = null;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.setStatus(st);
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.setStatus(st);
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Same map-then-list lookup and caching as setState, applied to the too-many-clients flag.
     */
    public void setTooMany(String DID, boolean tooMany) {
        DeviceInfo deviceInfo = null;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.setTooManyClient(tooMany);
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.setTooManyClient(tooMany);
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Channel count and device type are always set together on the same device, using the lookup
     * of setState.
     */
    public void setChannelAndDevType(String DID, int channel_size, String dev_type) {
        DeviceInfo deviceInfo;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.setChannelSize(channel_size);
                deviceInfo.setDtype(dev_type);
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.setChannelSize(channel_size);
                        deviceInfo.setDtype(dev_type);
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses the map-then-list lookup of setState.
     */
    public void setOpenMask(String DID, boolean isOpenMask) {
        DeviceInfo deviceInfo = null;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.openMask = isOpenMask;
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.openMask = isOpenMask;
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Unlike setState, this always scans the list and never the map, so a device held only in the
     * map is not updated; the match is put back into the map under DID.
     */
    public void setDevNewInfo(String DID, String devName, String account, String password) {
        DeviceInfo deviceInfo;
        if (maps != null) {
            Iterator<DeviceInfo> iterator = lists.iterator();
            while (iterator.hasNext()) {
                deviceInfo = iterator.next();
                if (deviceInfo.getDid().equals(DID)) {
                    deviceInfo.setNickName(devName);
                    deviceInfo.setUsername(account);
                    deviceInfo.setPassword(password);
                    maps.put(DID, deviceInfo);
                    break;
                }
            }
        }
    }

    /**
     * Same list-only lookup as setDevNewInfo.
     */
    public void setToken(String DID, String token) {

        DeviceInfo deviceInfo;
        if (maps != null) {
            Iterator<DeviceInfo> iterator = lists.iterator();
            while (iterator.hasNext()) {
                deviceInfo = iterator.next();
                if (deviceInfo.getDid().equals(DID)) {
                    deviceInfo.setToken(token);
                    maps.put(DID, deviceInfo);
                    break;
                }
            }
        }
    }

    /**
     * Uses the map-then-list lookup of setState.
     */
    public void setValidPwd(String DID, boolean isValid) {
        DeviceInfo deviceInfo;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.validPwd = isValid;
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.validPwd = isValid;
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    public int size() {
        return lists.size();
    }

    /**
     * The map entry is removed by the device's id and the list entry by position, each on its own,
     * so position must point at that same device. The handler gets a message with what = 0 only
     * after both removals.
     */
    public void delete(DeviceInfo deviceInfo, int position, Handler handler) {
        maps.remove(deviceInfo.getDid());
        lists.remove(position);
        handler.sendEmptyMessage(0);
    }

    /**
     * Same two removals as the three-argument delete, with no notification.
     */
    public void delete(DeviceInfo deviceInfo, int position) {
        maps.remove(deviceInfo.getDid());
        lists.remove(position);
    }

    /**
     * Removes every list entry with the same id, not just the first, and uses the iterator so
     * removing while looping is allowed.
     */
    public void delete(DeviceInfo info) {
        maps.remove(info.getDid());
        Iterator<DeviceInfo> iterator = lists.iterator();
        while (iterator.hasNext()) {
            DeviceInfo device = iterator.next();
            if (info.getDid().equals(device.getDid())) {
                iterator.remove();
            }
        }
    }

    /**
     * A null device is ignored. A new id is appended to the list and mapped. For an id already in
     * the map, only the incoming status is copied onto the stored device through setState, and the
     * rest of the argument is discarded.
     */
    public void put(DeviceInfo device) {
        if (device == null) return;
        if (!maps.containsKey(device.getDid())) {
            maps.put(device.getDid(), device);
            lists.add(device);
        } else {
            setState(device.getDid(), device.getStatus());
        }
    }

    /**
     * The live-view list is left as is; its channels drop out on the next getLiveViewLists because
     * the map is now empty.
     */
    public void clear() {
        lists.clear();
        maps.clear();
    }

    /**
     * Rebuilds the list with the new device first, which gives the same order as addNormal: with
     * [A, B], adding C gives [C, A, B]. The list is not checked for an existing entry with the
     * same id, and the map entry is overwritten.
     */
    public void add(DeviceInfo deviceInfo) {
        List<DeviceInfo> temp = new ArrayList<>();
        temp.addAll(lists);
        lists.clear();

        lists.add(deviceInfo);
        lists.addAll(temp);
        temp.clear();
        maps.put(deviceInfo.getDid(), deviceInfo);
    }

    public DeviceInfo isDeviceInfo(String deviceDId) {
        return maps.get(deviceDId);
    }

    public boolean isLocalDevice(String deviceDId) {
        return isDeviceInfo(deviceDId) != null;
    }

    public static boolean isDeviceMenegment() {
        return isDeviceMenegment;
    }

    public static void setDeviceMenegment(boolean isDeviceMenegment) {
        FList.isDeviceMenegment = isDeviceMenegment;
    }

    /**
     * Removes duplicate ids only within the given batch, keeping the first of each, and appends
     * those to the list. The map gains only ids it did not already hold, so an existing map entry
     * wins over a new one with the same id.
     */
    public void putDevices(List<DeviceInfo> deviceInfos) {

        List<String> list = new ArrayList<>();
        for (int i = 0; i < deviceInfos.size(); i++) {
            String deviceId = deviceInfos.get(i).getDid();
            if (!list.contains(deviceId)) {
                list.add(deviceId);
                lists.add(deviceInfos.get(i));
            }
        }

        for (DeviceInfo deviceInfo : deviceInfos) {
            if (maps != null && !maps.containsKey(deviceInfo.getDid())) {
                maps.put(deviceInfo.getDid(), deviceInfo);
            }
        }

    }

    /**
     * The account argument is used as a device id. An unknown device gives false. A shared device
     * gives true when attr3 is empty or the text "null". Otherwise it gives true unless attr3
     * parses to 0 and the "cloud_local" preference is "cloud". For example, attr3 "0" with "cloud"
     * gives false, attr3 "1" gives true, and a non-numeric attr3 throws NumberFormatException.
     */
    public boolean isShareDevice(Context context, String account) {
        DeviceInfo deviceInfo = isDeviceInfo(account);
        if (deviceInfo != null) {
            String localCloud = PreferenceManager.getDefaultSharedPreferences(context).getString("cloud_local", "");
            if (deviceInfo.isDeviceShared && (TextUtils.isEmpty(deviceInfo.getAttr3()) || "null".equals(deviceInfo.getAttr3()) || !(Integer.parseInt(deviceInfo.getAttr3()) == 0 && "cloud".equals(localCloud)))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the map-then-list lookup of setState.
     */
    public void setAPDeicice(String DID, boolean isAPDevice) {
        DeviceInfo deviceInfo = null;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.isAPDevice = isAPDevice;
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.isAPDevice = isAPDevice;
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Uses the map-then-list lookup of setState.
     */
    public void setIrcutDeicice(String DID, boolean isDoubleIrcut) {
        DeviceInfo deviceInfo = null;
        if (maps != null) {
            if (maps.containsKey(DID)) {
                deviceInfo = maps.get(DID);
                deviceInfo.isDoubleIrcut = isDoubleIrcut;
            } else {
                Iterator<DeviceInfo> iterator = lists.iterator();
                while (iterator.hasNext()) {
                    deviceInfo = iterator.next();
                    if (deviceInfo.getDid().equals(DID)) {
                        deviceInfo.isDoubleIrcut = isDoubleIrcut;
                        maps.put(DID, deviceInfo);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the first list entry with the same id in place, keeping its position. If the list
     * has no such entry, only the map gets the device. The status check through DeviceUtils runs
     * after the map is updated.
     */
    public void update(DeviceInfo deviceInfo) {
        int i = 0;
        for (DeviceInfo device : lists) {
            if (device.getDid().equals(deviceInfo.getDid())) {
                lists.set(i, deviceInfo);
                break;
            }
            i++;
        }
        String deviceId = deviceInfo.getDid();
        maps.put(deviceId, deviceInfo);
        DeviceUtils.checkDeviceStatus(deviceId);
    }

    /**
     * Inserts at the front and overwrites any map entry for the id without looking for an existing
     * list entry.
     */
    public void addNormal(DeviceInfo deviceInfo) {
        lists.add(0, deviceInfo);
        maps.put(deviceInfo.getDid(), deviceInfo);
    }

    /**
     * An unknown did gives an empty string rather than null.
     */
    public String getNickName(String did) {
        DeviceInfo deviceInfo = getDevice(did);
        if (deviceInfo != null) {
            return deviceInfo.getNickName();
        } else {
            return "";
        }
    }

    /**
     * Host status is worked out by DeviceUtils from the device's attr3; an unknown did gives
     * false.
     */
    public boolean isHost(String did) {
        DeviceInfo deviceInfo = getDevice(did);
        if (deviceInfo != null) {
            return DeviceUtils.isHost(deviceInfo.getAttr3());
        } else {
            return false;
        }
    }

    // 清空设备列表数据，并且断开设备连接
    public void clearAndDisconnect() {
        // With an empty list nothing is queued. The copy is needed because both collections are
        // emptied before the pool task runs, so lookups already find no device while disconnects
        // are still in progress.
        if (lists != null && lists.size() != 0) {
            // Both collections are cleared here, and disconnecting runs on a pool thread over a
            // copy. A failure for one device does not stop the others.
            final List<DeviceInfo> devices = new ArrayList<>(lists);
            lists.clear();
            maps.clear();
            DevicesManage.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    for (DeviceInfo deviceInfo : devices) {
                        try {
                            // One call per id, so an exception is caught for that device alone and
                            // the loop goes on with the next.
                            DevicesManage.getInstance().disconnectDevice(new String[]{deviceInfo.getDid()});
                        } catch (Exception e) {
                            Log.w("FList", "disconnect failed: " + deviceInfo.getDid(), e);
                        }
                    }
                }
            });
        }
    }


}
