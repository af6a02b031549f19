package com.draderel.androidvpos.menu;

import com.draderel.androidvpos.base.CallbackListener;

import java.util.Map;

/**
 * M层
 */

public interface MenuModel {
    /**
     * 获取个人信息
     */
    void GetUserInfo(CallbackListener callBack);

    /**
     * 修改个人信息
     */
    void EditUserInfo(Map<String, String> map, CallbackListener callback);

    /**
     * 修改密码
     */
    void ChangePassword(Map<String, String> map, CallbackListener callback);

    /**
     * 意见反馈
     */
    void CreateWorkOrder(Map<String, Object> map, CallbackListener callback);

    /**
     * 获取用户邮箱
     */
    void GetUserEmail(CallbackListener callback);

    /**
     * 设置邮箱
     */
    void SetUserEmail(Map<String, Object> map, CallbackListener callback);

    /**
     * 查询上次交班记录
     */
    void QueryLastShiftNote(CallbackListener callback);

    /**
     * 添加交班记录
     */
    void AddShiftNote(Map<String, String> map, CallbackListener callback);

    /*
    交班记录
    * */
    void getHandOverData(CallbackListener callBack);

    //获取帮助中心联系方式
    void getContact(CallbackListener listener);

    //交班记录详情
    void getHandOverDetail(String guid, CallbackListener callback);

    //获取检索条件
    void getShiftNoteCondition(CallbackListener callback);

    // 交班记录列表
    void getShiftNoteList(String query, CallbackListener callback);
}
