/*
 * Picks the hardware backend from the machine model number that the application object reports,
 * and returns that backend's factory singleton. Any number without its own case, including zero or
 * a negative value, gets MobileFactory. The choice is made again on every getInstance call rather
 * than cached. Callers such as NewPrintAct, which call it before each print step, therefore follow
 * the model currently reported.
 */
package com.draderel.androidvpos.hardwareFactory;

import com.draderel.androidvpos.base.BaseApplication;
import com.draderel.androidvpos.hardwareFactory.cpos.CPosFactory;
import com.draderel.androidvpos.hardwareFactory.fuyou.FuyouPosFactory;
import com.draderel.androidvpos.hardwareFactory.lakala.LakalaPosFactory;
import com.draderel.androidvpos.hardwareFactory.landi.LandiPosFactory;
import com.draderel.androidvpos.hardwareFactory.mobile.MobileFactory;
import com.draderel.androidvpos.hardwareFactory.newland.NewlandPosFactory;
import com.draderel.androidvpos.hardwareFactory.sunmi.SunMiPosFactory;
import com.draderel.androidvpos.hardwareFactory.obtatec.ObtaTecPosFactory;
import com.draderel.androidvpos.hardwareFactory.wizarpos.WizarPosFactory;
import com.draderel.androidvpos.hardwareFactory.yinlianshangwu.YinLianShangWuFactory;
import com.draderel.androidvpos.utils.LogUtils;

public class HardwareManager {

    /**
     * Holds the factory from the most recent getInstance call; it is overwritten on each call and
     * is null before the first one.
     */
    public static HardwareFactory HardwareFactory;

    public static HardwareFactory getInstance() {

        int model = BaseApplication.getApplication().getMachineModel();
        LogUtils.d("HardwareManager model : " + model);
        // Case values are not contiguous, and 15 is listed before 11. Values 5 to 10 fall through
        // to the default, so model 7 yields MobileFactory.
        switch (model) {
            case 1:
                HardwareFactory = FuyouPosFactory.getInstance();
                break;
            case 2:
                HardwareFactory = WizarPosFactory.getInstance();
                break;
            case 3:
                HardwareFactory = LakalaPosFactory.getInstance();
                break;
            case 4:
                HardwareFactory = SunMiPosFactory.getInstance();
                break;
            case 15:
                HardwareFactory = YinLianShangWuFactory.getInstance();
                break;
            case 11:
                HardwareFactory = CPosFactory.getInstance();
                break;
            case 12:
                HardwareFactory = NewlandPosFactory.getInstance();
                break;
            case 13:
                HardwareFactory = LandiPosFactory.getInstance();
                break;
            case 14:
                HardwareFactory = ObtaTecPosFactory.getInstance();
                break;
            default:
                HardwareFactory = MobileFactory.getInstance();
                break;
        }
        return HardwareFactory;
    }
}
