/*
 * Drives one model's card readers and printer through the vendor's DeviceService API, behind the
 * shared HardwareFactory interface. initReadCard and initPrint log in to the service and store a
 * Handler. Card results are posted to readHandler: the Mifare card number read from blocks, or the
 * track-2 string from a magnetic stripe. Print jobs build a Printer.Progress with a status-check
 * step and post outcomes to printHandler. Nearly every failure path calls DeviceLogout. mContext
 * is shared with the Toast calls in the listeners, so an init method must set it before any search
 * or print starts.
 */
package com.draderel.androidvpos.hardwareFactory.landi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.Toast;

import com.landicorp.android.eptapi.DeviceService;
import com.landicorp.android.eptapi.card.MifareDriver;
import com.landicorp.android.eptapi.card.RFDriver;
import com.landicorp.android.eptapi.device.MagCardReader;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.device.RFCardReader;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.draderel.androidvpos.hardwareFactory.HardwareFactory;
import com.draderel.androidvpos.hardwareFactory.PrintBean;
import com.draderel.androidvpos.hardwareFactory.PrintRowBean;
import com.draderel.androidvpos.readcard.ReadCardAct;
import com.draderel.androidvpos.utils.LogUtils;
import com.draderel.androidvpos.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

public class LandiPosFactory extends HardwareFactory {
    public static final String TAG = "LandiPosFactory";
    /**
     * Both readers are only assigned in initReadCard; transferReadCard and stopReadCard use them
     * as they are, so initReadCard must have run first.
     */
    private RFCardReader rfCardReader = null;
    private MagCardReader magCardReader = null;
    private MifareDriver mifareDriver = null;
    /**
     * Holds the last card number taken from the Mifare blocks, sized by the length byte of block
     * 0x05; each successful read replaces it.
     */
    private byte[] cardNo = null;


    private LandiPosFactory() {
    }

    /** This model's own instance (each factory class keeps its own). */
    private static HardwareFactory hardwareFactory;

    /**
     * Lazily creates the single LandiPosFactory under lockObj; the second null check stops two
     * threads that both passed the first check from each building an instance.
     */
    public static HardwareFactory getInstance() {
        if (hardwareFactory == null) {
            synchronized (lockObj) {
                if (hardwareFactory == null) {
                    hardwareFactory = new LandiPosFactory();
                }
            }
        }
        return hardwareFactory;
    }

    /**
     * Failures to log in are only printed, not rethrown, so callers go on to use readers or the
     * printer whether or not the login worked.
     */
    private void DeviceLogin() {
        try {
            DeviceService.login(mContext);

        } catch (RequestException | ServiceOccupiedException | ReloginException | UnsupportMultiProcess e) {
            e.printStackTrace();
        }
    }

    private void DeviceLogout() {
        DeviceService.logout();
    }


    @Override
    public void initReadCard(Handler handler, Context context) {
        // mContext is stored before DeviceLogin because the login call passes it to
        // DeviceService.login.
        mContext = context;
        System.out.println("联迪初始化读卡");
        this.readHandler = handler;
        DeviceLogin();
        rfCardReader = RFCardReader.getInstance();
        magCardReader = MagCardReader.getInstance();

        try {
            // The contactless and magnetic searches run at the same time, and whichever card
            // appears triggers its own listener.
            rfCardReader.searchCard(rfListener);
            // Track settings are applied before magCardReader.searchCard so they are in effect for
            // this search.
            magCardReader.disableTrack(0x05);
            magCardReader.enableTrack(0x02);//开启2轨
            magCardReader.setLRCCheckEnabled(true);
            magCardReader.searchCard(magListener);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts both searches with the same track settings as initReadCard, but does no login and
     * reuses the readers already fetched. It depends on an earlier initReadCard and on the session
     * still being logged in.
     */
    @Override
    public void transferReadCard() {
        try {
            rfCardReader.searchCard(rfListener);
            magCardReader.disableTrack(0x05);
            magCardReader.enableTrack(0x02);//开启2轨
            magCardReader.setLRCCheckEnabled(true);
            magCardReader.searchCard(magListener);
        } catch (RequestException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void destroyReadCard() {
        // Logs out first, then drops every callback and message still queued on readHandler, so a
        // card result already posted is not delivered afterwards.
        DeviceLogout();
        readHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void stopReadCard() {
        LogUtils.d("newland 停止读卡");
        // Unlike destroyReadCard, this stays logged in (transferReadCard searches again without a
        // login) and leaves messages already queued on readHandler in place.
        rfCardReader.stopSearch();
        magCardReader.stopSearch();
    }

    @Override
    public void initPrint(Handler handler, Context context) {
        System.out.println("联迪初始化打印");
        // Only stores the handler and context and logs in; each print call later builds its own
        // Progress.
        this.printHandler = handler;
        mContext = context;
        DeviceLogin();
    }

    @Override
    public void htmlPrint(final Bitmap bitmap) {
        // The Progress's doPrint sends the bitmap as a PNG image stream, centred, then feeds blank
        // lines. Exceptions inside it are only printed, and completion is reported by onFinish.
        Printer.Progress progress = new Printer.Progress() {
            @Override
            public void doPrint(Printer printer) {
                try {
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 is ignored by Bitmap.compress; the
                    // bytes are copied into an input stream because printImage takes a stream.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                    printer.printImage(Printer.Alignment.CENTER, bis);
                    //打印空行
                    printer.feedLine(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCrash() {//打印机打印时崩溃触发方法
                // A printer crash posts code 0 with an error text and ends the DeviceService
                // session, so initPrint must log in again before the next job.
                Utils.sendMessage(printHandler, 0, "打印异常");
                DeviceLogout();
            }

            @Override
            public void onFinish(int error) {//把缓冲区数据打印完成的接口
                // A non-zero error posts code 0 with an error text; only error 0 sends the empty
                // message -1 that tells printHandler the job finished.
                if (error != 0) {
                    Utils.sendMessage(printHandler, 0, "打印异常");
                    return;
                }
                printHandler.sendEmptyMessage(-1);
                //打印完成
            }
        };
        // The extra step reads the printer status. Only status 0 turns on auto-cut and sets mode
        // 2; every other status posts an error text with code 0 and leaves the printer settings as
        // they are.
        progress.addStep(new Printer.Step() {
            @Override
            public void doPrint(Printer printer) {
                //打印前读取printer状态
                int status = printer.getStatus();
                //根据打印状态信息判断是否正常打印
                switch (status) {
                    case 0://打印状态正常
                        printer.setAutoTrunc(true);//自动切纸
                        printer.setMode(2);//设置打印模式
                        break;
                    // Each listed status has its own message text; any status not listed,
                    // including ones without a comment here, falls to the default "unknown error"
                    // text.
                    case 242://硬件错误
                        Utils.sendMessage(printHandler, 0, "硬件错误");
                        break;
                    case 243://打印头过热
                        Utils.sendMessage(printHandler, 0, "打印头过热");
                        break;
                    case 247:
                        Utils.sendMessage(printHandler, 0, "打印纸忙");
                        break;
                    case 240://缺纸
                        Utils.sendMessage(printHandler, 0, "打印机缺纸");
                        break;
                    case 238:
                        Utils.sendMessage(printHandler, 0, "卡纸");
                        break;
                    default:
                        Utils.sendMessage(printHandler, 0, "打印未知错误");
                        break;
                }
            }
        });
        try {
            // If start is refused with a RequestException, the session is logged out. No message
            // goes to printHandler on this path.
            progress.start();// 开始执行打印过程
        } catch (RequestException e) {
            //请求出现异常
            e.printStackTrace();
            DeviceLogout();
        }
    }

    @Override
    public void jsonPrint(final List<PrintRowBean> list) {
        // Rows print in list order. A row of type "Image" prints its bitmap centred as PNG, a row
        // of type "String" prints its text as one line, and rows of any other type are skipped.
        Printer.Progress progress = new Printer.Progress() {
            @Override
            public void doPrint(Printer printer) {
                try {
                    for (int i = 0; i < list.size(); i++) {
                        PrintRowBean rowBean = list.get(i);
                        // An exception from any row, for example a row without a bitmap, goes to
                        // the catch below and stops the remaining rows, but the feed lines are
                        // skipped too.
                        if (rowBean.getType().equals("Image")) {
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            rowBean.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
                            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                            printer.printImage(Printer.Alignment.CENTER, bis);
                        } else if (rowBean.getType().equals("String")) {
                            printer.println(rowBean.getText());
                        }
                    }
                    //打印空行
                    printer.feedLine(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCrash() {//打印机打印时崩溃触发方法
                Utils.sendMessage(printHandler, 0, "打印异常");
                DeviceLogout();
            }

            @Override
            public void onFinish(int error) {//把缓冲区数据打印完成的接口
                if (error != 0) {
                    Utils.sendMessage(printHandler, 0, "打印异常");
                    return;
                }
                printHandler.sendEmptyMessage(-1);

            }
        };
        // Same status check as in htmlPrint: only status 0 sets auto-cut and mode 2.
        progress.addStep(new Printer.Step() {
            @Override
            public void doPrint(Printer printer) {
                //打印前读取printer状态
                int status = printer.getStatus();
                //根据打印状态信息判断是否正常打印
                switch (status) {
                    case 0://打印状态正常
                        printer.setAutoTrunc(true);//自动切纸
                        printer.setMode(2);//设置打印模式
                        break;
                    case 242://硬件错误
                        Utils.sendMessage(printHandler, 0, "硬件错误");
                        break;
                    case 243://打印头过热
                        Utils.sendMessage(printHandler, 0, "打印头过热");
                        break;
                    case 247:
                        Utils.sendMessage(printHandler, 0, "打印纸忙");
                        break;
                    case 240://缺纸
                        Utils.sendMessage(printHandler, 0, "打印机缺纸");
                        break;
                    case 238:
                        Utils.sendMessage(printHandler, 0, "卡纸");
                        break;
                    default:
                        Utils.sendMessage(printHandler, 0, "打印未知错误");
                        break;
                }
            }
        });
        try {
            // Same start and logout-on-RequestException handling as htmlPrint.
            progress.start();// 开始执行打印过程
        } catch (RequestException e) {
            //请求出现异常
            e.printStackTrace();
            DeviceLogout();
        }
    }


    @Override
    public void splPrint(byte[] bytes) {
        // This model prints no raw byte jobs: the bytes are ignored, and printHandler only
        // receives code 0 with an "unsupported type" text.
        Utils.sendMessage(printHandler, 0, "不支持的打印类型");
    }

    @Override
    public void analysisPrint(final PrintBean printBean) {
        // Prints in three parts: an optional logo, then the message lines, then an optional QR
        // code image, each image centred, followed by feed lines.
        Printer.Progress progress = new Printer.Progress() {
            @Override
            public void doPrint(Printer printer) {
                // 执行打印的内容
                try {
                    String s = "doPrint: printBean=" + printBean.toString();
                    if (printBean != null && printBean.getLogoBitmap() != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        printBean.getLogoBitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
                        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                        printer.printImage(Printer.Alignment.CENTER, bis);
                    }
                    for (String msg : printBean.getPrintMessage()) {
                        // Lines that are null, the literal text "null", or only whitespace are
                        // skipped, so empty fields of the bean leave no blank rows.
                        if (msg != null && !msg.equals("null") && msg.trim().length() > 0) {
                            System.out.println(msg);
                            printer.println(msg);
                        }
                    }
                    // The QR code is printed after all the text lines, so it comes out at the
                    // bottom of the receipt.
                    if (printBean.getQrCodeBitmap() != null) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        printBean.getQrCodeBitmap().compress(Bitmap.CompressFormat.PNG, 100, bos);
                        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                        printer.printImage(Printer.Alignment.CENTER, bis);
                    }
                    //打印空行
                    printer.feedLine(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onCrash() {//打印机打印时崩溃触发方法
                Utils.sendMessage(printHandler, 0, "打印异常");
                DeviceLogout();
            }

            @Override
            public void onFinish(int error) {//把缓冲区数据打印完成的接口
                if (error != 0) {
                    Utils.sendMessage(printHandler, 0, "打印异常");
                    return;
                }
                printHandler.sendEmptyMessage(-1);
            }
        };
        // Same status check as the other print methods.
        progress.addStep(new Printer.Step() {
            @Override
            public void doPrint(Printer printer) {
                //打印前读取printer状态
                int status = printer.getStatus();
                //根据打印状态信息判断是否正常打印
                switch (status) {
                    case 0://打印状态正常
                        printer.setAutoTrunc(true);//自动切纸
                        printer.setMode(2);//设置打印模式
                        break;
                    case 242://硬件错误
                        Utils.sendMessage(printHandler, 0, "硬件错误");
                        break;
                    case 243://打印头过热
                        Utils.sendMessage(printHandler, 0, "打印头过热");
                        break;
                    case 247:
                        Utils.sendMessage(printHandler, 0, "打印纸忙");
                        break;
                    case 240://缺纸
                        Utils.sendMessage(printHandler, 0, "打印机缺纸");
                        break;
                    case 238:
                        Utils.sendMessage(printHandler, 0, "卡纸");
                        break;
                    default:
                        Utils.sendMessage(printHandler, 0, "打印未知错误");
                        break;
                }
            }
        });
        try {
            // Same start and logout-on-RequestException handling as the other print methods.
            progress.start();// 开始执行打印过程
        } catch (RequestException e) {
            //请求出现异常
            e.printStackTrace();
            DeviceLogout();
        }
    }


    @Override
    public void destroyPrint() {
        // Logs out of the whole DeviceService session, which the card readers share with the
        // printer.
        DeviceLogout();
    }


    @Override
    public void initDevice(Context context) {
        mContext = context;
        DeviceLogin();
    }

    @Override
    public int getPrintWidth() {
        return 380;
    }

    @Override
    public String getPrintType() {
        // Tells callers which print path this model expects, matching the row-based jsonPrint.
        return "rjson";
    }

    /**
     * Handles stripe swipes. A failed search only shows a Toast, and a crash logs out; neither
     * posts anything to readHandler.
     */
    MagCardReader.OnSearchListener magListener = new MagCardReader.OnSearchListener() {

        @Override
        public void onCrash() {
            DeviceLogout();
        }

        @Override
        public void onFail(int error) {
            //搜索失败时触发
            Toast.makeText(mContext, "searchCard onFail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCardStriped(boolean[] track, String[] value) {
            // The arrays are zero-based, so index 1 is the second track. A swipe that did not
            // yield track 2 posts nothing and is silently dropped.
            if (track[1]) {
                // 读第二轨的情况
                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, value[1]);
            }
        }
    };

    /**
     * Handles contactless cards with a chain of callbacks: activate, then authenticate the sector,
     * then read block 0x05, and possibly block 0x06. Each failure stage shows its own Toast text,
     * and each crash logs out.
     */
    RFCardReader.OnSearchListener rfListener = new RFCardReader.OnSearchListener() {
        @Override
        public void onCrash() {
            DeviceLogout();
        }

        @Override
        public void onFail(int error) {
            //搜索失败时触发
            String message = getErrorDescription(error);
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onCardPass(int cardType) {
            //检测到卡片时触发
            try {
                // cardType is not checked; every detected card is activated with the "S50" driver
                // name.
                rfCardReader.activate("S50", new RFCardReader.OnActiveListener() {
                    @Override
                    public void onCardActivate(RFDriver rfDriver) {
                        // If the driver is null, the activation returns before any authentication
                        // or read.
                        mifareDriver = (MifareDriver) rfDriver;
                        if (mifareDriver == null) {
                            return;
                        }
                        byte[] KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
                        try {
                            // The key array is passed to authSector for sector 0x01; the blocks
                            // are read only inside onSuccess, that is, after authentication.
                            mifareDriver.authSector(0x01, 1, KEY, new MifareDriver.OnResultListener() {
                                @Override
                                public void onSuccess() {
                                    try {
                                        mifareDriver.readBlock(0x05, new MifareDriver.OnReadListener() {
                                            @Override
                                            public void onSuccess(byte[] bytes) {
                                                // 首字节为卡号长度，卡号从第3个字节开始
                                                if (bytes == null || bytes.length == 0) {
                                                    Toast.makeText(mContext, "readBlock onFail-5", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                // The first byte of block 0x05 is the card number
                                                // length. As a Java byte it is signed, so a value of
                                                // 0x80 or more reads as negative and is rejected.
                                                byte no = bytes[0];
                                                // Block 0x05 must hold 2 header bytes plus up to 14
                                                // digits. For example, no = 10 needs at least 12
                                                // bytes, and no = 20 needs at least 16, because only
                                                // 14 digits come from this block.
                                                if (no < 0 || bytes.length < 2 + Math.min(no, 14)) {
                                                    Toast.makeText(mContext, "readBlock onFail-5", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                cardNo = new byte[no];
                                                // For no = 20, bytes[2..15] fill cardNo[0..13] here,
                                                // and the other 6 digits come from the start of
                                                // block 0x06.
                                                if (no > 14) {
                                                    System.arraycopy(bytes, 2, cardNo, 0, 14);
                                                    try {
                                                        mifareDriver.readBlock(0x06, new MifareDriver.OnReadListener() {
                                                            @Override
                                                            public void onSuccess(byte[] bytes) {
                                                                // Block 0x06 must hold the remaining no - 14 bytes
                                                                // (6 for no = 20). Until then the number is not
                                                                // posted, and cardNo still holds only the first 14
                                                                // bytes.
                                                                if (bytes == null || bytes.length < no - 14) {
                                                                    Toast.makeText(mContext, "readBlock onFail-6", Toast.LENGTH_SHORT).show();
                                                                    return;
                                                                }
                                                                System.arraycopy(bytes, 0, cardNo, 14, no - 14);
                                                                // The bytes are turned into a String with the
                                                                // platform default charset and posted to readHandler
                                                                // as ReadCard_Success.
                                                                Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(cardNo));

                                                            }

                                                            @Override
                                                            public void onFail(int error) {
                                                                Toast.makeText(mContext, "readBlock onFail-6", Toast.LENGTH_SHORT).show();
                                                            }

                                                            @Override
                                                            public void onCrash() {
                                                                DeviceLogout();
                                                            }
                                                        });
                                                    } catch (RequestException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    System.out.println("长度不超过14位");
                                                    // For no ≤ 14, bytes[2..no+1] give the whole number;
                                                    // no = 0 posts an empty string.
                                                    System.arraycopy(bytes, 2, cardNo, 0, cardNo.length);
                                                    Utils.sendMessage(readHandler, ReadCardAct.ReadCard_Success, new String(cardNo));
                                                }
                                            }

                                            @Override
                                            public void onFail(int error) {
                                                Toast.makeText(mContext, "readBlock onFail-5", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCrash() {
                                                DeviceLogout();
                                            }
                                        });
                                    } catch (RequestException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFail(int error) {
                                    Toast.makeText(mContext, "authSector onFail", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onCrash() {
                                    DeviceLogout();
                                }
                            });
                        } catch (RequestException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onUnsupport(String driverName) {

                    }

                    @Override
                    public void onActivateError(int error) {
                        // The activation error code is shown in hex, for example 167 shows as
                        // "a7".
                        String s = "activate Error " + Integer.toHexString(error);
                        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCrash() {
                        DeviceLogout();
                    }
                });
            } catch (RequestException e) {
                e.printStackTrace();
            }

        }

        // Maps four search error codes to English text. Any other code is echoed in decimal, for
        // example 200 gives "unknown error [200]".
        public String getErrorDescription(final int errorId) {
            switch (errorId) {
                case 162:
                    return "Communication error";
                case 163:
                    return "The card return data does not meet the requirements of the protocal";
                case 167:
                    return "No response";
                case 179:
                    return "Pro card or TypeB card is not activated";
                default:
                    return "unknown error [" + errorId + "]";
            }
        }
    };
}
