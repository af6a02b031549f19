/*
 * Builds receipt bytes from a PrintBean: an optional logo image, then the bean's text lines left
 * aligned and emphasized, then an optional QR image and four line feeds. The result is a list of
 * byte chunks in print order.
 */
package com.draderel.androidvpos.hardwareFactory;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TestPrintDataMaker implements PrintDataMaker {
    private Context context;
    private PrintBean bean;

    public TestPrintDataMaker(Context context, PrintBean bean) {
        this.context = context;
        this.bean = bean;
    }

    @Override
    public List<byte[]> getPrintData(int printWidth) {
        List<byte[]> listData = new ArrayList<byte[]>();

        try {
            PrinterWriter printer;
            if (printWidth == 58) {
                printer = new PrinterWriter58mm(255, 80);
            } else {
                printer = new PrinterWriter80mm(255, 80);
            }
            printer.setAlignCenter();
            // Buffered commands are flushed into their own chunk before each image, so the image
            // chunks from getImageByte follow them in the list.
            listData.add(printer.getDataAndReset());
            if (bean.getLogoBitmap() != null) {
                listData.addAll(printer.getImageByte(bean.getLogoBitmap()));
            }
            printer.printLineFeed();
            printer.setEmphasizedOn();
            printer.setAlignLeft();
            printer.setFontSize(0);

            // Each string becomes one printed line. An empty list prints nothing here, while a
            // null list throws into the catch below.
            for (String content : bean.getPrintMessage()) {
                printer.print(content);
                printer.printLineFeed();
            }

            printer.printLineFeed();
            printer.setEmphasizedOn();
            printer.setAlignCenter();
            listData.add(printer.getDataAndReset());

            if (bean.getQrCodeBitmap() != null) {
                listData.addAll(printer.getImageByte(bean.getQrCodeBitmap()));
            }
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            printer.printLineFeed();
            listData.add(printer.getDataAndClose());

            return listData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
