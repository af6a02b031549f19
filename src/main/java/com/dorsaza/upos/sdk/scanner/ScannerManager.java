package com.dorsaza.upos.sdk.scanner;

import android.content.Context;
import android.os.Bundle;

import com.dorsaza.upos.sdk.ActionEnumBase;
import com.dorsaza.upos.sdk.action.base.ConnectionState;
import com.dorsaza.upos.sdk.action.base.UposServiceManager;
import com.dorsaza.upos.sdk.action.scanner.InitScannerAction;
import com.dorsaza.upos.sdk.action.scanner.StartScanAction;
import com.dorsaza.upos.sdk.action.scanner.StopScanAction;
import com.dorsaza.upos.sdk.exception.CallServiceException;
import com.dorsaza.upos.sdk.exception.SdkException;

/**
 * Bar Code scanner
 *
 */
public class ScannerManager implements ActionEnumBase {
  /**
   * Not read by any code in this class; the scan actions are created without it.
   */
  public static final String TAG = "ScannerManager";
  private Context context;

  public void initContext(Context context) {
    this.context = context;
  }

  /**
   * Initialization scanner.
   *
   * @param arg scanner parameters
   * @throws CallServiceException
   */
  public void initScanner(Bundle arg) throws CallServiceException, SdkException {
    // Every operation requires the service manager to exist and be in the LOGINED state; otherwise
    // SdkException is thrown before any action is created.
    if (UposServiceManager.getInstance() == null ||
        (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
      String tmpStr = "main action is " + UposServiceManager.getInstance() + " in ScannerManager initScanner";
      if (UposServiceManager.getInstance() != null) {
        tmpStr = "main action status is " + UposServiceManager.getInstance().getState();
      }
      throw new SdkException();
    }
    InitScannerAction action = new InitScannerAction(arg);
    action.execute(null);
  }

  /**
   * Start a scanning operation. The result is delivered to the listener on the main thread.
   *
   * @param time_out the time for the scanning operation, if it takes longer than this time,
   *               the scanner will exit automatically with time out error.
   * @param listener
   * @throws CallServiceException
   */
  public void startScan(int time_out, OnScanListener listener) throws CallServiceException, SdkException {
    // Same precondition as initScanner: the service must exist and be LOGINED.
    if (UposServiceManager.getInstance() == null ||
        (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
      String tmpStr = "main action is " + UposServiceManager.getInstance() + " in ScannerManager startScan";
      if (UposServiceManager.getInstance() != null) {
        tmpStr = "main action status is " + UposServiceManager.getInstance().getState();
      }
      throw new SdkException();
    }
    // A null listener is rejected, so the wrapper below always forwards to a real listener.
    if (listener == null) {
      throw new SdkException();
    }
    // Wrapping makes the callback run on the main thread, whatever thread the scan action reports
    // from.
    OnScanListener l = new MainThreadScanListener(listener);
    StartScanAction action = new StartScanAction(time_out, l);
    action.execute(null);
  }

  /**
   * Stop the scanning operation that is currently in progress.
   *
   * @throws CallServiceException
   */
  public void stopScan() throws CallServiceException, SdkException {
    // Same precondition as initScanner; stopping without a LOGINED service throws instead of doing
    // nothing.
    if (UposServiceManager.getInstance() == null ||
        (UposServiceManager.getInstance() != null && UposServiceManager.getInstance().getState() != ConnectionState.LOGINED)) {
      String tmpStr = "main action is " + UposServiceManager.getInstance() + " in ScannerManager stopScan";
      if (UposServiceManager.getInstance() != null) {
        tmpStr = "main action status is " + UposServiceManager.getInstance().getState();
      }
      throw new SdkException();
    }
    StopScanAction action = new StopScanAction();
    action.execute(null);
  }
}
