/*
 * Maps a TemplateClass to a template: JS builds a JsPrinterTemplate and NATIVE builds a
 * NativePrinterTemplate, each given the context, which must be an Activity for rendering to work.
 */
package com.dorsaza.upos.sdk.printer.template;

import android.content.Context;

import com.dorsaza.upos.sdk.ActionEnumBase;

/**
 * <h1>TemplateFactory 工厂类，用于TemplateClass不同类的创建</h1>
 */

public class TemplateFactory implements ActionEnumBase {

    /**
     * <h1>TemplateClass 模板解析类型</h1>
     */
    public enum TemplateClass implements ActionEnumBase {
        /** JS方式解析模板 */
        JS,

        /** 原生方式解析模板 */
        NATIVE;
    }

    public static PrinterTemplate createTemplate(TemplateClass templateClass, Context ctx) {

        PrinterTemplate actObj = null;

        switch (templateClass) {

        case JS:
            actObj = new JsPrinterTemplate(ctx);
            break;

        case NATIVE:
            actObj = new NativePrinterTemplate(ctx);
            break;

        // Both current constants are handled above; a null templateClass makes the switch throw
        // NullPointerException instead.
        default:
            break;
        }

        return actObj;
    }
}
