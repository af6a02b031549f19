/*
 * Wraps four log-recording service calls: start, stop, status and log file path. Each method
 * throws SdkException when the service manager singleton is missing. Otherwise it builds a new
 * action, runs it with a null argument and returns the action's result cast to the declared type.
 * No state is kept between calls, and this class enforces no call order.
 */
package com.dorsaza.upos.sdk.logrecorder;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.logrecorder.CloseRecordAction;
import com.dorsaza.upos.sdk.action.logrecorder.GetLogFilePathAction;
import com.dorsaza.upos.sdk.action.logrecorder.GetStatusAction;
import com.dorsaza.upos.sdk.action.logrecorder.OpenRecordAction;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

public class LogRecordManange implements ActionEnumBase {

    private static final String TAG = "LogRecordManange";

    /**
     * 结束日志记录。
     *
     * @return 错误码
     * @throws CallServiceException 服务调用失败<br>
     */
    public int closeRecorder() throws CallServiceException, SdkException {
        // Only the existence of the singleton is checked here; unlike the modem calls, no login
        // state is required before the action runs.
        if (UposServiceManager.getInstance() == null) {
            throw new SdkException();
        }

        CloseRecordAction action = new CloseRecordAction();
        action.execute(null);
        return (int) action.getRet();
    }


    /**
     * 获取日志保存路径。
     *
     * @return 日志保存路径
     * @throws CallServiceException 服务调用失败<br>
     **/
    public String getLogFilePath() throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null) {
            throw new SdkException();
        }

        GetLogFilePathAction action = new GetLogFilePathAction();
        action.execute(null);
        return (String) action.getRet();
    }


    /**
     * 获取日志录制状态。
     *
     * @return 日志录制状态
     * @throws CallServiceException 服务调用失败<br>
     **/
    public int getStatus() throws CallServiceException, SdkException {
        if (UposServiceManager.getInstance() == null) {
            throw new SdkException();
        }

        GetStatusAction action = new GetStatusAction();
        action.execute(null);
        return (int) action.getRet();
    }

    /**
     * 开始日志记录<br>
     *
     * @return 错误码<br>
     * @throws CallServiceException 服务调用失败<br>
     **/
    public int openRecorder() throws CallServiceException, SdkException {
        // openRecorder does not check whether recording is already running, so the returned code
        // comes straight from the action.
        if (UposServiceManager.getInstance() == null) {
            throw new SdkException();
        }

        OpenRecordAction action = new OpenRecordAction();
        action.execute(null);
        return (int) action.getRet();
    }
}
