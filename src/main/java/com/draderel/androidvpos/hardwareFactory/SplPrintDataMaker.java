/*
 * Wraps an already formatted byte payload with centring, feed and cut commands for a 58 mm or 80
 * mm printer.
 */
package com.draderel.androidvpos.hardwareFactory;

import am.util.printer.PrintDataMaker;
import am.util.printer.PrinterWriter;
import am.util.printer.PrinterWriter58mm;
import am.util.printer.PrinterWriter80mm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SplPrintDataMaker implements PrintDataMaker {
    private Context context;
    private byte[] bytes;

    public SplPrintDataMaker(Context context,byte[] bytes) {
        this.context = context;
        this.bytes = bytes;
    }

    @Override
    public List<byte[]> getPrintData(int printWidth) {
        List<byte[]> listData = new ArrayList<byte[]>();

        try {
            PrinterWriter printer;
            // Only a width of exactly 58 selects the 58 mm writer; any other value, such as 76,
            // gets the 80 mm one.
            if (printWidth == 58) {
                printer = new PrinterWriter58mm(255, 80);
            } else {
                printer = new PrinterWriter80mm(255, 80);
            }
            printer.setAlignCenter();
            // The first chunk holds only the centring command. The payload, two line feeds and a
            // partial cut form the second, so the list has two entries on success and none if
            // anything throws.
            listData.add(printer.getDataAndReset());
            printer.write(bytes);
            printer.printLineFeed();
            printer.printLineFeed();
            printer.feedPaperCutPartial();
            listData.add(printer.getDataAndClose());
            return listData;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
